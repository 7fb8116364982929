/*
 * Connects RegisterStep1Activity's phone, code, get-code button and countdown views to its fields,
 * and routes clicks on the get-code and next views to getVCode and next. Each view is looked up by
 * id and must exist, or the lookup fails with the quoted description. Clicks pass through
 * debouncing listeners that drop rapid repeats. unbind clears the four view fields but not the
 * listeners.
 */
package com.ixririo.adspace.activities.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixririo.adspace.R;

public class RegisterStep1Activity$$ViewBinder<T extends RegisterStep1Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.register_1_phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.register_1_phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.register_1_pwd, "field 'mVCode'");
    target.mVCode = finder.castView(view, R.id.register_1_pwd, "field 'mVCode'");
    view = finder.findRequiredView(source, R.id.register_1_verify, "field 'mBVCode' and method 'getVCode'");
    target.mBVCode = finder.castView(view, R.id.register_1_verify, "field 'mBVCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getVCode();
      }
    });
    // mCount has no click handler; it only displays the countdown.
    view = finder.findRequiredView(source, R.id.register_1_count, "field 'mCount'");
    target.mCount = finder.castView(view, R.id.register_1_count, "field 'mCount'");
    view = finder.findRequiredView(source, R.id.register_1_next, "method 'next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mPhone = null;
    target.mVCode = null;
    target.mBVCode = null;
    target.mCount = null;
  }
}
