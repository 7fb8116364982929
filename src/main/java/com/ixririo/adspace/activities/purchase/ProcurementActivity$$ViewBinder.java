/*
 * Connects three views of the procurement layout to ProcurementActivity with ButterKnife. It
 * stores the favorite image and the generate button in the activity's fields. Clicks on those two
 * views and on the share view are routed to favorite(), generateScheme() and share() through
 * debouncing listeners. unbind clears the two stored fields.
 */
package com.ixririo.adspace.activities.purchase;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixririo.adspace.R;

public class ProcurementActivity$$ViewBinder<T extends ProcurementActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.procurement_favorite, "field 'mFavorite' and method 'favorite'");
    target.mFavorite = finder.castView(view, R.id.procurement_favorite, "field 'mFavorite'");
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap cannot send two
    // follow requests at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.favorite();
      }
    });
    view = finder.findRequiredView(source, R.id.procurement_generating_scheme, "field 'mGenerate' and method 'generateScheme'");
    target.mGenerate = finder.castView(view, R.id.procurement_generating_scheme, "field 'mGenerate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.generateScheme();
      }
    });
    // The share view is never stored in a field; only its click listener is attached.
    view = finder.findRequiredView(source, R.id.procurement_share, "method 'share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
  }

  /**
   * Only the two fields are cleared; the click listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.mFavorite = null;
    target.mGenerate = null;
  }
}
