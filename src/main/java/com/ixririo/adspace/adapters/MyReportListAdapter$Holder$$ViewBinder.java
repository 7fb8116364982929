/*
 * Wires a MyReportListAdapter.Holder to its row layout: bind finds each required view in the
 * source, casts it into the holder's five TextView fields, and attaches click and long-click
 * listeners on the row root that call the holder's handlers. unbind clears those five fields
 * again. bind must run before the holder reads its views.
 */
package com.ixririo.adspace.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixririo.adspace.R;

public class MyReportListAdapter$Holder$$ViewBinder<T extends MyReportListAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the source, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.item_my_report_order_no, "field 'mOrderNo'");
    target.mOrderNo = finder.castView(view, R.id.item_my_report_order_no, "field 'mOrderNo'");
    view = finder.findRequiredView(source, R.id.item_my_report_name, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.item_my_report_name, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.item_my_report_price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.item_my_report_price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.item_my_report_paid_time, "field 'mPayTime'");
    target.mPayTime = finder.castView(view, R.id.item_my_report_paid_time, "field 'mPayTime'");
    view = finder.findRequiredView(source, R.id.item_my_report_operation, "field 'mOperation'");
    target.mOperation = finder.castView(view, R.id.item_my_report_operation, "field 'mOperation'");
    view = finder.findRequiredView(source, R.id.item_my_report_root, "method 'onTitleClick' and method 'onLongClick'");
    // The debouncing listener drops clicks that arrive in quick succession, so one tap runs
    // onTitleClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTitleClick();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public boolean onLongClick(View p0) {
        // Passes the holder's return value through, so returning true consumes the long press.
        return target.onLongClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mOrderNo = null;
    target.mTitle = null;
    target.mPrice = null;
    target.mPayTime = null;
    target.mOperation = null;
  }
}
