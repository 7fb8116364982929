/*
 * Connects the six tab label and indicator views in a layout to the fields of an
 * AuthorizeTitleFilterAdapter, and clears them again. bind looks up each id as a required view and
 * casts it to the field's type, so a missing id or a view of the wrong type fails during binding
 * instead of showing up later as a null field. unbind sets the same six fields back to null.
 */
package com.ixririo.adspace.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixririo.adspace.R;

public class AuthorizeTitleFilterAdapter$$ViewBinder<T extends AuthorizeTitleFilterAdapter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Ids and field names pair off by position. The unsuffixed id fills mStep1, the _1 id fills
    // mStep2 and the _2 id fills mStep3, and the indicator ids follow the same shift.
    view = finder.findRequiredView(source, R.id.authorize_title_step, "field 'mStep1'");
    target.mStep1 = finder.castView(view, R.id.authorize_title_step, "field 'mStep1'");
    view = finder.findRequiredView(source, R.id.authorize_title_step_1, "field 'mStep2'");
    target.mStep2 = finder.castView(view, R.id.authorize_title_step_1, "field 'mStep2'");
    view = finder.findRequiredView(source, R.id.authorize_title_step_2, "field 'mStep3'");
    target.mStep3 = finder.castView(view, R.id.authorize_title_step_2, "field 'mStep3'");
    view = finder.findRequiredView(source, R.id.authorize_title_step_indicator, "field 'mStep1Indicator'");
    target.mStep1Indicator = finder.castView(view, R.id.authorize_title_step_indicator, "field 'mStep1Indicator'");
    view = finder.findRequiredView(source, R.id.authorize_title_step_1_indicator, "field 'mStep2Indicator'");
    target.mStep2Indicator = finder.castView(view, R.id.authorize_title_step_1_indicator, "field 'mStep2Indicator'");
    view = finder.findRequiredView(source, R.id.authorize_title_step_2_indicator, "field 'mStep3Indicator'");
    target.mStep3Indicator = finder.castView(view, R.id.authorize_title_step_2_indicator, "field 'mStep3Indicator'");
  }

  /**
   * unbind only drops the field references; the click listeners the adapter put on these views
   * stay attached to them.
   */
  @Override public void unbind(T target) {
    target.mStep1 = null;
    target.mStep2 = null;
    target.mStep3 = null;
    target.mStep1Indicator = null;
    target.mStep2Indicator = null;
    target.mStep3Indicator = null;
  }
}
