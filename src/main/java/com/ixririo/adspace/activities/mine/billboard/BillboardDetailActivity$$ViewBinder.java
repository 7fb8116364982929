/*
 * Binds the detail screen of a BillboardDetailActivity. The billboard_detail_off view is both
 * stored in mBtnOff and given a listener that calls off, while the share and edit views only
 * forward taps to share and edit. Every listener is debouncing, and unbind resets mBtnOff only.
 */
package com.ixririo.adspace.activities.mine.billboard;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixririo.adspace.R;

public class BillboardDetailActivity$$ViewBinder<T extends com.ixririo.adspace.activities.mine.billboard.BillboardDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind( final ButterKnife.Finder finder,  final T target, Object source) {
    View view;
    // One lookup serves both the field and the listener, so the description names both members for
    // the missing-view error.
    view = finder.findRequiredView(source, R.id.billboard_detail_off, "field 'mBtnOff' and method 'off'");
    target.mBtnOff = finder.castView(view, R.id.billboard_detail_off, "field 'mBtnOff'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.off();
      }
    });
    view = finder.findRequiredView(source, R.id.billboard_detail_share, "method 'share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.share();
      }
    });
    view = finder.findRequiredView(source, R.id.billboard_detail_edit, "method 'edit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.edit();
      }
    });
  }

  @Override
  public void unbind( T target) {
    target.mBtnOff = null;
  }
}
