/*
 * Copies DataReportFragment's list, empty-state container and hint text views from the inflated
 * layout into its fields. For each one, findRequiredView looks up the id, with the string naming
 * the field for its error message, and castView assigns the result to the field's type.
 */
package com.ixririo.adspace.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.ixririo.adspace.R;

public class DataReportFragment$$ViewBinder<T extends com.ixririo.adspace.fragments.DataReportFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = finder.castView(view, R.id.list, "field 'mList'");
    view = finder.findRequiredView(source, R.id.no_list, "field 'mNoDataView'");
    target.mNoDataView = finder.castView(view, R.id.no_list, "field 'mNoDataView'");
    view = finder.findRequiredView(source, R.id.no_data_hint, "field 'mNoDataHint'");
    target.mNoDataHint = finder.castView(view, R.id.no_data_hint, "field 'mNoDataHint'");
  }

  /**
   * Clears the same three fields so the fragment holds no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mList = null;
    target.mNoDataView = null;
    target.mNoDataHint = null;
  }
}
