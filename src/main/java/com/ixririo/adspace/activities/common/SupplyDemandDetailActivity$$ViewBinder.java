/*
 * Binds five view fields of the detail screen by id through ButterKnife's Finder, and wires
 * debounced clicks on the more and share buttons to `target.more()` and `target.share()`. `unbind`
 * then clears the fields.
 */
package com.ixririo.adspace.activities.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixririo.adspace.R;

public class SupplyDemandDetailActivity$$ViewBinder<T extends SupplyDemandDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = finder.castView(view, R.id.list, "field 'mList'");
    view = finder.findRequiredView(source, R.id.no_list, "field 'mNoDataView'");
    target.mNoDataView = finder.castView(view, R.id.no_list, "field 'mNoDataView'");
    view = finder.findRequiredView(source, R.id.no_data_hint, "field 'mNoDataHint'");
    target.mNoDataHint = finder.castView(view, R.id.no_data_hint, "field 'mNoDataHint'");
    view = finder.findRequiredView(source, R.id.supply_demand_detail_leave, "field 'mLeaveMessage'");
    target.mLeaveMessage = finder.castView(view, R.id.supply_demand_detail_leave, "field 'mLeaveMessage'");
    // The description names both the field and the method, because this one view gets a field and
    // a click listener.
    view = finder.findRequiredView(source, R.id.supply_demand_detail_more, "field 'mMore' and method 'more'");
    target.mMore = finder.castView(view, R.id.supply_demand_detail_more, "field 'mMore'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.more();
        }
      });
    // The share button gets only a click listener and no field, so `unbind` has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.supply_demand_detail_share, "method 'share'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.share();
        }
      });
  }

  /**
   * Nulls every bound field so the activity no longer holds the views. The click listeners stay
   * set on the views.
   */
  @Override public void unbind(T target) {
    target.mList = null;
    target.mNoDataView = null;
    target.mNoDataHint = null;
    target.mLeaveMessage = null;
    target.mMore = null;
  }
}
