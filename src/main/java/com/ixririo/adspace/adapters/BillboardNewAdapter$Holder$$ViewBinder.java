/*
 * Wires the views of one billboard list row into a BillboardNewAdapter.Holder and hooks up the
 * row's three click entry points. Each id is looked up as required. Most views are cast to the
 * field's declared type, while mPriceLeft and mPriceRight are plain View fields and are assigned
 * without a cast. The interest button and the row root get DebouncingOnClickListener wrappers,
 * which drop repeat clicks that arrive before the previous click has finished. The root also gets
 * a long-click listener. unbind clears the eleven fields but leaves these listeners in place.
 */
package com.ixririo.adspace.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixririo.adspace.R;

public class BillboardNewAdapter$Holder$$ViewBinder<T extends BillboardNewAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_billboard_image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.item_billboard_image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.item_billboard_type_special, "field 'mSpecial'");
    target.mSpecial = finder.castView(view, R.id.item_billboard_type_special, "field 'mSpecial'");
    view = finder.findRequiredView(source, R.id.item_billboard_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.item_billboard_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.item_billboard_location, "field 'mLocation'");
    target.mLocation = finder.castView(view, R.id.item_billboard_location, "field 'mLocation'");
    view = finder.findRequiredView(source, R.id.item_billboard_price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.item_billboard_price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.item_billboard_price_right, "field 'mPriceRight'");
    target.mPriceRight = view;
    view = finder.findRequiredView(source, R.id.item_billboard_price_left, "field 'mPriceLeft'");
    target.mPriceLeft = view;
    view = finder.findRequiredView(source, R.id.item_billboard_price_container, "field 'mPriceContainer'");
    target.mPriceContainer = finder.castView(view, R.id.item_billboard_price_container, "field 'mPriceContainer'");
    view = finder.findRequiredView(source, R.id.item_billboard_price_unit, "field 'mPriceUnit'");
    target.mPriceUnit = finder.castView(view, R.id.item_billboard_price_unit, "field 'mPriceUnit'");
    view = finder.findRequiredView(source, R.id.item_billboard_type, "field 'mType'");
    target.mType = finder.castView(view, R.id.item_billboard_type, "field 'mType'");
    // The description names both the field and the click method, so a missing button is reported
    // against both of them.
    view = finder.findRequiredView(source, R.id.item_billboard_btn_interest, "field 'mBtnInterest' and method 'onButtonClick'");
    target.mBtnInterest = finder.castView(view, R.id.item_billboard_btn_interest, "field 'mBtnInterest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onButtonClick();
      }
    });
    // The root id is used only to attach listeners and is not stored in any field.
    view = finder.findRequiredView(source, R.id.item_billboard_new_root, "method 'onItemClick' and method 'OnItemLongClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemClick();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public boolean onLongClick(View p0) {
        // The holder's return value becomes the long-click result. OnItemLongClick always returns
        // false, so the long press is reported as not consumed, and the view may go on to handle
        // the touch as a normal click as well.
        return target.OnItemLongClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mImage = null;
    target.mSpecial = null;
    target.mName = null;
    target.mLocation = null;
    target.mPrice = null;
    target.mPriceRight = null;
    target.mPriceLeft = null;
    target.mPriceContainer = null;
    target.mPriceUnit = null;
    target.mType = null;
    target.mBtnInterest = null;
  }
}
