/*
 * Shows web content in a bottom-sheet style dialog. It either loads a URL from the arguments or
 * supplies its WebView to a Message that asks for one. onViewCreated reads the inputs, wires the
 * close button, page callbacks and scroll listener, and then starts loading; a pending Message
 * takes precedence over the URL. Pages whose URL contains "youtube" are opened with an ACTION_VIEW
 * intent and the dialog closes. The progress bar hides when a page finishes loading.
 */
package com.cyridex.redwood.sdk.common.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.cyridex.redwood.sdk.R;
import com.cyridex.redwood.sdk.databinding.CustomWebviewDialogBinding;

public class WebViewDialogFragment extends DialogFragment {
    private Message resultMsg;
    private String url = "";
    private CustomWebviewDialogBinding binding;

    /**
     * Instances come from newInstance, which stores a URL in the arguments bundle and a Message in a field.
     */
    public WebViewDialogFragment() {
    }

    /**
     * The bundle stays empty, so onViewCreated reads a null url and relies on the Message field.
     */
    public static WebViewDialogFragment newInstance(Message resultMsg) {
        Bundle args = new Bundle();

        WebViewDialogFragment fragment = new WebViewDialogFragment();
        fragment.setArguments(args);
        fragment.resultMsg = resultMsg;
        return fragment;
    }

    public static WebViewDialogFragment newInstance(String url) {
        Bundle args = new Bundle();
        // Stored under "url", which is the key onViewCreated reads.
        args.putString("url", url);

        WebViewDialogFragment fragment = new WebViewDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new Dialog(requireContext(), R.style.AppBottomSheetDialogFontStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.custom_webview_dialog, container, false);
        binding.setLifecycleOwner(this);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only the URL factory sets a key; a Message is held in a field, not in the arguments.
        if (getArguments() != null) {
            if (resultMsg == null) resultMsg = getArguments().getParcelable("msg");
            url = getArguments().getString("url");
        }

        binding.btnClose.setOnClickListener(view1 -> dismissAllowingStateLoss());

        // JavaScript is enabled for every page loaded here, including pages reached by navigation.
        binding.webview.getSettings().setJavaScriptEnabled(true);
        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // YouTube links are handed to an external app instead of this dialog
                if (url != null && url.contains("youtube")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    // startActivity needs the fragment to be attached, so once it is detached both
                    // the launch and the dismissal are skipped.
                    if (isAdded()) {
                        startActivity(intent);
                        dismissAllowingStateLoss();
                    }
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                binding.pbLoading.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets the WebView load each navigation itself.
                return false;
            }
        });
        // Any scroll change that ends at the top dismisses the dialog; for example, scrolling back
        // up from scrollY 40 to 0 closes it.
        binding.webview.setOnScrollChangeListener((scrolledView, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollY == 0) dismissAllowingStateLoss();
        });
        // The Message's obj must be a WebView.WebViewTransport. Setting this WebView on it and
        // sending the message hands the WebView to the Message's target. Otherwise a non-empty url
        // is loaded, and with neither the WebView stays blank.
        if (resultMsg != null) {
            ((WebView.WebViewTransport) resultMsg.obj).setWebView(binding.webview);
            resultMsg.sendToTarget();
        } else if (url != null && !url.isEmpty()) binding.webview.loadUrl(url);
    }

    @Override
    public void onResume() {
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Unlike AlertFragment, this dialog can be cancelled by a back press or an outside
            // touch. The transparent background is set before super.onResume.
            getDialog().setCancelable(true);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        super.onResume();
    }
}
