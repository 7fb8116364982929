/*
 * Wires the three entry buttons of MediaMapActivity to its mediaAround(), mapRetrieval() and
 * mapLocation() methods through debouncing click listeners. No view is stored in a field, so
 * unbind has nothing to clear.
 */
package com.ixririo.adspace.activities.index.map;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixririo.adspace.R;

public class MediaMapActivity$$ViewBinder<T extends com.ixririo.adspace.activities.index.map.MediaMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup uses findRequiredView, so a layout lacking any of the three ids fails during
    // bind, with the quoted method name in the message.
    view = finder.findRequiredView(source, R.id.map_media_around, "method 'mediaAround'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.mediaAround();
      }
    });
    view = finder.findRequiredView(source, R.id.map_retrieval, "method 'mapRetrieval'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.mapRetrieval();
      }
    });
    view = finder.findRequiredView(source, R.id.map_location, "method 'mapLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.mapLocation();
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
