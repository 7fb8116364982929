/*
 * Binds the list, the empty-state container and its hint text of the news-list fragment's layout
 * to its fields by resource id, and unbind sets all three back to null. All lookups are required,
 * so a layout missing any id fails at bind.
 */
package com.ixririo.adspace.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.ixririo.adspace.R;

public class InfoFragment$$ViewBinder<T extends InfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = finder.castView(view, R.id.list, "field 'mList'");
    view = finder.findRequiredView(source, R.id.no_list, "field 'mNoDataView'");
    target.mNoDataView = finder.castView(view, R.id.no_list, "field 'mNoDataView'");
    view = finder.findRequiredView(source, R.id.no_data_hint, "field 'mNoDataHint'");
    target.mNoDataHint = finder.castView(view, R.id.no_data_hint, "field 'mNoDataHint'");
  }

  /**
   * Clearing the fields after the view is destroyed means later callbacks see null views, which is
   * why onError checks mList before using it.
   */
  @Override
  public void unbind(T target) {
    target.mList = null;
    target.mNoDataView = null;
    target.mNoDataHint = null;
  }
}
