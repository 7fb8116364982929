/*
 * Connects WelFragment to its layout. bind casts the welcome image and the enter button into mBack
 * and mEnterApp and sends debounced taps on the enter button to enter(); unbind nulls both fields.
 */
package com.ixririo.adspace.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixririo.adspace.R;

public class WelFragment$$ViewBinder<T extends com.ixririo.adspace.fragments.WelFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.wel_img, "field 'mBack'");
        target.mBack = finder.castView(view, R.id.wel_img, "field 'mBack'");
        view = finder.findRequiredView(source, R.id.wel_enter_app, "field 'mEnterApp' and method 'enter'");
        target.mEnterApp = finder.castView(view, R.id.wel_enter_app, "field 'mEnterApp'");
        // Debouncing ignores a tap while the previous one is still being handled, so a double tap
        // does not run enter() twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
            target.enter();
            }
        });
    }

    @Override public void unbind(T target) {
        target.mBack = null;
        target.mEnterApp = null;
    }
}
