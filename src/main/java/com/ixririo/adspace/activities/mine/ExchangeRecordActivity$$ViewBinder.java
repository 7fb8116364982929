/*
 * Binds the exchange-record screen's pull-to-refresh list, its empty-state layout and the
 * empty-state hint text into fields by id, and unbind sets all three back to null; no click
 * handlers are attached.
 */
package com.ixririo.adspace.activities.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixririo.adspace.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ExchangeRecordActivity$$ViewBinder<T extends ExchangeRecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The ids list, no_list and no_data_hint are the same ones the integral exchange binder
        // uses, and each is required, so the layout must contain all three.
        view = finder.findRequiredView(source, R.id.list, "field 'mList'");
        target.mList = finder.castView(view, R.id.list, "field 'mList'");
        view = finder.findRequiredView(source, R.id.no_list, "field 'mNoDataView'");
        target.mNoDataView = finder.castView(view, R.id.no_list, "field 'mNoDataView'");
        view = finder.findRequiredView(source, R.id.no_data_hint, "field 'mNoDataHint'");
        target.mNoDataHint = finder.castView(view, R.id.no_data_hint, "field 'mNoDataHint'");
    }

    @Override
    public void unbind(T target) {
        target.mList = null;
        target.mNoDataView = null;
        target.mNoDataHint = null;
    }
}
