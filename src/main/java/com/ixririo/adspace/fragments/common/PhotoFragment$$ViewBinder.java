/*
 * Binds PhotoFragment's single ImageView and sends clicks on it to onPhoto. unbind only clears the
 * field and leaves the click listener on the view.
 */
package com.ixririo.adspace.fragments.common;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixririo.adspace.R;

public class PhotoFragment$$ViewBinder<T extends PhotoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photo_detail, "field 'mPhoto' and method 'onPhoto'");
    target.mPhoto = finder.castView(view, R.id.photo_detail, "field 'mPhoto'");
    // DebouncingOnClickListener drops a click that follows another in quick succession, so a
    // double tap opens the detail screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPhoto();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mPhoto = null;
  }
}
