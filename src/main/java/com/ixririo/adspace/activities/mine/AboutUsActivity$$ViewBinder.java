/*
 * Binds the about-us web view into the activity: bind finds the view with id about_us_web, failing
 * with the quoted field name if it is absent, and casts it into webView; unbind clears that field.
 */
package com.ixririo.adspace.activities.mine;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.ixririo.adspace.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.about_us_web, "field 'webView'");
        target.webView = finder.castView(view, R.id.about_us_web, "field 'webView'");
    }

    @Override
    public void unbind(T target) {
        target.webView = null;
    }
}
