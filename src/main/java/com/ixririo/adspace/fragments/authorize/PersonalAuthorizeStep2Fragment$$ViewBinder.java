/*
 * Wires the three views of the second personal-authorization step into the fragment. Each view is
 * looked up by id, cast into its field and given a click listener that calls the matching fragment
 * method, and unbind clears the same three fields.
 */
package com.ixririo.adspace.fragments.authorize;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixririo.adspace.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class PersonalAuthorizeStep2Fragment$$ViewBinder<T extends PersonalAuthorizeStep2Fragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the layout has no view with this id, findRequiredView raises an error whose message
    // quotes this field-and-method text.
    view = finder.findRequiredView(source, R.id.personal_authorize_step2_front, "field 'mFront' and method 'front'");
    target.mFront = finder.castView(view, R.id.personal_authorize_step2_front, "field 'mFront'");
    // The debouncing listener suppresses rapid repeat taps, so a quick double tap calls front()
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.front();
      }
    });
    view = finder.findRequiredView(source, R.id.personal_authorize_step2_back, "field 'mBack' and method 'back'");
    target.mBack = finder.castView(view, R.id.personal_authorize_step2_back, "field 'mBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.personal_authorize_step2_submit, "field 'mSubmit' and method 'submit'");
    target.mSubmit = finder.castView(view, R.id.personal_authorize_step2_submit, "field 'mSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.submit();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mFront = null;
    target.mBack = null;
    target.mSubmit = null;
  }
}
