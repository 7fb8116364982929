/*
 * Binds the map view into MonitorInMapActivity's mapView field, failing with the quoted
 * description if the layout lacks it, and clears the field on unbind.
 */
package com.ixririo.adspace.activities.monitor;

import android.view.View;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.ixririo.adspace.R;

public class MonitorInMapActivity$$ViewBinder<T extends MonitorInMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.purchase_in_map_mapview, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.purchase_in_map_mapview, "field 'mapView'");
  }

  @Override public void unbind(T target) {
    target.mapView = null;
  }
}
