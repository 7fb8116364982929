/*
 * Finds the report list, the empty-state container and the empty-hint text in the source, casts
 * each to its field type on the activity and stores it; unbind sets the same three fields back to
 * null.
 */
package com.ixririo.adspace.activities.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.ixririo.adspace.R;

public class MyReportActivity$$ViewBinder<T extends com.ixririo.adspace.activities.mine.MyReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, so the layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = finder.castView(view, R.id.list, "field 'mList'");
    view = finder.findRequiredView(source, R.id.no_list, "field 'mNoDataView'");
    target.mNoDataView = finder.castView(view, R.id.no_list, "field 'mNoDataView'");
    view = finder.findRequiredView(source, R.id.no_data_hint, "field 'mNoDataHint'");
    target.mNoDataHint = finder.castView(view, R.id.no_data_hint, "field 'mNoDataHint'");
  }

  @Override public void unbind(T target) {
    target.mList = null;
    target.mNoDataView = null;
    target.mNoDataHint = null;
  }
}
