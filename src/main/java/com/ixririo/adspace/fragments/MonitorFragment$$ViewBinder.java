/*
 * Looks up the monitor screen's views by id in the given source and stores them in the fragment's
 * fields, then wires the filter button to the fragment's filter method. bind must run before the
 * fragment uses these fields; unbind sets the four fields back to null.
 */
package com.ixririo.adspace.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixririo.adspace.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MonitorFragment$$ViewBinder<T extends MonitorFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_filter_title, "field 'filterTitleView'");
    // The field is a plain View, so no cast is needed, unlike the typed fields below.
    target.filterTitleView = view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = finder.castView(view, R.id.list, "field 'mList'");
    view = finder.findRequiredView(source, R.id.no_list, "field 'mNoDataView'");
    target.mNoDataView = finder.castView(view, R.id.no_list, "field 'mNoDataView'");
    view = finder.findRequiredView(source, R.id.no_data_hint, "field 'mNoDataHint'");
    target.mNoDataHint = finder.castView(view, R.id.no_data_hint, "field 'mNoDataHint'");
    view = finder.findRequiredView(source, R.id.monitor_filter, "method 'filter'");
    // ButterKnife's debouncing listener drops rapid repeat clicks, so one tap opens only one
    // search screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.filter();
      }
    });
  }

  @Override public void unbind(T target) {
    target.filterTitleView = null;
    target.mList = null;
    target.mNoDataView = null;
    target.mNoDataHint = null;
  }
}
