/*
 * Binds the TextWheel with id f_wheel to WheelFragment.wheel and clears that field on unbind; no
 * click handlers are attached.
 */
package com.ixririo.adspace.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.ixririo.adspace.R;

public class WheelFragment$$ViewBinder<T extends com.ixririo.adspace.fragments.WheelFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.f_wheel, "field 'wheel'");
        // castView checks the found view against TextWheel, the field's type.
        target.wheel = finder.castView(view, R.id.f_wheel, "field 'wheel'");
    }

    @Override public void unbind(T target) {
        target.wheel = null;
    }
}
