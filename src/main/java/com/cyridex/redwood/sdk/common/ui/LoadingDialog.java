/*
 * A plain Dialog that shows a progress layout over a lightly dimmed window with no title bar.
 */
package com.cyridex.redwood.sdk.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import com.cyridex.redwood.sdk.R;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        initDialog();
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);

        initDialog();
    }

    protected LoadingDialog(Context context, boolean cancelable,
                            OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initDialog();
    }

    /**
     * Every constructor calls this. requestWindowFeature must come before any content is set, and
     * content is set later in onCreate. The window is transparent and dimmed by 0.1, so only the
     * progress layout stands out.
     */
    private void initDialog() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setDimAmount(0.1f);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content is set here rather than in the constructor, so the window setup above is already
        // in place.
        setContentView(R.layout.custom_progress_dialog);
    }
}
