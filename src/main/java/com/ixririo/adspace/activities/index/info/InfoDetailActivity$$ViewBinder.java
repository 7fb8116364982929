/*
 * Binds the detail screen's title, date, source text and web view into the target's fields. It
 * wires the source text to the source method and the share button to the share method. unbind
 * clears only the four fields.
 */
package com.ixririo.adspace.activities.index.info;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixririo.adspace.R;

public class InfoDetailActivity$$ViewBinder<T extends com.ixririo.adspace.activities.index.info.InfoDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.info_detail_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.info_detail_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.info_detail_date, "field 'mDate'");
    target.mDate = finder.castView(view, R.id.info_detail_date, "field 'mDate'");
    // The source view is both a field and a click target, so one lookup feeds both the cast and
    // the listener.
    view = finder.findRequiredView(source, R.id.info_detail_source, "field 'mSource' and method 'source'");
    target.mSource = finder.castView(view, R.id.info_detail_source, "field 'mSource'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.source();
      }
    });
    view = finder.findRequiredView(source, R.id.info_detail_web, "field 'webView'");
    target.webView = finder.castView(view, R.id.info_detail_web, "field 'webView'");
    // The share button is kept only for its click, so no field holds it and unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.info_detail_share, "method 'share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.share();
      }
    });
  }

  /**
   * Both click listeners stay attached after unbinding.
   */
  @Override 
  public void unbind(T target) {
    target.mTitle = null;
    target.mDate = null;
    target.mSource = null;
    target.webView = null;
  }
}
