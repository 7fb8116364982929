/*
 * Connects the personal step-1 form's two text inputs to the fragment's fields. It also gives the
 * next button a debouncing click listener that calls next. Both lookups use findRequiredView, so a
 * missing id fails at binding time. unbind nulls the two fields and leaves the listener in place.
 */
package com.ixririo.adspace.fragments.authorize;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixririo.adspace.R;

public class PersonalAuthorizeStep1Fragment$$ViewBinder<T extends PersonalAuthorizeStep1Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.personal_authorize_step1_username, "field 'mUsername'");
    target.mUsername = finder.castView(view, R.id.personal_authorize_step1_username, "field 'mUsername'");
    view = finder.findRequiredView(source, R.id.personal_authorize_step1_id_number, "field 'mIdNumber'");
    target.mIdNumber = finder.castView(view, R.id.personal_authorize_step1_id_number, "field 'mIdNumber'");
    // The next button is looked up only to attach its listener; no field keeps it.
    view = finder.findRequiredView(source, R.id.personal_authorize_step1_next, "method 'next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  /**
   * Only the two input references are cleared.
   */
  @Override public void unbind(T target) {
    target.mUsername = null;
    target.mIdNumber = null;
  }
}
