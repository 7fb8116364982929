package com.ixririo.adspace.utils;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebUtils {

    /**
     * Loads WEB_HOST + path with JavaScript on; links open in the same view.
     */
    public static void setWeb(WebView webView, String path) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(Constants.WEB_HOST + path);
    }
}
