/*
 * Binds the info screen's banner flow, tab indicator, dot container and tab pager into the target
 * activity's fields, and wires the search button to its search method. Each lookup is required, so
 * a layout that lacks one of these ids fails inside bind.
 */
package com.ixririo.adspace.activities.index.info;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixririo.adspace.R;

public class InfoActivity$$ViewBinder<T extends com.ixririo.adspace.activities.index.info.InfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.info_flow, "field 'mFlow'");
    target.mFlow = finder.castView(view, R.id.info_flow, "field 'mFlow'");
    view = finder.findRequiredView(source, R.id.info_indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.info_indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.info_flow_indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.info_flow_indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.info_pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.info_pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.info_search, "method 'search'");
    // The search view is kept only as a click target, so no field is set for it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.search();
      }
    });
  }

  /**
   * Only the four view fields are cleared. The click listener stays on the search view.
   */
  @Override 
  public void unbind(T target) {
    target.mFlow = null;
    target.indicator = null;
    target.mIndicator = null;
    target.mPager = null;
  }
}
