/*
 * Looks up the three views MainActivity needs by resource id, casts each to the type of its field
 * and stores it on the activity. unbind clears the same three fields. The quoted field name passed
 * with each lookup appears only in the message of a failed lookup.
 */
package com.ixririo.adspace.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.ixririo.adspace.R;

public class MainActivity$$ViewBinder<T extends com.ixririo.adspace.activities.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_group, "field 'mGroup'");
    target.mGroup = finder.castView(view, R.id.main_group, "field 'mGroup'");
    view = finder.findRequiredView(source, R.id.main_container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.main_container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.main_message_count, "field 'mMsgCount'");
    target.mMsgCount = finder.castView(view, R.id.main_message_count, "field 'mMsgCount'");
  }

  /**
   * Clearing the fields drops the activity's references to the views once unbinding happens.
   */
  @Override public void unbind(T target) {
    target.mGroup = null;
    target.mContainer = null;
    target.mMsgCount = null;
  }
}
