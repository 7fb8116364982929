/*
 * Finds ExpressWayActivity's search field and list by resource id, casts each to the type of its
 * field and assigns it; unbind sets both fields to null. A failed lookup names the field in its
 * message.
 */
package com.ixririo.adspace.activities.common;

import android.view.View;

import butterknife.ButterKnife;

import com.ixririo.adspace.R;

public class ExpressWayActivity$$ViewBinder<T extends com.ixririo.adspace.activities.common.ExpressWayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.express_way_search, "field 'mExpressName'");
    target.mExpressName = finder.castView(view, R.id.express_way_search, "field 'mExpressName'");
    view = finder.findRequiredView(source, R.id.express_way_list, "field 'mList'");
    target.mList = finder.castView(view, R.id.express_way_list, "field 'mList'");
  }

  @Override public void unbind(T target) {
    target.mExpressName = null;
    target.mList = null;
  }
}
