/*
 * Binds EditMonthDialogFragment.mMonth to the month_dialog_et view and sends clicks on the ok and
 * cancel views to ok() and cancel(). The click handlers use ButterKnife's debouncing listener,
 * which ignores a quick repeat tap. unbind clears only the field and leaves the click listeners on
 * their views.
 */
package com.ixririo.adspace.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixririo.adspace.R;

public class EditMonthDialogFragment$$ViewBinder<T extends com.ixririo.adspace.fragments.EditMonthDialogFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws if the view is missing or cannot be cast to the field's type.
    view = finder.findRequiredView(source, R.id.month_dialog_et, "field 'mMonth'");
    target.mMonth = finder.castView(view, R.id.month_dialog_et, "field 'mMonth'");
    view = finder.findRequiredView(source, R.id.month_dialog_ok, "method 'ok'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.ok();
        }
      });
    view = finder.findRequiredView(source, R.id.month_dialog_cancel, "method 'cancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.cancel();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mMonth = null;
  }
}
