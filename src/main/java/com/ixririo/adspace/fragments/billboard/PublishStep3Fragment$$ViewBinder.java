/*
 * Attaches the four photo views of the step-three layout to the fragment's fields and routes a
 * click on each to its own handler method; unbind clears the fields. Each view is required, so a
 * missing id fails at bind time.
 */
package com.ixririo.adspace.fragments.billboard;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixririo.adspace.R;

public class PublishStep3Fragment$$ViewBinder<T extends com.ixririo.adspace.fragments.billboard.PublishStep3Fragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.publish_edit_photos1, "field 'mPhotos1' and method 'photos1'");
    target.mPhotos1 = finder.castView(view, R.id.publish_edit_photos1, "field 'mPhotos1'");
    // Each slot's click calls its own handler, which passes that slot's number to showPop.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.photos1();
      }
    });
    view = finder.findRequiredView(source, R.id.publish_edit_photos2, "field 'mPhotos2' and method 'photos2'");
    target.mPhotos2 = finder.castView(view, R.id.publish_edit_photos2, "field 'mPhotos2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.photos2();
      }
    });
    view = finder.findRequiredView(source, R.id.publish_edit_photos3, "field 'mPhotos3' and method 'photos3'");
    target.mPhotos3 = finder.castView(view, R.id.publish_edit_photos3, "field 'mPhotos3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.photos3();
      }
    });
    view = finder.findRequiredView(source, R.id.publish_edit_photos4, "field 'mPhotos4' and method 'photos4'");
    target.mPhotos4 = finder.castView(view, R.id.publish_edit_photos4, "field 'mPhotos4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.photos4();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners remain on the views.
    target.mPhotos1 = null;
    target.mPhotos2 = null;
    target.mPhotos3 = null;
    target.mPhotos4 = null;
  }
}
