/*
 * Binds the integral exchange screen: the pull-to-refresh list, the empty-state layout and the
 * hint text go into fields by id, and the exchange-record view gets a click listener that calls
 * the activity's exchangeRecord method. unbind clears the three fields but leaves the listener in
 * place.
 */
package com.ixririo.adspace.activities.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixririo.adspace.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class IntegralExchangeActivity$$ViewBinder<T extends IntegralExchangeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list, "field 'mList'");
        target.mList = finder.castView(view, R.id.list, "field 'mList'");
        view = finder.findRequiredView(source, R.id.no_list, "field 'mNoDataView'");
        target.mNoDataView = finder.castView(view, R.id.no_list, "field 'mNoDataView'");
        view = finder.findRequiredView(source, R.id.no_data_hint, "field 'mNoDataHint'");
        target.mNoDataHint = finder.castView(view, R.id.no_data_hint, "field 'mNoDataHint'");
        // The record view is required like the fields but kept in no field, so unbind has nothing
        // to clear for it; the debouncing listener turns rapid repeat taps into one call.
        view = finder.findRequiredView(source, R.id.integral_exchange_record, "method 'exchangeRecord'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.exchangeRecord();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mList = null;
        target.mNoDataView = null;
        target.mNoDataHint = null;
    }
}
