/*
 * Wires the views of a SupplyDemandNewActivity layout into its fields and click handlers, and
 * clears those fields again on unbind. bind looks up each id in source through the finder, which
 * fails for a missing view, and casts the view to the field's type. It then attaches debounced
 * click listeners that call release and search. unbind nulls only the three fields and leaves the
 * listeners on their views.
 */
package com.ixririo.adspace.activities.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixririo.adspace.R;

public class SupplyDemandNewActivity$$ViewBinder<T extends SupplyDemandNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = finder.castView(view, R.id.list, "field 'mList'");
    view = finder.findRequiredView(source, R.id.no_list, "field 'mNoDataView'");
    target.mNoDataView = finder.castView(view, R.id.no_list, "field 'mNoDataView'");
    view = finder.findRequiredView(source, R.id.no_data_hint, "field 'mNoDataHint'");
    target.mNoDataHint = finder.castView(view, R.id.no_data_hint, "field 'mNoDataHint'");
    view = finder.findRequiredView(source, R.id.supply_demand_release, "method 'release'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap does not open the release screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.release();
      }
    });
    view = finder.findRequiredView(source, R.id.supply_demand_search, "method 'search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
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
