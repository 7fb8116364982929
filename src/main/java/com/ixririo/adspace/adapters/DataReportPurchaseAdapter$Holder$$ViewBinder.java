/*
 * Wires a purchase-report row holder to its layout. bind looks up the title view, stores it in the
 * holder's mTitle and sends taps on it to the holder's onTitleClick. unbind clears mTitle so the
 * holder drops its reference to the view.
 */
package com.ixririo.adspace.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixririo.adspace.R;

public class DataReportPurchaseAdapter$Holder$$ViewBinder<T extends DataReportPurchaseAdapter.Holder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.data_report_purchase_title, "field 'mTitle' and method 'onTitleClick'");
        target.mTitle = finder.castView(view, R.id.data_report_purchase_title, "field 'mTitle'");
        // DebouncingOnClickListener drops rapid repeat taps before it calls onTitleClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTitleClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTitle = null;
    }
}
