/*
 * Attaches the step-two publish layout to the fragment: bind looks up ten required views, stores
 * each in its field, and gives three of them click handlers, while unbind clears the same fields.
 * Each lookup fails if the id is absent from the inflated layout, and the quoted text names the
 * field and method in that error.
 */
package com.ixririo.adspace.fragments.billboard;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixririo.adspace.R;

public class PublishStep2Fragment$$ViewBinder<T extends com.ixririo.adspace.fragments.billboard.PublishStep2Fragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is found and then cast to the field's declared type, so a layout widget of the
    // wrong class fails here rather than at first use.
    view = finder.findRequiredView(source, R.id.publish_edit_brand, "field 'mBrand'");
    target.mBrand = finder.castView(view, R.id.publish_edit_brand, "field 'mBrand'");
    // Category is both stored and made clickable; clicks go through a debouncing listener, so
    // rapid repeated taps do not open the picker twice.
    view = finder.findRequiredView(source, R.id.publish_edit_category, "field 'mCategory' and method 'category'");
    target.mCategory = finder.castView(view, R.id.publish_edit_category, "field 'mCategory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.category();
      }
    });
    // The "unpublish" view is wired to offlineDate and the "publish" view to onlineDate.
    view = finder.findRequiredView(source, R.id.publish_edit_unpublish, "field 'mUnpublish' and method 'offlineDate'");
    target.mUnpublish = finder.castView(view, R.id.publish_edit_unpublish, "field 'mUnpublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.offlineDate();
      }
    });
    view = finder.findRequiredView(source, R.id.publish_edit_publish, "field 'mPublish' and method 'onlineDate'");
    target.mPublish = finder.castView(view, R.id.publish_edit_publish, "field 'mPublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onlineDate();
      }
    });
    // The remaining views get fields only and no click handlers.
    view = finder.findRequiredView(source, R.id.publish_edit_flowing, "field 'mFlowing'");
    target.mFlowing = finder.castView(view, R.id.publish_edit_flowing, "field 'mFlowing'");
    view = finder.findRequiredView(source, R.id.publish_edit_shading, "field 'mShading'");
    target.mShading = finder.castView(view, R.id.publish_edit_shading, "field 'mShading'");
    view = finder.findRequiredView(source, R.id.publish_edit_lighting, "field 'mLighting'");
    target.mLighting = finder.castView(view, R.id.publish_edit_lighting, "field 'mLighting'");
    view = finder.findRequiredView(source, R.id.publish_edit_producing, "field 'mProducing'");
    target.mProducing = finder.castView(view, R.id.publish_edit_producing, "field 'mProducing'");
    view = finder.findRequiredView(source, R.id.publish_edit_online_group, "field 'mOnlineStateGroup'");
    target.mOnlineStateGroup = finder.castView(view, R.id.publish_edit_online_group, "field 'mOnlineStateGroup'");
    view = finder.findRequiredView(source, R.id.publish_edit_date_container, "field 'mDateContainer'");
    target.mDateContainer = finder.castView(view, R.id.publish_edit_date_container, "field 'mDateContainer'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay attached to their views.
    target.mBrand = null;
    target.mCategory = null;
    target.mUnpublish = null;
    target.mPublish = null;
    target.mFlowing = null;
    target.mShading = null;
    target.mLighting = null;
    target.mProducing = null;
    target.mOnlineStateGroup = null;
    target.mDateContainer = null;
  }
}
