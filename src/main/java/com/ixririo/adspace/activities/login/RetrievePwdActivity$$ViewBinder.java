/*
 * Connects RetrievePwdActivity's views: bind finds each required view by id and casts it into the
 * phone, code, password, confirmation, verify-button and countdown fields, then hooks clicks on
 * the verify button to getVcode and on the submit button to submit. Both listeners suppress rapid
 * repeat clicks. unbind clears those six fields and nothing else.
 */
package com.ixririo.adspace.activities.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixririo.adspace.R;

public class RetrievePwdActivity$$ViewBinder<T extends RetrievePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.retrieve_account, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.retrieve_account, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.retrieve_verify, "field 'mVerify'");
    target.mVerify = finder.castView(view, R.id.retrieve_verify, "field 'mVerify'");
    view = finder.findRequiredView(source, R.id.retrieve_pwd, "field 'mPwd'");
    target.mPwd = finder.castView(view, R.id.retrieve_pwd, "field 'mPwd'");
    view = finder.findRequiredView(source, R.id.retrieve_pwd_confirm, "field 'mPwdConfirm'");
    target.mPwdConfirm = finder.castView(view, R.id.retrieve_pwd_confirm, "field 'mPwdConfirm'");
    // The verify button is both a field and a click target, so one lookup serves the cast and the
    // listener; its description names both uses so a missing-view error reports each.
    view = finder.findRequiredView(source, R.id.retrieve_btn_verify, "field 'mBtnVerify' and method 'getVcode'");
    target.mBtnVerify = finder.castView(view, R.id.retrieve_btn_verify, "field 'mBtnVerify'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.getVcode();
        }
      });
    // mCount is only bound here; the activity swaps its visibility with mBtnVerify during the
    // countdown.
    view = finder.findRequiredView(source, R.id.retrieve_count, "field 'mCount'");
    target.mCount = finder.castView(view, R.id.retrieve_count, "field 'mCount'");
    // Submit has no field, so its view is fetched only to attach the listener.
    view = finder.findRequiredView(source, R.id.retrieve_submit, "method 'submit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.submit();
        }
      });
  }

  /**
   * Listeners set in bind stay on their views after these fields are nulled.
   */
  @Override public void unbind(T target) {
    target.mPhone = null;
    target.mVerify = null;
    target.mPwd = null;
    target.mPwdConfirm = null;
    target.mBtnVerify = null;
    target.mCount = null;
  }
}
