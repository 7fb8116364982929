/*
 * Binds the generate-scheme button into mGenerate and gives it a debounced click that calls
 * generateScheme. The share view gets only a debounced click that calls share, with no field.
 * unbind clears mGenerate alone.
 */
package com.ixririo.adspace.activities.monitor;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixririo.adspace.R;

public class MonitoringActivity$$ViewBinder<T extends MonitoringActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the click listener, so the description names both.
    view = finder.findRequiredView(source, R.id.monitoring_generating_scheme, "field 'mGenerate' and method 'generateScheme'");
    target.mGenerate = finder.castView(view, R.id.monitoring_generating_scheme, "field 'mGenerate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.generateScheme();
      }
    });
    view = finder.findRequiredView(source, R.id.monitoring_share, "method 'share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.share();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mGenerate = null;
  }
}
