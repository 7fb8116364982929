/*
 * Fills the fields of a PurchaseFilterTitleAdapter from its title view: bind looks up ten required
 * views by id, keeping the price, time and length buttons, the divider and the three indicators as
 * plain Views and casting the three sort icons to ImageView. unbind sets every field back to null.
 * The adapter's constructor relies on bind having set all of them before it sets listeners and
 * visibility.
 */
package com.ixririo.adspace.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixririo.adspace.R;

public class PurchaseFilterTitleAdapter$$ViewBinder<T extends PurchaseFilterTitleAdapter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails when the id is absent from the title view; the quoted text names the field
    // in the resulting error.
    view = finder.findRequiredView(source, R.id.search_filter_price, "field 'btnPrice'");
    target.btnPrice = view;
    view = finder.findRequiredView(source, R.id.search_filter_price_img, "field 'priceImg'");
    // castView fails if the view at this id is not an ImageView.
    target.priceImg = finder.castView(view, R.id.search_filter_price_img, "field 'priceImg'");
    view = finder.findRequiredView(source, R.id.search_filter_divider, "field 'dividerView'");
    target.dividerView = view;
    view = finder.findRequiredView(source, R.id.search_filter_time, "field 'btnTime'");
    target.btnTime = view;
    view = finder.findRequiredView(source, R.id.search_filter_time_img, "field 'timeImg'");
    target.timeImg = finder.castView(view, R.id.search_filter_time_img, "field 'timeImg'");
    view = finder.findRequiredView(source, R.id.search_filter_length, "field 'btnLength'");
    target.btnLength = view;
    view = finder.findRequiredView(source, R.id.search_filter_length_img, "field 'lengthImg'");
    target.lengthImg = finder.castView(view, R.id.search_filter_length_img, "field 'lengthImg'");
    view = finder.findRequiredView(source, R.id.search_filter_title_indicator_1, "field 'indicator1'");
    target.indicator1 = view;
    view = finder.findRequiredView(source, R.id.search_filter_title_indicator_2, "field 'indicator2'");
    target.indicator2 = view;
    view = finder.findRequiredView(source, R.id.search_filter_title_indicator_3, "field 'indicator3'");
    target.indicator3 = view;
  }

  @Override public void unbind(T target) {
    target.btnPrice = null;
    target.priceImg = null;
    target.dividerView = null;
    target.btnTime = null;
    target.timeImg = null;
    target.btnLength = null;
    target.lengthImg = null;
    target.indicator1 = null;
    target.indicator2 = null;
    target.indicator3 = null;
  }
}
