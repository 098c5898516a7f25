/*
 * Static helpers that apply an auth type code to a view, either as a drawable on an ImageView or
 * as the waiting image or text for that type. Codes 1, 5 and 6 match the kakao, pass and naver
 * selections in NhisViewModel.
 */
package com.cyridex.redwood.sdk.nhis.ui.simpleauth;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyridex.redwood.sdk.R;

public final class NhisBindingAdapter {

        public static void setImageResourceDrawable(ImageView imageView, Drawable drawable) {
                imageView.setImageDrawable(drawable);
        }

        /**
         * A null code returns at once, before the switch would unbox it. Any other code leaves res
         * null, so the view keeps its current image.
         */
        public static void setSimpleAuthWaitImage(ImageView imageView, Integer simpleAuthType) {
                if (simpleAuthType == null) return;

                Integer res = null;
                switch (simpleAuthType) {
                        case 1: res = R.drawable.ic_wait_kakao; break;
                        case 5: res = R.drawable.ic_wait_pass; break;
                        case 6: res = R.drawable.ic_wait_naver; break;
                }
                if (res != null) imageView.setImageResource(res);
        }

        /**
         * Uses the same codes as the image helper; an unknown code leaves the text unchanged.
         */
        public static void setSimpleAuthWaitText(TextView textView, Integer simpleAuthType) {
                if (simpleAuthType == null) return;

                Integer res = null;
                switch (simpleAuthType) {
                        case 1: res = R.string.simple_auth_wait_kakao; break;
                        case 5: res = R.string.simple_auth_wait_pass; break;
                        case 6: res = R.string.simple_auth_wait_naver; break;
                }
                if (res != null) textView.setText(res);
        }
}
