/*
 * Binds the title, date, source, web and download views of a DataReportActivity layout to its
 * fields, and makes the download button call downLoad through a debounced click listener. Every
 * view is required, so bind fails if the layout lacks any of them. unbind clears all five fields
 * but leaves the listener on the button.
 */
package com.ixririo.adspace.activities.index;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixririo.adspace.R;

public class DataReportActivity$$ViewBinder<T extends DataReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.data_report_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.data_report_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.data_report_date, "field 'mDate'");
    target.mDate = finder.castView(view, R.id.data_report_date, "field 'mDate'");
    view = finder.findRequiredView(source, R.id.data_report_source, "field 'mSource'");
    target.mSource = finder.castView(view, R.id.data_report_source, "field 'mSource'");
    view = finder.findRequiredView(source, R.id.data_report_web, "field 'webView'");
    target.webView = finder.castView(view, R.id.data_report_web, "field 'webView'");
    // The download view is looked up once and used both as the mDownload field and as the click
    // target, which is why its description names both the field and the method.
    view = finder.findRequiredView(source, R.id.data_report_download, "field 'mDownload' and method 'downLoad'");
    target.mDownload = finder.castView(view, R.id.data_report_download, "field 'mDownload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downLoad();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.mDate = null;
    target.mSource = null;
    target.webView = null;
    target.mDownload = null;
  }
}
