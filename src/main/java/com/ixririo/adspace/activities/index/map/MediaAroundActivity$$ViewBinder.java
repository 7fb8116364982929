/*
 * Binds MediaAroundActivity to its layout. The map view and the distance and form labels are found
 * by id and stored in the activity. The distance label, the form label and the search button each
 * get a debouncing click listener that calls distance(), form() or search(). unbind nulls the
 * three fields.
 */
package com.ixririo.adspace.activities.index.map;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.ixririo.adspace.R;

public class MediaAroundActivity$$ViewBinder<T extends com.ixririo.adspace.activities.index.map.MediaAroundActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.media_around_mapview, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.media_around_mapview, "field 'mapView'");
    // One view is both the mDistance field and the trigger for distance(), so a single lookup
    // feeds both. The form label below follows the same pattern.
    view = finder.findRequiredView(source, R.id.media_around_distance, "field 'mDistance' and method 'distance'");
    target.mDistance = finder.castView(view, R.id.media_around_distance, "field 'mDistance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.distance();
      }
    });
    view = finder.findRequiredView(source, R.id.media_around_form, "field 'mForm' and method 'form'");
    target.mForm = finder.castView(view, R.id.media_around_form, "field 'mForm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.form();
      }
    });
    view = finder.findRequiredView(source, R.id.media_around_search, "method 'search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.search();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mapView = null;
    target.mDistance = null;
    target.mForm = null;
  }
}
