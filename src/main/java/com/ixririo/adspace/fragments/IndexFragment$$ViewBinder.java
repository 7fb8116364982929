/*
 * Binds three views of the fragment's layout to its fields by resource id, and makes a tap on the
 * location label call the fragment's city-switch method. unbind clears the same three fields. Each
 * lookup is required, so bind fails if the layout lacks any of these ids.
 */
package com.ixririo.adspace.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixririo.adspace.R;

public class IndexFragment$$ViewBinder<T extends IndexFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.index_loc, "field 'mSwitchLoc' and method 'switchLoc'");
    target.mSwitchLoc = finder.castView(view, R.id.index_loc, "field 'mSwitchLoc'");
    // The click goes through ButterKnife's debouncing listener, which drops a second click that
    // arrives before the first has been handled, so switchLoc is not run twice for one quick
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchLoc();
      }
    });
    view = finder.findRequiredView(source, R.id.index_list, "field 'mList'");
    target.mList = finder.castView(view, R.id.index_list, "field 'mList'");
    view = finder.findRequiredView(source, R.id.index_search, "field 'mKeyWords'");
    target.mKeyWords = finder.castView(view, R.id.index_search, "field 'mKeyWords'");
  }

  @Override
  public void unbind(T target) {
    target.mSwitchLoc = null;
    target.mList = null;
    target.mKeyWords = null;
  }
}
