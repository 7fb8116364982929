/*
 * Attaches debouncing click listeners to the authorize_personal and authorize_enterprise views of
 * a SelectAuthorizeTypeActivity. The listeners forward taps to toPersonalAuthorize and
 * toCompanyAuthorize. No fields are bound, so unbind has nothing to clear.
 */
package com.ixririo.adspace.activities.mine.authorize;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixririo.adspace.R;

public class SelectAuthorizeTypeActivity$$ViewBinder<T extends com.ixririo.adspace.activities.mine.authorize.SelectAuthorizeTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind( final ButterKnife.Finder finder,  final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.authorize_personal, "method 'toPersonalAuthorize'");
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not start the next
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.toPersonalAuthorize();
      }
    });
    view = finder.findRequiredView(source, R.id.authorize_enterprise, "method 'toCompanyAuthorize'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.toCompanyAuthorize();
      }
    });
  }

  @Override
  public void unbind( T target) {
  }
}
