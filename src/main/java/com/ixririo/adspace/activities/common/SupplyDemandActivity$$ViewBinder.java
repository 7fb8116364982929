/*
 * Wires a SupplyDemandActivity to its layout: bind finds the indicator and pager views by id and
 * casts them into the activity's fields, then gives the search and publish views debounced click
 * listeners that call search and publishMsg. unbind clears only the two view fields, so the click
 * listeners stay attached to their views.
 */
package com.ixririo.adspace.activities.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixririo.adspace.R;

public class SupplyDemandActivity$$ViewBinder<T extends SupplyDemandActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field or method in that failure.
    view = finder.findRequiredView(source, R.id.sd_indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.sd_indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.sd_pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.sd_pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.sd_search, "method 'search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.search();
      }
    });
    view = finder.findRequiredView(source, R.id.sd_publish_message, "method 'publishMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.publishMsg();
      }
    });
  }

  @Override public void unbind(T target) {
    target.indicator = null;
    target.pager = null;
  }
}
