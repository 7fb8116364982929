/*
 * Wires MyMonitorActivity to its layout: bind finds the pull-to-refresh list by id and stores it
 * in mListView, then gives the generate-report, map and view-order buttons debounced click
 * listeners that call generateReport, map and myReport. unbind clears only mListView, so the
 * button listeners stay on their views.
 */
package com.ixririo.adspace.activities.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixririo.adspace.R;

public class MyMonitorActivity$$ViewBinder<T extends MyMonitorActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field or method name if the id is absent from source.
    view = finder.findRequiredView(source, R.id.my_monitoring_content, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.my_monitoring_content, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.my_monitoring_btn_generate_report, "method 'generateReport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.generateReport();
      }
    });
    view = finder.findRequiredView(source, R.id.my_monitoring_map, "method 'map'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.map();
      }
    });
    view = finder.findRequiredView(source, R.id.my_monitoring_view_order, "method 'myReport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.myReport();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
