/*
 * Looks up the required consult_indicator and consult_pager views in source and casts them into a
 * ConsultActivity's indicator and pager fields on bind. Both fields are nulled on unbind, and a
 * missing view makes bind fail.
 */
package com.ixririo.adspace.activities.index;

import android.view.View;

import butterknife.ButterKnife;

import com.ixririo.adspace.R;

public class ConsultActivity$$ViewBinder<T extends ConsultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.consult_indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.consult_indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.consult_pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.consult_pager, "field 'pager'");
  }

  @Override
  public void unbind(T target) {
    target.indicator = null;
    target.pager = null;
  }
}
