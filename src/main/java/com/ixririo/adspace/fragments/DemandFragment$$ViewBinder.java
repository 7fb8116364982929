/*
 * Binds DemandFragment.mList to the view with id supply_list, throwing if that view is missing or
 * has the wrong type. unbind clears mList so the fragment stops holding the view.
 */
package com.ixririo.adspace.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.ixririo.adspace.R;

public class DemandFragment$$ViewBinder<T extends com.ixririo.adspace.fragments.DemandFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.supply_list, "field 'mList'");
    target.mList = finder.castView(view, R.id.supply_list, "field 'mList'");
  }

  @Override
  public void unbind(T target) {
    target.mList = null;
  }
}
