/*
 * Connects an IntegralExchangeAdapter.Holder to its row views. bind stores the icon, title, score
 * and publish-time views in the holder. It also routes clicks on the exchange button to exchange()
 * and clicks on the row root to toDetail(). Those two views are not kept in fields, so unbind
 * nulls only the four stored views, and the listeners stay on the views.
 */
package com.ixririo.adspace.adapters;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixririo.adspace.R;

public class IntegralExchangeAdapter$Holder$$ViewBinder<T extends IntegralExchangeAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_integral_exchange_icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.item_integral_exchange_icon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.item_integral_exchange_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.item_integral_exchange_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.item_integral_exchange_score, "field 'mScore'");
    target.mScore = finder.castView(view, R.id.item_integral_exchange_score, "field 'mScore'");
    view = finder.findRequiredView(source, R.id.item_integral_exchange_publish_time, "field 'mPublishTime'");
    target.mPublishTime = finder.castView(view, R.id.item_integral_exchange_publish_time, "field 'mPublishTime'");
    // The description names only the method because no field holds this view; findRequiredView
    // still throws if the layout lacks it.
    view = finder.findRequiredView(source, R.id.item_integral_exchange_exchange, "method 'exchange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exchange();
      }
    });
    view = finder.findRequiredView(source, R.id.item_integral_exchange_root, "method 'toDetail'");
    // Debounced like the exchange button, so a second tap that comes right after the first is
    // ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDetail();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mIcon = null;
    target.mTitle = null;
    target.mScore = null;
    target.mPublishTime = null;
  }
}
