// Stand-in for MPAndroidChart, not the vendor's code: only what the app calls, drawn simply on a Canvas.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public final class Easing {
    public interface EasingFunction extends TimeInterpolator {}

    public static final EasingFunction Linear = t -> t;
    public static final EasingFunction EaseInSine = t -> 1f - (float) Math.cos(t * Math.PI / 2);
    public static final EasingFunction EaseInOutCubic = t -> t < 0.5f ? 4 * t * t * t : 1 - (float) Math.pow(-2 * t + 2, 3) / 2;

    private Easing() {}
}
