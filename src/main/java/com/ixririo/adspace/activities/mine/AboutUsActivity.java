/*
 * Opens a titled screen that shows a single web view, loaded by WebUtils from the path
 * /about/mobile. The base title-bar activity takes the layout from getLayoutRes, and afterInject
 * relies on webView already being bound.
 */
package com.ixririo.adspace.activities.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.Bind;

import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.common.TitleBarActivity;
import com.ixririo.adspace.utils.WebUtils;

public class AboutUsActivity extends TitleBarActivity {

    @Bind(R.id.about_us_web)
    WebView webView;


    @Override
    public int getLayoutRes() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);
        setTitle("关于我们");
        WebUtils.setWeb(webView, "/about/mobile");
    }

    public static void start(Context mcon) {
        mcon.startActivity(new Intent(mcon, AboutUsActivity.class));
    }
}
