/*
 * Fills a ReleaseTitleAdapter from its header view: bind finds four type labels and their four
 * indicators by id and casts every one into a TextView field, and unbind sets all eight fields
 * back to null. The adapter's constructor reads these fields right after bind, building its label
 * and indicator arrays and attaching click listeners.
 */
package com.ixririo.adspace.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixririo.adspace.R;

public class ReleaseTitleAdapter$$ViewBinder<T extends ReleaseTitleAdapter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, naming the field given in quotes.
    view = finder.findRequiredView(source, R.id.release_header_type_1, "field 'mType1'");
    target.mType1 = finder.castView(view, R.id.release_header_type_1, "field 'mType1'");
    view = finder.findRequiredView(source, R.id.release_header_type_2, "field 'mType2'");
    target.mType2 = finder.castView(view, R.id.release_header_type_2, "field 'mType2'");
    view = finder.findRequiredView(source, R.id.release_header_type_3, "field 'mType3'");
    target.mType3 = finder.castView(view, R.id.release_header_type_3, "field 'mType3'");
    view = finder.findRequiredView(source, R.id.release_header_type_4, "field 'mType4'");
    target.mType4 = finder.castView(view, R.id.release_header_type_4, "field 'mType4'");
    // The indicators are cast to TextView as well, so the layout must hold a TextView or a
    // subclass at these ids, or castView fails.
    view = finder.findRequiredView(source, R.id.release_header_type_1_indicator, "field 'mType1Indicator'");
    target.mType1Indicator = finder.castView(view, R.id.release_header_type_1_indicator, "field 'mType1Indicator'");
    view = finder.findRequiredView(source, R.id.release_header_type_2_indicator, "field 'mType2Indicator'");
    target.mType2Indicator = finder.castView(view, R.id.release_header_type_2_indicator, "field 'mType2Indicator'");
    view = finder.findRequiredView(source, R.id.release_header_type_3_indicator, "field 'mType3Indicator'");
    target.mType3Indicator = finder.castView(view, R.id.release_header_type_3_indicator, "field 'mType3Indicator'");
    view = finder.findRequiredView(source, R.id.release_header_type_4_indicator, "field 'mType4Indicator'");
    target.mType4Indicator = finder.castView(view, R.id.release_header_type_4_indicator, "field 'mType4Indicator'");
  }

  @Override public void unbind(T target) {
    target.mType1 = null;
    target.mType2 = null;
    target.mType3 = null;
    target.mType4 = null;
    target.mType1Indicator = null;
    target.mType2Indicator = null;
    target.mType3Indicator = null;
    target.mType4Indicator = null;
  }
}
