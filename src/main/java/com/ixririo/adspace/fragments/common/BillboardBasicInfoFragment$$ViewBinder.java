/*
 * Binds the eight text views of the billboard basic-info fragment from a layout source and
 * releases them again. `bind` looks up each id with `findRequiredView`, which raises an error when
 * the id is absent. It then casts the view to the field's declared type. `unbind` clears the same
 * eight fields, so the fragment keeps no view references after its views go away.
 */
package com.ixririo.adspace.fragments.common;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixririo.adspace.R;

public class BillboardBasicInfoFragment$$ViewBinder<T extends com.ixririo.adspace.fragments.common.BillboardBasicInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted strings only name the field in the error message raised when a view is missing or
   * has the wrong type; they do not affect a successful lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.basic_express_way, "field 'mExpress'");
    target.mExpress = finder.castView(view, R.id.basic_express_way, "field 'mExpress'");
    view = finder.findRequiredView(source, R.id.basic_orientation, "field 'mOrientation'");
    target.mOrientation = finder.castView(view, R.id.basic_orientation, "field 'mOrientation'");
    view = finder.findRequiredView(source, R.id.basic_form, "field 'mForm'");
    target.mForm = finder.castView(view, R.id.basic_form, "field 'mForm'");
    view = finder.findRequiredView(source, R.id.basic_standard, "field 'mStandard'");
    target.mStandard = finder.castView(view, R.id.basic_standard, "field 'mStandard'");
    view = finder.findRequiredView(source, R.id.basic_number, "field 'mNumber'");
    target.mNumber = finder.castView(view, R.id.basic_number, "field 'mNumber'");
    view = finder.findRequiredView(source, R.id.basic_shading, "field 'mShading'");
    target.mShading = finder.castView(view, R.id.basic_shading, "field 'mShading'");
    view = finder.findRequiredView(source, R.id.basic_contacts, "field 'mContacts'");
    target.mContacts = finder.castView(view, R.id.basic_contacts, "field 'mContacts'");
    view = finder.findRequiredView(source, R.id.basic_tel, "field 'mTel'");
    target.mTel = finder.castView(view, R.id.basic_tel, "field 'mTel'");
  }

  /**
   * Clears every field that `bind` set, in the same order, so `mExpress` being null is a reliable
   * sign that none of the views are available.
   */
  @Override public void unbind(T target) {
    target.mExpress = null;
    target.mOrientation = null;
    target.mForm = null;
    target.mStandard = null;
    target.mNumber = null;
    target.mShading = null;
    target.mContacts = null;
    target.mTel = null;
  }
}
