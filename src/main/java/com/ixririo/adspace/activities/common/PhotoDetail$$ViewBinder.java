/*
 * Connects a PhotoDetail instance to its layout: bind looks up the pager and two text views by id
 * and stores them in the target's fields, then attaches click listeners that call close and
 * doDownload. unbind clears only the three view fields and leaves the listeners in place.
 */
package com.ixririo.adspace.activities.common;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixririo.adspace.R;

public class PhotoDetail$$ViewBinder<T extends PhotoDetail> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so every one of
    // these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.photodetail_vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.photodetail_vp, "field 'vp'");
    view = finder.findRequiredView(source, R.id.photodetail_text_num, "field 'text_num'");
    target.text_num = finder.castView(view, R.id.photodetail_text_num, "field 'text_num'");
    view = finder.findRequiredView(source, R.id.photodetail_text_dynamic, "field 'text_dynamic'");
    target.text_dynamic = finder.castView(view, R.id.photodetail_text_dynamic, "field 'text_dynamic'");
    view = finder.findRequiredView(source, R.id.photodetail_close, "method 'close'");
    // DebouncingOnClickListener ignores a second click that arrives in the same frame, so a quick
    // double tap runs close or doDownload once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.close();
      }
    });
    view = finder.findRequiredView(source, R.id.photodetail_img_download, "method 'doDownload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doDownload();
      }
    });
  }

  @Override public void unbind(T target) {
    target.vp = null;
    target.text_num = null;
    target.text_dynamic = null;
  }
}
