/*
 * Connects a blocking OAuth flow to a WebView on screen. requestAuthorization builds the URL and,
 * on the main thread, shows an androidx or a platform dialog fragment, whichever matches the
 * fragment manager the constructor received. The dialog's view comes from createWebView, whose
 * client hands each navigation to onPageUrl. onPageUrl records the code and error and releases a
 * one-shot latch. waitForExplicitCode blocks on that latch on the caller's thread, so it must not
 * run on the main thread, where the dialog is shown. stop later removes the dialog through the
 * same main-thread handler.
 */
package com.cyridex.redwoodhealth.oauth2lib;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.api.client.auth.oauth2.AuthorizationCodeRequestUrl;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;

/**
 * Shows the authorization page in a WebView dialog fragment and catches the redirect that carries
 * the code. With no redirect URI, any page with a code or error parameter ends the wait. Closing
 * the dialog without a code (cancelled, or gone with its screen) ends the wait with a failure.
 */
public abstract class DialogFragmentController implements AuthorizationUIController {

    private static final String TAG = "oauth_dialog";

    /**
     * Exactly one of the two managers is non-null, depending on which constructor was used;
     * requestAuthorization and stop test the androidx one first.
     */
    private final android.app.FragmentManager nativeFragmentManager;
    private final androidx.fragment.app.FragmentManager supportFragmentManager;
    private final boolean fullScreen;
    /**
     * Fragment work is posted here so it runs on the main thread, whichever thread calls
     * requestAuthorization or stop.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Counts down once, either from onPageUrl on a final URL or from a dialog's onDismiss; after
     * that await returns at once for good, so one instance can wait for only one code.
     */
    private final CountDownLatch latch = new CountDownLatch(1);
    private String authorizationUrl;
    /**
     * code and error are written on the main thread before countDown and read after await, and the
     * latch's happens-before rule makes the writes visible to the waiting thread.
     */
    private String code;
    private String error;
    /**
     * Kept so stop can remove the shown fragment; read and written only inside posted runnables,
     * so only on the main thread.
     */
    private FragmentCompat dialog;

    public DialogFragmentController(android.app.FragmentManager fragmentManager, boolean fullScreen) {
        this.nativeFragmentManager = fragmentManager;
        this.supportFragmentManager = null;
        this.fullScreen = fullScreen;
    }

    public DialogFragmentController(androidx.fragment.app.FragmentManager fragmentManager, boolean fullScreen) {
        this.nativeFragmentManager = null;
        this.supportFragmentManager = fragmentManager;
        this.fullScreen = fullScreen;
    }

    /**
     * Overridable switches that createWebView reads each time it builds the WebView; all three
     * default to off.
     */
    public boolean disableWebViewCache() {
        return false;
    }

    public boolean removePreviousCookie() {
        return false;
    }

    public boolean isJavascriptEnabledForWebView() {
        return false;
    }

    @Override
    public void requestAuthorization(AuthorizationCodeRequestUrl authorizationRequestUrl) {
        // Built on the calling thread and read later by createWebView on the main thread, when the
        // fragment builds its view.
        authorizationUrl = authorizationRequestUrl.build();
        handler.post(() -> {
            if (supportFragmentManager != null) {
                SupportDialog d = new SupportDialog();
                // The controller reaches the fragment through a plain field, not arguments, and
                // FragmentCompat keeps the fragment for stop.
                d.controller = this;
                dialog = new FragmentCompat(d);
                d.show(supportFragmentManager, TAG);
            } else {
                NativeDialog d = new NativeDialog();
                d.controller = this;
                dialog = new FragmentCompat(d);
                d.show(nativeFragmentManager, TAG);
            }
        });
    }

    @Override
    public String waitForExplicitCode() throws IOException {
        try {
            // Blocks until onPageUrl sees a final URL or the dialog is dismissed; a dismissal
            // leaves code and error null, so the message below ends in "null".
            latch.await();
        } catch (InterruptedException e) {
            // An interrupt during the wait is rethrown as an IOException that wraps it.
            throw new IOException(e);
        }
        // Success needs a code parameter; a redirect carrying only error=access_denied gives
        // "authorization failed: access_denied".
        if (code == null) throw new IOException("authorization failed: " + error);
        return code;
    }

