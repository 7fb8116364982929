/*
 * Connects an IndexInfoAdapter.Holder to the views of one row. bind looks up each id in source
 * through the finder and stores the view in the matching holder field. It also routes clicks on
 * the four containers to the holder's left, right, top and bottom methods. The text and image
 * views are only stored, and castView turns each one into the field's declared type. unbind clears
 * the same twelve fields, so the holder can only use its views between bind and unbind.
 */
package com.ixririo.adspace.adapters;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixririo.adspace.R;

public class IndexInfoAdapter$Holder$$ViewBinder<T extends IndexInfoAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception carrying the description string if the layout lacks the
    // id, so a missing container fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.item_info_container_left, "field 'mLeftContainer' and method 'left'");
    target.mLeftContainer = view;
    // The debouncing listener ignores clicks that arrive before the previous click has been
    // handled, so a fast double tap calls left() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.left();
      }
    });
    view = finder.findRequiredView(source, R.id.item_info_container_right, "field 'mRightContainer' and method 'right'");
    target.mRightContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.right();
      }
    });
    view = finder.findRequiredView(source, R.id.item_info_top_container, "field 'mTopContainer' and method 'top'");
    target.mTopContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.top();
      }
    });
    view = finder.findRequiredView(source, R.id.item_info_bottom_container, "field 'mBottomContainer' and method 'bottom'");
    target.mBottomContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bottom();
      }
    });
    view = finder.findRequiredView(source, R.id.item_info_img_1, "field 'mImg1'");
    // castView returns the found view as the declared type of mImg1, and fails with the
    // description if the layout holds a different view type under that id.
    target.mImg1 = finder.castView(view, R.id.item_info_img_1, "field 'mImg1'");
    view = finder.findRequiredView(source, R.id.item_info_text_1, "field 'mText1'");
    target.mText1 = finder.castView(view, R.id.item_info_text_1, "field 'mText1'");
    view = finder.findRequiredView(source, R.id.item_info_img_2, "field 'mImg2'");
    target.mImg2 = finder.castView(view, R.id.item_info_img_2, "field 'mImg2'");
    view = finder.findRequiredView(source, R.id.item_info_text_2, "field 'mText2'");
    target.mText2 = finder.castView(view, R.id.item_info_text_2, "field 'mText2'");
    view = finder.findRequiredView(source, R.id.item_info_img_3, "field 'mImg3'");
    target.mImg3 = finder.castView(view, R.id.item_info_img_3, "field 'mImg3'");
    view = finder.findRequiredView(source, R.id.item_info_text_3, "field 'mText3'");
    target.mText3 = finder.castView(view, R.id.item_info_text_3, "field 'mText3'");
    view = finder.findRequiredView(source, R.id.item_info_img_4, "field 'mImg4'");
    target.mImg4 = finder.castView(view, R.id.item_info_img_4, "field 'mImg4'");
    view = finder.findRequiredView(source, R.id.item_info_text_4, "field 'mText4'");
    target.mText4 = finder.castView(view, R.id.item_info_text_4, "field 'mText4'");
  }

  /**
   * Sets every field that bind assigned back to null; the click listeners stay attached to the
   * views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mLeftContainer = null;
    target.mRightContainer = null;
    target.mTopContainer = null;
    target.mBottomContainer = null;
    target.mImg1 = null;
    target.mText1 = null;
    target.mImg2 = null;
    target.mText2 = null;
    target.mImg3 = null;
    target.mText3 = null;
    target.mImg4 = null;
    target.mText4 = null;
  }
}
