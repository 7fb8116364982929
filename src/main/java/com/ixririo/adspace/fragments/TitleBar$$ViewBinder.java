/*
 * Connects TitleBar's fields to its layout. bind stores the root, back button and title views and
 * routes debounced back-button clicks to onBackPress; unbind nulls the three fields.
 */
package com.ixririo.adspace.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixririo.adspace.R;

public class TitleBar$$ViewBinder<T extends com.ixririo.adspace.fragments.TitleBar> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar_root, "field 'root'");
        target.root = view;
        // One lookup serves both the mBack field and the click handler, so the same view is cast
        // and given the listener.
        view = finder.findRequiredView(source, R.id.title_bar_back, "field 'mBack' and method 'onBackPress'");
        target.mBack = finder.castView(view, R.id.title_bar_back, "field 'mBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
            target.onBackPress(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title_bar_title, "field 'mTitle'");
        // castView checks the found view against the field's declared type and fails with the
        // quoted description on a mismatch.
        target.mTitle = finder.castView(view, R.id.title_bar_title, "field 'mTitle'");
    }

    @Override public void unbind(T target) {
        target.root = null;
        target.mBack = null;
        target.mTitle = null;
    }
}
