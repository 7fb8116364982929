/*
 * Binds the single text view of a freeway row into the holder's mTv in bind, throwing if the row
 * lacks it or it is not a TextView, and clears mTv in unbind.
 */
package com.ixririo.adspace.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixririo.adspace.R;

public class ExpressWayAdapter$Holder$$ViewBinder<T extends ExpressWayAdapter.Holder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.i_express_way_tv, "field 'mTv'");
        target.mTv = finder.castView(view, R.id.i_express_way_tv, "field 'mTv'");
    }

    @Override
    public void unbind(T target) {
        target.mTv = null;
    }
}
