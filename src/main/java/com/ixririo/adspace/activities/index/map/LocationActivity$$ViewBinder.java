/*
 * Connects LocationActivity to its layout. bind looks up each view by id, stores the map and the
 * keyword input in the activity's fields, and wires the search and back buttons to the activity's
 * search() and back() through debouncing click listeners. unbind clears only the two fields; the
 * click listeners stay on the views.
 */
package com.ixririo.adspace.activities.index.map;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.ixririo.adspace.R;

public class LocationActivity$$ViewBinder<T extends com.ixririo.adspace.activities.index.map.LocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout, so
    // a missing view shows up at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.location_mapview, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.location_mapview, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.location_keywords, "field 'mMediaNo'");
    target.mMediaNo = finder.castView(view, R.id.location_keywords, "field 'mMediaNo'");
    view = finder.findRequiredView(source, R.id.location_search, "method 'search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.search();
      }
    });
    view = finder.findRequiredView(source, R.id.location_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.back();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mapView = null;
    target.mMediaNo = null;
  }
}
