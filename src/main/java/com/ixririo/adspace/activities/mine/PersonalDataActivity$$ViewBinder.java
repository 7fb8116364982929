/*
 * Binds PersonalDataActivity to its inflated layout through ButterKnife's ViewBinder contract.
 * bind looks up each view by resource id, casts it into the matching activity field, and attaches
 * click listeners that forward to the activity's handler methods; unbind later drops the field
 * references. Every lookup is required, and its description string names the field or method
 * reported when a view is missing or has the wrong type.
 */
package com.ixririo.adspace.activities.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixririo.adspace.R;

public class PersonalDataActivity$$ViewBinder<T extends PersonalDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each listener is attached to the view found just
    // before it, so separating a lookup from its setOnClickListener would wire a handler to the
    // wrong view.
    View view;
    view = finder.findRequiredView(source, R.id.personal_icon, "field 'mIcon' and method 'editIcon'");
    target.mIcon = finder.castView(view, R.id.personal_icon, "field 'mIcon'");
    // DebouncingOnClickListener ignores clicks that follow one another in rapid succession, so a
    // quick double tap opens the photo chooser only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editIcon();
      }
    });
    view = finder.findRequiredView(source, R.id.personal_et_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.personal_et_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.personal_sex_group, "field 'mSexGroup'");
    target.mSexGroup = finder.castView(view, R.id.personal_sex_group, "field 'mSexGroup'");
    view = finder.findRequiredView(source, R.id.personal_btn_male, "field 'mMale'");
    target.mMale = finder.castView(view, R.id.personal_btn_male, "field 'mMale'");
    view = finder.findRequiredView(source, R.id.personal_btn_female, "field 'mFemale'");
    target.mFemale = finder.castView(view, R.id.personal_btn_female, "field 'mFemale'");
    view = finder.findRequiredView(source, R.id.personal_et_age, "field 'mAge' and method 'selectBirth'");
    target.mAge = finder.castView(view, R.id.personal_et_age, "field 'mAge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBirth();
      }
    });
    view = finder.findRequiredView(source, R.id.personal_et_email, "field 'mEmail'");
    target.mEmail = finder.castView(view, R.id.personal_et_email, "field 'mEmail'");
    view = finder.findRequiredView(source, R.id.personal_et_company, "field 'mCompany'");
    target.mCompany = finder.castView(view, R.id.personal_et_company, "field 'mCompany'");
    view = finder.findRequiredView(source, R.id.personal_et_job, "field 'mJob'");
    target.mJob = finder.castView(view, R.id.personal_et_job, "field 'mJob'");
    view = finder.findRequiredView(source, R.id.personal_et_location, "field 'mLocation' and method 'selectLocation'");
    target.mLocation = finder.castView(view, R.id.personal_et_location, "field 'mLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectLocation();
      }
    });
    view = finder.findRequiredView(source, R.id.personal_et_address, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.personal_et_address, "field 'mAddress'");
    // The back, choose and submit views are looked up only to receive listeners and are not kept
    // in fields. The choose view calls the same editIcon as the icon itself, so either one opens
    // the photo helper.
    view = finder.findRequiredView(source, R.id.title_bar_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.personal_choose, "method 'editIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editIcon();
      }
    });
    view = finder.findRequiredView(source, R.id.personal_btn_submit, "method 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls the eleven view fields assigned in bind so the activity no longer references the
    // layout's views; views bound only for clicks have no field to clear.
    target.mIcon = null;
    target.mName = null;
    target.mSexGroup = null;
    target.mMale = null;
    target.mFemale = null;
    target.mAge = null;
    target.mEmail = null;
    target.mCompany = null;
    target.mJob = null;
    target.mLocation = null;
    target.mAddress = null;
  }
}
