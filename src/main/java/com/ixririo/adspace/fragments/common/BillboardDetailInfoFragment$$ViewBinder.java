/*
 * Connects the seven TextView fields of BillboardDetailInfoFragment to views in the given source
 * and clears them again, implementing ButterKnife's ViewBinder. bind looks each view up by id and
 * assigns it to the matching field. unbind sets the same fields back to null, and the fragment's
 * set method checks one of them for null before writing any text.
 */
package com.ixririo.adspace.fragments.common;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixririo.adspace.R;

public class BillboardDetailInfoFragment$$ViewBinder<T extends BillboardDetailInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first uses findRequiredView, which fails with the quoted field description
   * if the id is missing from the source. castView then converts the view to the field's type, and
   * the one view local is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.detail_recycle, "field 'mRecycle'");
    target.mRecycle = finder.castView(view, R.id.detail_recycle, "field 'mRecycle'");
    view = finder.findRequiredView(source, R.id.detail_publish, "field 'mPublish'");
    target.mPublish = finder.castView(view, R.id.detail_publish, "field 'mPublish'");
    view = finder.findRequiredView(source, R.id.detail_roadside, "field 'mRoadside'");
    target.mRoadside = finder.castView(view, R.id.detail_roadside, "field 'mRoadside'");
    view = finder.findRequiredView(source, R.id.detail_lighting, "field 'mLighting'");
    target.mLighting = finder.castView(view, R.id.detail_lighting, "field 'mLighting'");
    view = finder.findRequiredView(source, R.id.detail_flowrate, "field 'mFlowrate'");
    target.mFlowrate = finder.castView(view, R.id.detail_flowrate, "field 'mFlowrate'");
    view = finder.findRequiredView(source, R.id.detail_update_date, "field 'mUpdate'");
    target.mUpdate = finder.castView(view, R.id.detail_update_date, "field 'mUpdate'");
    view = finder.findRequiredView(source, R.id.detail_authentication, "field 'mAuthentication'");
    target.mAuthentication = finder.castView(view, R.id.detail_authentication, "field 'mAuthentication'");
  }

  /**
   * Nulling every field stops the fragment from holding on to old views; afterwards set in the
   * fragment finds mRecycle null and only logs.
   */
  @Override public void unbind(T target) {
    target.mRecycle = null;
    target.mPublish = null;
    target.mRoadside = null;
    target.mLighting = null;
    target.mFlowrate = null;
    target.mUpdate = null;
    target.mAuthentication = null;
  }
}
