/*
 * Binds the by-type screen's pull-to-refresh list, its empty-state container and the hint text
 * into the target's fields. unbind clears them again. This screen has no click bindings.
 */
package com.ixririo.adspace.activities.index.info;

import android.view.View;

import butterknife.ButterKnife;

import com.ixririo.adspace.R;

public class InfoByTypeActivity$$ViewBinder<T extends com.ixririo.adspace.activities.index.info.InfoByTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = finder.castView(view, R.id.list, "field 'mList'");
    view = finder.findRequiredView(source, R.id.no_list, "field 'mNoDataView'");
    target.mNoDataView = finder.castView(view, R.id.no_list, "field 'mNoDataView'");
    view = finder.findRequiredView(source, R.id.no_data_hint, "field 'mNoDataHint'");
    target.mNoDataHint = finder.castView(view, R.id.no_data_hint, "field 'mNoDataHint'");
  }

  /**
   * Clears all three fields, so the target must not use them after unbinding.
   */
  @Override 
  public void unbind(T target) {
    target.mList = null;
    target.mNoDataView = null;
    target.mNoDataHint = null;
  }
}
