/*
 * Connects the enterprise step-1 form's views to the fragment and wires its next button. bind
 * looks up each required view by id in source, casts it to the field's type and stores it on
 * target. It then attaches a debouncing click listener to the next button that calls next. unbind
 * nulls the same six view fields but leaves that listener in place.
 */
package com.ixririo.adspace.fragments.authorize;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixririo.adspace.R;

public class EnterpriseAuthorizeStep1Fragment$$ViewBinder<T extends EnterpriseAuthorizeStep1Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, and the quoted text names the
    // field in that error; castView reuses the id and text for a failed cast.
    view = finder.findRequiredView(source, R.id.enterprise_authorize_step1_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.enterprise_authorize_step1_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.enterprise_authorize_step1_client, "field 'mClient'");
    target.mClient = finder.castView(view, R.id.enterprise_authorize_step1_client, "field 'mClient'");
    view = finder.findRequiredView(source, R.id.enterprise_authorize_step1_contacts, "field 'mContacts'");
    target.mContacts = finder.castView(view, R.id.enterprise_authorize_step1_contacts, "field 'mContacts'");
    view = finder.findRequiredView(source, R.id.enterprise_authorize_group, "field 'mGroup'");
    target.mGroup = finder.castView(view, R.id.enterprise_authorize_group, "field 'mGroup'");
    view = finder.findRequiredView(source, R.id.enterprise_authorize_btn_new, "field 'mRadioNew'");
    target.mRadioNew = finder.castView(view, R.id.enterprise_authorize_btn_new, "field 'mRadioNew'");
    view = finder.findRequiredView(source, R.id.enterprise_authorize_btn_old, "field 'mRadioOld'");
    target.mRadioOld = finder.castView(view, R.id.enterprise_authorize_btn_old, "field 'mRadioOld'");
    view = finder.findRequiredView(source, R.id.enterprise_authorize_step1_next, "method 'next'");
    // DebouncingOnClickListener drops a click that arrives before its previous click has been
    // reset on the main thread, so a quick double tap calls next once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  /**
   * Only the view references are cleared; target keeps its other state, and the next button is not
   * touched here.
   */
  @Override public void unbind(T target) {
    target.mName = null;
    target.mClient = null;
    target.mContacts = null;
    target.mGroup = null;
    target.mRadioNew = null;
    target.mRadioOld = null;
  }
}
