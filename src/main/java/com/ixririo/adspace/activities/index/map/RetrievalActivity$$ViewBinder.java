/*
 * Connects RetrievalActivity's map, city and expressway views from the layout to its fields, and
 * routes clicks on the city, expressway and search views to its city(), express() and search()
 * methods. bind looks up each view by id, casts it into the matching field where there is one, and
 * wraps each click handler in a debouncing listener. unbind clears only the three view fields and
 * leaves the listeners on the views.
 */
package com.ixririo.adspace.activities.index.map;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.ixririo.adspace.R;

public class RetrievalActivity$$ViewBinder<T extends RetrievalActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // every one of these views must exist.
    view = finder.findRequiredView(source, R.id.retrieval_mapview, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.retrieval_mapview, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.retrieval_city, "field 'mCity' and method 'city'");
    target.mCity = finder.castView(view, R.id.retrieval_city, "field 'mCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.city();
      }
    });
    view = finder.findRequiredView(source, R.id.retrieval_express, "field 'mExpressWay' and method 'express'");
    target.mExpressWay = finder.castView(view, R.id.retrieval_express, "field 'mExpressWay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.express();
      }
    });
    view = finder.findRequiredView(source, R.id.retrieval_search, "method 'search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mapView = null;
    target.mCity = null;
    target.mExpressWay = null;
  }
}
