/*
 * Binds the billboard list screen's layout views into the activity's fields and wires its add and
 * map buttons to addBillboard and showMapping through debounced click listeners. Unbind clears
 * only the three view fields.
 */
package com.ixririo.adspace.activities.mine.billboard;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixririo.adspace.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class BillboardListActivity$$ViewBinder<T extends com.ixririo.adspace.activities.mine.billboard.BillboardListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, so a renamed id fails at bind
    // time rather than later as a null field.
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = finder.<PullToRefreshListView>castView(view, R.id.list, "field 'mList'");
    view = finder.findRequiredView(source, R.id.no_list, "field 'mNoDataView'");
    target.mNoDataView = finder.<LinearLayout>castView(view, R.id.no_list, "field 'mNoDataView'");
    view = finder.findRequiredView(source, R.id.no_data_hint, "field 'mNoDataHint'");
    target.mNoDataHint = finder.<TextView>castView(view, R.id.no_data_hint, "field 'mNoDataHint'");
    view = finder.findRequiredView(source, R.id.mine_billboards_btn_add, "method 'addBillboard'");
    // DebouncingOnClickListener collapses rapid repeat taps into one call, so a double tap does
    // not open the editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addBillboard();
      }
    });
    view = finder.findRequiredView(source, R.id.mine_billboards_btn_map, "method 'showMapping'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showMapping();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mList = null;
    target.mNoDataView = null;
    target.mNoDataHint = null;
  }
}
