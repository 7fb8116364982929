/*
 * Wires the buy-monitoring screen to its views. It binds the list and the price label into the
 * activity's fields and gives two views debounced click listeners that call downFreePPt and
 * payPPt. findRequiredView fails with the quoted description if a view is missing from the layout.
 * unbind clears only the two fields, and the click listeners stay on their views.
 */
package com.ixririo.adspace.activities.monitor;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixririo.adspace.R;

public class BuyMonitoringActivity$$ViewBinder<T extends BuyMonitoringActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.buy_monitor_list, "field 'mList'");
    target.mList = finder.castView(view, R.id.buy_monitor_list, "field 'mList'");
    view = finder.findRequiredView(source, R.id.buy_monitor_price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.buy_monitor_price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.buy_monitor_down_free, "method 'downFreePPt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.downFreePPt();
      }
    });
    view = finder.findRequiredView(source, R.id.buy_monitor_submit, "method 'payPPt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.payPPt();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mList = null;
    target.mPrice = null;
  }
}
