/*
 * Binds the map view of the purchase map layout to PurchaseInMapActivity's mapView field, and
 * unbind clears that field again.
 */
package com.ixririo.adspace.activities.purchase;

import android.view.View;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.ixririo.adspace.R;

public class PurchaseInMapActivity$$ViewBinder<T extends PurchaseInMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.purchase_in_map_mapview, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.purchase_in_map_mapview, "field 'mapView'");
  }

  @Override
  public void unbind(T target) {
    target.mapView = null;
  }
}
