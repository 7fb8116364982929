/*
 * Looks up the map view by id, failing if it is absent, and stores it in the activity's mapView
 * field; unbind sets that field back to null.
 */
package com.ixririo.adspace.activities.mine.billboard;

import android.view.View;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.ixririo.adspace.R;

public class MyBillboardMapActivity$$ViewBinder<T extends com.ixririo.adspace.activities.mine.billboard.MyBillboardMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_billboard_mapview, "field 'mapView'");
    target.mapView = finder.<MapView>castView(view, R.id.my_billboard_mapview, "field 'mapView'");
  }

  @Override public void unbind(T target) {
    target.mapView = null;
  }
}
