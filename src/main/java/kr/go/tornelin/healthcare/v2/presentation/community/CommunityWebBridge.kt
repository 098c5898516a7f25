/*
 * Lets JavaScript in a WebView page run callbacks supplied by the host screen.
 */
package kr.go.tornelin.healthcare.v2.presentation.community

import android.webkit.JavascriptInterface

class CommunityWebBridge(
        private val moveKakaoLoginAction: (() -> Unit)? = null,
        private val destroyViewAction: (() -> Unit)? = null,
    ) {
        /**
         * Only annotated methods are visible to page script; a null action makes this a no-op.
         */
        @JavascriptInterface
        fun moveKakaoLogin() {
            moveKakaoLoginAction?.invoke()
        }

        @JavascriptInterface
        fun destroyView() {
            destroyViewAction?.invoke()
        }
    }
