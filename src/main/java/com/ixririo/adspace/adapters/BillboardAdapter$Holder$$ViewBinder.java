/*
 * Wires the views of one BillboardAdapter row into its Holder fields and attaches click handling,
 * then clears those fields again on unbind. bind looks up each view by resource id in the source,
 * casts it to the field's widget type and stores it on the target. The description string passed
 * with each lookup is what the library reports if a required view is missing or has the wrong
 * type. unbind nulls every field set here, so the holder stops referencing the row's views.
 */
package com.ixririo.adspace.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixririo.adspace.R;

public class BillboardAdapter$Holder$$ViewBinder<T extends BillboardAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_billboard_checkbox, "field 'mCheckbox' and method 'onButtonClick'");
    target.mCheckbox = finder.castView(view, R.id.item_billboard_checkbox, "field 'mCheckbox'");
    // The checkbox and the interest button both call the same onButtonClick, so the holder gets no
    // indication of which one was tapped; the debouncing listener drops a second click that
    // arrives while a previous one is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.item_billboard_image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.item_billboard_image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.item_billboard_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.item_billboard_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.item_billboard_location, "field 'mLocation'");
    target.mLocation = finder.castView(view, R.id.item_billboard_location, "field 'mLocation'");
    view = finder.findRequiredView(source, R.id.item_billboard_time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.item_billboard_time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.item_billboard_price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.item_billboard_price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.item_billboard_type, "field 'mType'");
    target.mType = finder.castView(view, R.id.item_billboard_type, "field 'mType'");
    view = finder.findRequiredView(source, R.id.item_billboard_btn_interest, "field 'mBtnInterest' and method 'onButtonClick'");
    target.mBtnInterest = finder.castView(view, R.id.item_billboard_btn_interest, "field 'mBtnInterest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.item_billboard_state, "field 'mState'");
    target.mState = finder.castView(view, R.id.item_billboard_state, "field 'mState'");
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared; the click listeners set in bind stay on the views.
    target.mCheckbox = null;
    target.mImage = null;
    target.mName = null;
    target.mLocation = null;
    target.mTime = null;
    target.mPrice = null;
    target.mType = null;
    target.mBtnInterest = null;
    target.mState = null;
  }
}
