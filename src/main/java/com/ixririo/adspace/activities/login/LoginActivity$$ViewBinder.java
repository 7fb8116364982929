/*
 * Connects LoginActivity's phone, password and delete-password views to its fields. It routes
 * clicks on five views (the delete button, submit, title-bar back, register and find-password) to
 * delPwd, login, back, register and resetPwd. Each view is looked up by id with findRequiredView,
 * which fails with the quoted description if the layout lacks it, and each click passes through a
 * debouncing listener that drops rapid repeat clicks. unbind nulls the three view fields only and
 * leaves the click listeners attached.
 */
package com.ixririo.adspace.activities.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixririo.adspace.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.login_phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.login_pwd, "field 'mPwd'");
    target.mPwd = finder.castView(view, R.id.login_pwd, "field 'mPwd'");
    view = finder.findRequiredView(source, R.id.login_delete_pwd, "field 'mDel' and method 'delPwd'");
    target.mDel = finder.castView(view, R.id.login_delete_pwd, "field 'mDel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.delPwd();
      }
    });
    view = finder.findRequiredView(source, R.id.login_submit, "method 'login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.login();
      }
    });
    // The back button is bound by the title-bar id, so the login layout must contain a view with
    // that id.
    view = finder.findRequiredView(source, R.id.title_bar_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.login_to_register, "method 'register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.register();
      }
    });
    view = finder.findRequiredView(source, R.id.login_find_pwd, "method 'resetPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.resetPwd();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mPhone = null;
    target.mPwd = null;
    target.mDel = null;
  }
}
