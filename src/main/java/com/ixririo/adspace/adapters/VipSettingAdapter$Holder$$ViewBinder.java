/*
 * Looks up the six views of one item_commodity row in a source object and assigns them to a
 * VipSettingAdapter.Holder, and unbind clears them. Each lookup is required, so a missing id fails
 * during bind rather than later in afterDataBind or onClick.
 */
package com.ixririo.adspace.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixririo.adspace.R;

public class VipSettingAdapter$Holder$$ViewBinder<T extends VipSettingAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_commodity_time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.item_commodity_time, "field 'mTime'");
    // content is declared as a plain View, so the found view is stored directly without a castView
    // step.
    target.content = finder.findRequiredView(source, R.id.item_commodity_content, "field 'content'");
    view = finder.findRequiredView(source, R.id.item_commodity_discount, "field 'discount'");
    target.discount = finder.castView(view, R.id.item_commodity_discount, "field 'discount'");
    view = finder.findRequiredView(source, R.id.item_commodity_real_month, "field 'realMonth'");
    target.realMonth = finder.castView(view, R.id.item_commodity_real_month, "field 'realMonth'");
    view = finder.findRequiredView(source, R.id.item_commodity_real_price, "field 'realPrice'");
    target.realPrice = finder.castView(view, R.id.item_commodity_real_price, "field 'realPrice'");
    view = finder.findRequiredView(source, R.id.item_commodity_price_label, "field 'priceLabel'");
    target.priceLabel = finder.castView(view, R.id.item_commodity_price_label, "field 'priceLabel'");
  }

  /**
   * After this runs, the holder's fields stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mTime = null;
    target.content = null;
    target.discount = null;
    target.realMonth = null;
    target.realPrice = null;
    target.priceLabel = null;
  }
}
