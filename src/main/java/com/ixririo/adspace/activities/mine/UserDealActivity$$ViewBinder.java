/*
 * Binds the WebView with id user_deal_web into a UserDealActivity's webView field and clears that
 * field on unbind; no click listeners are attached.
 */
package com.ixririo.adspace.activities.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.ixririo.adspace.R;

public class UserDealActivity$$ViewBinder<T extends com.ixririo.adspace.activities.mine.UserDealActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind( final ButterKnife.Finder finder,  final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_deal_web, "field 'webView'");
    target.webView = finder.castView(view, R.id.user_deal_web, "field 'webView'");
  }

  @Override
  public void unbind( T target) {
    target.webView = null;
  }
}
