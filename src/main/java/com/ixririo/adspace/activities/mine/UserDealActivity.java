/*
 * Shows a user agreement page in a WebView under a titled bar, loading a fixed URL with JavaScript
 * enabled; start launches it from any Context without expecting a result.
 */
package com.ixririo.adspace.activities.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.common.TitleBarActivity;

/**
 * 用户协议
 */
public class UserDealActivity extends TitleBarActivity {
    @Override
    public int getLayoutRes() {
        return R.layout.activity_user_deal;
    }

    @Bind(R.id.user_deal_web)
    WebView webView;
    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);
        setTitle("用户协议");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("http://www.adboard.example/user_deal/mobile");
        // Returning false from shouldOverrideUrlLoading makes the WebView load links tapped inside
        // the page itself, rather than handing them to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
    }

    public static void start(Context mcon){
        Intent intent = new Intent(mcon,UserDealActivity.class);
        mcon.startActivity(intent);
    }
}
