// Stand-in for RoundedProgressBar, not the vendor's code: a rounded track with a rounded fill of the given percent.
package com.mackhartley.roundedprogressbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class RoundedProgressBar extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private double mPercent;
    private ValueAnimator mAnimator;

    public RoundedProgressBar(Context context) { this(context, null); }

    public RoundedProgressBar(Context context, AttributeSet attrs) { super(context, attrs); }

    public double getProgressPercentage() { return mPercent; }

    public void setProgressPercentage(double percent) { setProgressPercentage(percent, true); }

    public void setProgressPercentage(float percent, boolean animate) { setProgressPercentage((double) percent, animate); }

    public void setProgressPercentage(double percent, boolean animate) {
        double target = Math.max(0.0, Math.min(100.0, percent));
        if (mAnimator != null) mAnimator.cancel();
        if (!animate) {
            mPercent = target;
            invalidate();
            return;
        }
        mAnimator = ValueAnimator.ofFloat((float) mPercent, (float) target).setDuration(300);
        mAnimator.addUpdateListener(a -> {
            mPercent = (float) a.getAnimatedValue();
            invalidate();
        });
        mPercent = target;
        mAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight() - getPaddingTop() - getPaddingBottom(), r = h / 2f;
        float left = getPaddingLeft(), right = getWidth() - getPaddingRight();
        mRect.set(left, getPaddingTop(), right, getPaddingTop() + h);
        // The track and fill colors are fixed here and the view reads nothing from its XML
        // attributes, unlike the RoundedProgressBar library, which takes its colors and corner
        // radius from attributes or setters.
        mPaint.setColor(Color.rgb(230, 230, 230));
        canvas.drawRoundRect(mRect, r, r, mPaint);
        mRect.right = left + (float) ((right - left) * mPercent / 100.0);
        if (mRect.width() <= 0f) return;
        mPaint.setColor(Color.rgb(0, 124, 163));
        canvas.drawRoundRect(mRect, r, r, mPaint);
    }
}
