/*
 * Connects ReleaseSDActivity's fields and click handlers to its inflated layout. bind looks up
 * each view by id in source, casts it to the field's type and stores it on the target, then
 * attaches click listeners that call submit and uploadPic. unbind clears the same twenty view
 * fields so the activity stops holding those views. bind has to run before the activity reads any
 * of these fields, because until then they are null.
 */
package com.ixririo.adspace.activities.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixririo.adspace.R;

public class ReleaseSDActivity$$ViewBinder<T extends com.ixririo.adspace.activities.mine.ReleaseSDActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error that quotes the given field or method text when an id is
   * absent from source. castView fails the same way when the view's type does not match the field.
   * Every id listed here must therefore exist, with a matching widget type, in the layout the
   * activity inflates.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.release_sd_header, "field 'titleView'");
    // titleView is declared as a plain View, so it is stored without a castView step, unlike every
    // other field.
    target.titleView = view;
    view = finder.findRequiredView(source, R.id.release_sd_keyword, "field 'mKeyword'");
    target.mKeyword = finder.castView(view, R.id.release_sd_keyword, "field 'mKeyword'");
    view = finder.findRequiredView(source, R.id.release_sd_type1_container, "field 'mType1'");
    target.mType1 = finder.castView(view, R.id.release_sd_type1_container, "field 'mType1'");
    view = finder.findRequiredView(source, R.id.release_sd_location, "field 'mLocation'");
    target.mLocation = finder.castView(view, R.id.release_sd_location, "field 'mLocation'");
    view = finder.findRequiredView(source, R.id.release_sd_size, "field 'mSize'");
    target.mSize = finder.castView(view, R.id.release_sd_size, "field 'mSize'");
    view = finder.findRequiredView(source, R.id.release_sd_spec, "field 'mSpec'");
    target.mSpec = finder.castView(view, R.id.release_sd_spec, "field 'mSpec'");
    view = finder.findRequiredView(source, R.id.release_sd_type3_container, "field 'mType3'");
    target.mType3 = finder.castView(view, R.id.release_sd_type3_container, "field 'mType3'");
    view = finder.findRequiredView(source, R.id.release_sd_type3_size, "field 'mType3Size'");
    target.mType3Size = finder.castView(view, R.id.release_sd_type3_size, "field 'mType3Size'");
    view = finder.findRequiredView(source, R.id.release_sd_def, "field 'mDef'");
    target.mDef = finder.castView(view, R.id.release_sd_def, "field 'mDef'");
    view = finder.findRequiredView(source, R.id.release_sd_kind, "field 'mKind'");
    target.mKind = finder.castView(view, R.id.release_sd_kind, "field 'mKind'");
    view = finder.findRequiredView(source, R.id.release_sd_type4_container, "field 'mType4'");
    target.mType4 = finder.castView(view, R.id.release_sd_type4_container, "field 'mType4'");
    view = finder.findRequiredView(source, R.id.release_sd_var, "field 'mVar'");
    target.mVar = finder.castView(view, R.id.release_sd_var, "field 'mVar'");
    view = finder.findRequiredView(source, R.id.release_sd_carbon, "field 'mCarbon'");
    target.mCarbon = finder.castView(view, R.id.release_sd_carbon, "field 'mCarbon'");
    view = finder.findRequiredView(source, R.id.release_sd_grade, "field 'mGrade'");
    target.mGrade = finder.castView(view, R.id.release_sd_grade, "field 'mGrade'");
    view = finder.findRequiredView(source, R.id.release_sd_img, "field 'mUploadImg'");
    target.mUploadImg = finder.castView(view, R.id.release_sd_img, "field 'mUploadImg'");
    view = finder.findRequiredView(source, R.id.release_sd_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.release_sd_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.release_sd_detail, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.release_sd_detail, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.release_sd_price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.release_sd_price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.release_sd_contact, "field 'mContact'");
    target.mContact = finder.castView(view, R.id.release_sd_contact, "field 'mContact'");
    view = finder.findRequiredView(source, R.id.release_sd_phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.release_sd_phone, "field 'mPhone'");
    // The submit and picture views are looked up only to attach listeners; neither is kept in a
    // field, so unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.release_sd_submit, "method 'submit'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on submit calls
    // target.submit once rather than sending two requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.submit();
        }
      });
    view = finder.findRequiredView(source, R.id.release_sd_pic, "method 'uploadPic'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.uploadPic();
        }
      });
  }

  /**
   * Nulls exactly the twenty fields that bind assigned. The two click listeners stay attached to
   * their views and still refer to target.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.mKeyword = null;
    target.mType1 = null;
    target.mLocation = null;
    target.mSize = null;
    target.mSpec = null;
    target.mType3 = null;
    target.mType3Size = null;
    target.mDef = null;
    target.mKind = null;
    target.mType4 = null;
    target.mVar = null;
    target.mCarbon = null;
    target.mGrade = null;
    target.mUploadImg = null;
    target.mTitle = null;
    target.mContent = null;
    target.mPrice = null;
    target.mContact = null;
    target.mPhone = null;
  }
}
