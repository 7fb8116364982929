/*
 * Connects a LeaveMessageAdapter.Holder to its row views: bind stores the avatar, title, content
 * and date views, and makes a long press on the row root call the holder's del(). unbind nulls
 * only the four stored fields.
 */
package com.ixririo.adspace.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.ixririo.adspace.R;

public class LeaveMessageAdapter$Holder$$ViewBinder<T extends LeaveMessageAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.leave_message_icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.leave_message_icon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.leave_message_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.leave_message_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.leave_message_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.leave_message_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.leave_message_date, "field 'mDate'");
    target.mDate = finder.castView(view, R.id.leave_message_date, "field 'mDate'");
    view = finder.findRequiredView(source, R.id.item_message_root, "method 'del'");
    // The long-click result is del()'s return value, so the press counts as handled only when
    // del() returns true. This is a plain listener with no debouncing.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.del();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mIcon = null;
    target.mTitle = null;
    target.mContent = null;
    target.mDate = null;
  }
}
