/*
 * Binds the search screen's keyword field, result list, empty-state container and hint text into
 * the target's fields, and wires the cancel button to the cancel method. unbind clears the four
 * fields.
 */
package com.ixririo.adspace.activities.index.info;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixririo.adspace.R;

public class InfoSearchActivity$$ViewBinder<T extends com.ixririo.adspace.activities.index.info.InfoSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.info_search_keywords, "field 'mKeywords'");
    target.mKeywords = finder.castView(view, R.id.info_search_keywords, "field 'mKeywords'");
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = finder.castView(view, R.id.list, "field 'mList'");
    view = finder.findRequiredView(source, R.id.no_list, "field 'mNoDataView'");
    target.mNoDataView = finder.castView(view, R.id.no_list, "field 'mNoDataView'");
    view = finder.findRequiredView(source, R.id.no_data_hint, "field 'mNoDataHint'");
    target.mNoDataHint = finder.castView(view, R.id.no_data_hint, "field 'mNoDataHint'");
    // The cancel view is looked up only to attach its click listener, so no field is set for it.
    view = finder.findRequiredView(source, R.id.info_search_cancel, "method 'cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.cancel();
      }
    });
  }

  /**
   * The cancel click listener is not removed here.
   */
  @Override 
  public void unbind(T target) {
    target.mKeywords = null;
    target.mList = null;
    target.mNoDataView = null;
    target.mNoDataHint = null;
  }
}
