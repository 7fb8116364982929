/*
 * Binds ModifyPasswordActivity's old, new and confirm password fields to their EditText views, and
 * sends clicks on the submit button to target.submit() through a debounced listener.
 */
package com.ixririo.adspace.activities.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixririo.adspace.R;

public class ModifyPasswordActivity$$ViewBinder<T extends ModifyPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.modify_password_old, "field 'mOld'");
    target.mOld = finder.castView(view, R.id.modify_password_old, "field 'mOld'");
    view = finder.findRequiredView(source, R.id.modify_password_new, "field 'mNew'");
    target.mNew = finder.castView(view, R.id.modify_password_new, "field 'mNew'");
    view = finder.findRequiredView(source, R.id.modify_password_confirm, "field 'mConfirm'");
    target.mConfirm = finder.castView(view, R.id.modify_password_confirm, "field 'mConfirm'");
    view = finder.findRequiredView(source, R.id.modify_password_submit, "method 'submit'");
    // The listener captures target. unbind clears only the three fields, so the listener stays on
    // the submit view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit();
      }
    });
  }

  /**
   * Only the EditText references are released here.
   */
  @Override public void unbind(T target) {
    target.mOld = null;
    target.mNew = null;
    target.mConfirm = null;
  }
}
