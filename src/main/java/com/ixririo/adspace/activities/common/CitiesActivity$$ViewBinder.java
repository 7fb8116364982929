/*
 * Binds CitiesActivity's city list, letter indicator text and side bar by resource id, casting
 * each to the type of its field. unbind sets the three fields back to null. Each lookup carries
 * the field name for its failure message.
 */
package com.ixririo.adspace.activities.common;

import android.view.View;

import butterknife.ButterKnife;

import com.ixririo.adspace.R;

public class CitiesActivity$$ViewBinder<T extends com.ixririo.adspace.activities.common.CitiesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cities_list, "field 'mCityList'");
    target.mCityList = finder.castView(view, R.id.cities_list, "field 'mCityList'");
    view = finder.findRequiredView(source, R.id.cities_indic, "field 'mIndic'");
    target.mIndic = finder.castView(view, R.id.cities_indic, "field 'mIndic'");
    view = finder.findRequiredView(source, R.id.cities_sidebar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.cities_sidebar, "field 'sideBar'");
  }

  @Override public void unbind(T target) {
    target.mCityList = null;
    target.mIndic = null;
    target.sideBar = null;
  }
}
