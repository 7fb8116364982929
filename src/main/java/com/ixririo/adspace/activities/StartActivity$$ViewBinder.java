/*
 * Binds StartActivity's GIF view and pager by resource id and casts each to the type of its field,
 * then nulls both fields on unbind. The quoted names appear only in lookup error messages.
 */
package com.ixririo.adspace.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.ixririo.adspace.R;

public class StartActivity$$ViewBinder<T extends com.ixririo.adspace.activities.StartActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.as_icon, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.as_icon, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.as_pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.as_pager, "field 'pager'");
  }

  @Override public void unbind(T target) {
    target.mBack = null;
    target.pager = null;
  }
}