    @Override
    public void stop() {
        // Posted after the show runnable from requestAuthorization, so on the same looper it
        // cannot run first; with no dialog (never shown, or already stopped) it does nothing.
        handler.post(() -> {
            if (dialog == null) return;
            // The wrapped fragment goes through FragmentTransactionCompat to the matching
            // transaction type; commitAllowingStateLoss lets the removal go through even after the
            // activity has saved its state.
            if (supportFragmentManager != null) {
                ((androidx.fragment.app.FragmentTransaction) new FragmentTransactionCompat(supportFragmentManager.beginTransaction())
                        .remove(dialog).getFragmentTransaction()).commitAllowingStateLoss();
            } else {
                ((android.app.FragmentTransaction) new FragmentTransactionCompat(nativeFragmentManager.beginTransaction())
                        .remove(dialog).getFragmentTransaction()).commitAllowingStateLoss();
            }
            dialog = null;
        });
    }

    private boolean onPageUrl(String url) {
        String redirectUri;
        try {
            // A failing getRedirectUri is treated like having no redirect URI, so the
            // query-parameter test decides.
            redirectUri = getRedirectUri();
        } catch (IOException e) {
            redirectUri = null;
        }
        Uri uri = Uri.parse(url);
        boolean done = redirectUri != null ? url.startsWith(redirectUri)
                : uri.getQueryParameter("code") != null || uri.getQueryParameter("error") != null;
        // The count check keeps the first result; later matching URLs still return true but leave
        // code and error unchanged.
        if (done && latch.getCount() > 0) {
            code = uri.getQueryParameter("code");
            error = uri.getQueryParameter("error");
            latch.countDown();
        }
        return done;
    }

    private View createWebView(Context context) {
        WebView webView = new WebView(context);
        // The switches are applied before loadUrl, so the first page already sees them.
        webView.getSettings().setJavaScriptEnabled(isJavascriptEnabledForWebView());
        if (disableWebViewCache()) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.clearCache(true);
        }
        if (removePreviousCookie()) CookieManager.getInstance().removeAllCookies(null);
        // Only navigations that pass through shouldOverrideUrlLoading are checked; the page loaded
        // by loadUrl below is not.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return onPageUrl(request.getUrl().toString());
            }
        });
        webView.loadUrl(authorizationUrl);
        return webView;
    }

    /**
     * 0 lets setStyle choose its default dialog theme; full screen uses the platform's black
     * fullscreen theme.
     */
    private int theme() {
        return fullScreen ? android.R.style.Theme_Black_NoTitleBar_Fullscreen : 0;
    }

    /**
     * Dialog for the androidx fragment manager; requestAuthorization sets controller right after
     * construction.
     */
    public static class SupportDialog extends androidx.fragment.app.DialogFragment {
        DialogFragmentController controller;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A recreated instance has no controller, because the field is not saved, so it
            // dismisses itself and onCreateView returns no view.
            if (controller != null) setStyle(STYLE_NO_TITLE, controller.theme());
            else dismissAllowingStateLoss();
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return controller == null ? null : controller.createWebView(requireContext());
        }

        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            super.onDismiss(dialogInterface);
            // Any dismissal, including a back-press cancel, releases the waiting thread; if
            // onPageUrl already counted down, this has no effect.
            if (controller != null) controller.latch.countDown();
        }
    }

    /**
     * Same behaviour for a platform fragment manager, with getActivity as the WebView's context.
     */
    public static class NativeDialog extends android.app.DialogFragment {
        DialogFragmentController controller;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (controller != null) setStyle(STYLE_NO_TITLE, controller.theme());
            else dismissAllowingStateLoss();
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return controller == null ? null : controller.createWebView(getActivity());
        }

        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            super.onDismiss(dialogInterface);
            if (controller != null) controller.latch.countDown();
        }
    }
}
