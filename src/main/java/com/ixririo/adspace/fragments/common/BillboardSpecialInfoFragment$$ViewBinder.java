/*
 * Connects the seven TextView fields of BillboardSpecialInfoFragment to their views and releases
 * them, implementing ButterKnife's ViewBinder. bind looks each view up by id in the given source
 * and assigns it to the matching field. unbind nulls the same fields, which is the state the
 * fragment's set method tests for before writing.
 */
package com.ixririo.adspace.fragments.common;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixririo.adspace.R;

public class BillboardSpecialInfoFragment$$ViewBinder<T extends BillboardSpecialInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field name when an id is absent from the source, so
   * every one of these views must be in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.special_orientation, "field 'mOrientation'");
    target.mOrientation = finder.castView(view, R.id.special_orientation, "field 'mOrientation'");
    view = finder.findRequiredView(source, R.id.special_length, "field 'mLength'");
    target.mLength = finder.castView(view, R.id.special_length, "field 'mLength'");
    view = finder.findRequiredView(source, R.id.special_form, "field 'mForm'");
    target.mForm = finder.castView(view, R.id.special_form, "field 'mForm'");
    view = finder.findRequiredView(source, R.id.special_section, "field 'mSection'");
    target.mSection = finder.castView(view, R.id.special_section, "field 'mSection'");
    view = finder.findRequiredView(source, R.id.special_flow, "field 'mFlow'");
    target.mFlow = finder.castView(view, R.id.special_flow, "field 'mFlow'");
    view = finder.findRequiredView(source, R.id.special_regions, "field 'mRegions'");
    target.mRegions = finder.castView(view, R.id.special_regions, "field 'mRegions'");
    view = finder.findRequiredView(source, R.id.special_notes, "field 'mNotes'");
    target.mNotes = finder.castView(view, R.id.special_notes, "field 'mNotes'");
  }

  /**
   * After this, mOrientation is null and set in the fragment skips all writes.
   */
  @Override public void unbind(T target) {
    target.mOrientation = null;
    target.mLength = null;
    target.mForm = null;
    target.mSection = null;
    target.mFlow = null;
    target.mRegions = null;
    target.mNotes = null;
  }
}
