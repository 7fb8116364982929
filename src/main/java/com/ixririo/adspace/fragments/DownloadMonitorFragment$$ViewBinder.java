/*
 * Binds DownloadMonitorFragment's month input and price label to their views, throwing if either
 * is missing. Clicks on the close and submit views go to close() and ok(). Both click handlers use
 * ButterKnife's debouncing listener, which ignores a quick repeat tap, so one press submits once.
 */
package com.ixririo.adspace.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixririo.adspace.R;

public class DownloadMonitorFragment$$ViewBinder<T extends com.ixririo.adspace.fragments.DownloadMonitorFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.f_down_monitor_month, "field 'mMonth'");
    target.mMonth = finder.castView(view, R.id.f_down_monitor_month, "field 'mMonth'");
    view = finder.findRequiredView(source, R.id.f_down_monitor_price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.f_down_monitor_price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.f_down_monitor_close, "method 'close'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.close();
        }
      });
    view = finder.findRequiredView(source, R.id.f_down_monitor_submit, "method 'ok'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.ok();
        }
      });
  }

  /**
   * Clears only the two fields; the click listeners set in bind stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.mMonth = null;
    target.mPrice = null;
  }
}
