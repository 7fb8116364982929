/*
 * Wires RegisterStep2Activity's views to its fields and click handlers. bind looks up each
 * required view by id, casts it into the matching field, and attaches click listeners that call
 * agreement and register. unbind nulls the five view fields. bind must run before the activity
 * reads those fields or expects its handlers to fire, and each description string only labels a
 * view in the error raised when it is missing.
 */
package com.ixririo.adspace.activities.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixririo.adspace.R;

public class RegisterStep2Activity$$ViewBinder<T extends RegisterStep2Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, so every field here is
    // non-null once bind returns; castView converts the view to the field's declared type,
    // EditText for the first four and CheckBox for mAccept.
    view = finder.findRequiredView(source, R.id.register_2_account, "field 'mName'");
    target.mName = finder.castView(view, R.id.register_2_account, "field 'mName'");
    view = finder.findRequiredView(source, R.id.register_2_email, "field 'mEmail'");
    target.mEmail = finder.castView(view, R.id.register_2_email, "field 'mEmail'");
    view = finder.findRequiredView(source, R.id.register_2_pwd, "field 'mPwd'");
    target.mPwd = finder.castView(view, R.id.register_2_pwd, "field 'mPwd'");
    view = finder.findRequiredView(source, R.id.register_2_pwd_confirm, "field 'mPwdConfirm'");
    target.mPwdConfirm = finder.castView(view, R.id.register_2_pwd_confirm, "field 'mPwdConfirm'");
    view = finder.findRequiredView(source, R.id.register_2_agree, "field 'mAccept'");
    target.mAccept = finder.castView(view, R.id.register_2_agree, "field 'mAccept'");
    // The agreement link and submit button back no field, and the shared view local is reassigned
    // after each listener is attached.
    view = finder.findRequiredView(source, R.id.register_2_to_agreement, "method 'agreement'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.agreement();
        }
      });
    view = finder.findRequiredView(source, R.id.register_2_submit, "method 'register'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.register();
        }
      });
  }

  /**
   * Only the view fields are cleared; listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mName = null;
    target.mEmail = null;
    target.mPwd = null;
    target.mPwdConfirm = null;
    target.mAccept = null;
  }
}
