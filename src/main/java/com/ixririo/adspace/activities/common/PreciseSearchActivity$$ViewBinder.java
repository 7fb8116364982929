/*
 * Connects the views of the precise-search layout to PreciseSearchActivity. bind looks up each
 * required view in the source by resource id and casts it into the matching field of the target.
 * It also attaches click listeners that forward to the target's handler methods. unbind sets the
 * stored view fields back to null. bind has to run before the activity touches any of these
 * fields, and after unbind they are null again.
 */
package com.ixririo.adspace.activities.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixririo.adspace.R;

/**
 * The generic bound lets one binder serve the activity or any subclass of it. Because fields and
 * handlers are reached directly through target, they must stay accessible from this package, so
 * they cannot be private in the activity.
 */
public class PreciseSearchActivity$$ViewBinder<T extends com.ixririo.adspace.activities.common.PreciseSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each findRequiredView call overwrites it before it
    // is used.
    View view;
    view = finder.findRequiredView(source, R.id.precise_search_keywords, "field 'mKeyWords'");
    // castView converts the found view to the field's declared type, EditText here. If the view in
    // the layout has a different type, it reports the quoted field description.
    target.mKeyWords = finder.castView(view, R.id.precise_search_keywords, "field 'mKeyWords'");
    view = finder.findRequiredView(source, R.id.precise_search_city, "field 'mCity'");
    target.mCity = finder.castView(view, R.id.precise_search_city, "field 'mCity'");
    view = finder.findRequiredView(source, R.id.precise_search_road_section, "field 'mRoadSection'");
    target.mRoadSection = finder.castView(view, R.id.precise_search_road_section, "field 'mRoadSection'");
    view = finder.findRequiredView(source, R.id.precise_search_form, "field 'mForm'");
    target.mForm = finder.castView(view, R.id.precise_search_form, "field 'mForm'");
    view = finder.findRequiredView(source, R.id.precise_search_orientation, "field 'mOrientation'");
    target.mOrientation = finder.castView(view, R.id.precise_search_orientation, "field 'mOrientation'");
    // The start-date view is both stored in mDateStart and given a click handler, so its
    // description names the field and the method together.
    view = finder.findRequiredView(source, R.id.precise_search_date_start, "field 'mDateStart' and method 'dateStart'");
    target.mDateStart = finder.castView(view, R.id.precise_search_date_start, "field 'mDateStart'");
    // DebouncingOnClickListener drops clicks that follow one another too closely, so a quick
    // double tap calls dateStart only once and does not show the date picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.dateStart();
      }
    });
    // Bound the same way as the start date. Its click calls dateEnd, which marks the picker result
    // as the end of the range.
    view = finder.findRequiredView(source, R.id.precise_search_date_end, "field 'mDateEnd' and method 'dateEnd'");
    target.mDateEnd = finder.castView(view, R.id.precise_search_date_end, "field 'mDateEnd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.dateEnd();
      }
    });
    // The next fields are display-only or input views. Their clicks are handled by the surrounding
    // container rows bound further down, or not at all.
    view = finder.findRequiredView(source, R.id.precise_search_price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.precise_search_price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.precise_search_roadside_distance, "field 'mRoadsideDistance'");
    target.mRoadsideDistance = finder.castView(view, R.id.precise_search_roadside_distance, "field 'mRoadsideDistance'");
    view = finder.findRequiredView(source, R.id.precise_search_range, "field 'mRange'");
    target.mRange = finder.castView(view, R.id.precise_search_range, "field 'mRange'");
    view = finder.findRequiredView(source, R.id.precise_search_is_owner, "field 'mIsOwner'");
    target.mIsOwner = finder.castView(view, R.id.precise_search_is_owner, "field 'mIsOwner'");
    view = finder.findRequiredView(source, R.id.precise_search_date_online_state, "field 'mOnlineState'");
    target.mOnlineState = finder.castView(view, R.id.precise_search_date_online_state, "field 'mOnlineState'");
    view = finder.findRequiredView(source, R.id.precise_search_length_start, "field 'mLenStart'");
    target.mLenStart = finder.castView(view, R.id.precise_search_length_start, "field 'mLenStart'");
    view = finder.findRequiredView(source, R.id.precise_search_length_end, "field 'mLenEnd'");
    target.mLenEnd = finder.castView(view, R.id.precise_search_length_end, "field 'mLenEnd'");
    view = finder.findRequiredView(source, R.id.precise_search_owner, "field 'mOwner'");
    target.mOwner = finder.castView(view, R.id.precise_search_owner, "field 'mOwner'");
    view = finder.findRequiredView(source, R.id.precise_search_section, "field 'mSection'");
    target.mSection = finder.castView(view, R.id.precise_search_section, "field 'mSection'");
    // From here on, views are only given click handlers and are never stored in fields, so unbind
    // has nothing to reset for them.
    view = finder.findRequiredView(source, R.id.precise_search_cancel, "method 'cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.cancel();
      }
    });
    // The handler sits on the container row rather than the inner text view, so a tap anywhere on
    // the row opens the city picker.
    view = finder.findRequiredView(source, R.id.precise_search_city_container, "method 'city'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.city();
      }
    });
    view = finder.findRequiredView(source, R.id.precise_search_road_section_container, "method 'roadSection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.roadSection();
      }
    });
    view = finder.findRequiredView(source, R.id.precise_search_form_container, "method 'form'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.form();
      }
    });
    // The orientation, price, distance and range rows follow the same pattern, each forwarding to
    // the activity method that opens the matching wheel.
    view = finder.findRequiredView(source, R.id.precise_search_orientation_container, "method 'orientation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.orientation();
      }
    });
    view = finder.findRequiredView(source, R.id.precise_search_price_container, "method 'price'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.price();
      }
    });
    view = finder.findRequiredView(source, R.id.precise_search_roadside_distance_container, "method 'roadSideDistance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.roadSideDistance();
      }
    });
    view = finder.findRequiredView(source, R.id.precise_search_range_container, "method 'range'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.range();
      }
    });
    // The clear and filter buttons reset the form or return it to the caller.
    view = finder.findRequiredView(source, R.id.precise_search_clear, "method 'clear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clear();
      }
    });
    view = finder.findRequiredView(source, R.id.precise_search_filter, "method 'filter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.filter();
      }
    });
  }

  /**
   * Only the sixteen view fields set in bind are reset. This drops the activity's references to
   * the views so they can be released with the layout.
   */
  @Override
  public void unbind(T target) {
    target.mKeyWords = null;
    target.mCity = null;
    target.mRoadSection = null;
    target.mForm = null;
    target.mOrientation = null;
    target.mDateStart = null;
    target.mDateEnd = null;
    target.mPrice = null;
    target.mRoadsideDistance = null;
    target.mRange = null;
    target.mIsOwner = null;
    target.mOnlineState = null;
    target.mLenStart = null;
    target.mLenEnd = null;
    target.mOwner = null;
    target.mSection = null;
  }
}
