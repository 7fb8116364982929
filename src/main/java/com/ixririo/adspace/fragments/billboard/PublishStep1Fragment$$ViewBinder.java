/*
 * Binds the twenty-two views of the first billboard publishing step into PublishStep1Fragment.
 * Twelve plain input fields, such as name, price, section, size and the contact details, are only
 * looked up and cast into their fields. The ten views whose value comes from a picker, a separate
 * screen or a dialog also get a debouncing click listener that calls the fragment method which
 * opens it. unbind nulls the same twenty-two fields, in the same order.
 */
package com.ixririo.adspace.fragments.billboard;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixririo.adspace.R;

public class PublishStep1Fragment$$ViewBinder<T extends PublishStep1Fragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error that quotes this text if the layout has no view with this
    // id; the string serves only for that message.
    view = finder.findRequiredView(source, R.id.publish_edit_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.publish_edit_name, "field 'mName'");
    // mPrice and mPrices are distinct views; the fragment copies them into price and price_info
    // respectively.
    view = finder.findRequiredView(source, R.id.publish_edit_price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.publish_edit_price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.publish_edit_prices, "field 'mPrices'");
    target.mPrices = finder.castView(view, R.id.publish_edit_prices, "field 'mPrices'");
    // Province, city and district each call their own method, but all three of those methods open
    // the same city picker, which fills the three views together.
    view = finder.findRequiredView(source, R.id.publish_edit_province, "field 'mProvince' and method 'province'");
    target.mProvince = finder.castView(view, R.id.publish_edit_province, "field 'mProvince'");
    // Each listener captures target, and the debounce collapses rapid repeat taps into a single
    // call of the fragment method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.province();
      }
    });
    view = finder.findRequiredView(source, R.id.publish_edit_city, "field 'mCity' and method 'city'");
    target.mCity = finder.castView(view, R.id.publish_edit_city, "field 'mCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.city();
      }
    });
    view = finder.findRequiredView(source, R.id.publish_edit_district, "field 'mDistrict' and method 'district'");
    target.mDistrict = finder.castView(view, R.id.publish_edit_district, "field 'mDistrict'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.district();
      }
    });
    // The highway view opens a separate screen rather than a picker, and its choice returns
    // through the fragment's onActivityResult.
    view = finder.findRequiredView(source, R.id.publish_edit_highway, "field 'mHighway' and method 'highway'");
    target.mHighway = finder.castView(view, R.id.publish_edit_highway, "field 'mHighway'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.highway();
      }
    });
    // Section, exit name and miles are free text. Their views are read back into the activity only
    // when the fragment's getEdit runs.
    view = finder.findRequiredView(source, R.id.publish_edit_section, "field 'mSection'");
    target.mSection = finder.castView(view, R.id.publish_edit_section, "field 'mSection'");
    view = finder.findRequiredView(source, R.id.publish_edit_exit_name, "field 'mExitName'");
    target.mExitName = finder.castView(view, R.id.publish_edit_exit_name, "field 'mExitName'");
    view = finder.findRequiredView(source, R.id.publish_edit_miles, "field 'mMiles'");
    target.mMiles = finder.castView(view, R.id.publish_edit_miles, "field 'mMiles'");
    // Direction, form, road side, type and area all lead to one shared text picker in the
    // fragment; the method called here only decides which list it shows.
    view = finder.findRequiredView(source, R.id.publish_edit_direction, "field 'mDirection' and method 'direction'");
    target.mDirection = finder.castView(view, R.id.publish_edit_direction, "field 'mDirection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.direction();
      }
    });
    view = finder.findRequiredView(source, R.id.publish_edit_advantage, "field 'mAdvantage'");
    target.mAdvantage = finder.castView(view, R.id.publish_edit_advantage, "field 'mAdvantage'");
    view = finder.findRequiredView(source, R.id.publish_edit_form, "field 'mForm' and method 'form'");
    target.mForm = finder.castView(view, R.id.publish_edit_form, "field 'mForm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.form();
      }
    });
    view = finder.findRequiredView(source, R.id.publish_edit_size, "field 'mSize'");
    target.mSize = finder.castView(view, R.id.publish_edit_size, "field 'mSize'");
    // The method is named roadSide while the field is mRoadside. The name in this binder and the
    // fragment method must stay in step if either is renamed.
    view = finder.findRequiredView(source, R.id.publish_edit_roadside, "field 'mRoadside' and method 'roadSide'");
    target.mRoadside = finder.castView(view, R.id.publish_edit_roadside, "field 'mRoadside'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.roadSide();
      }
    });
    view = finder.findRequiredView(source, R.id.publish_edit_type, "field 'mType' and method 'type'");
    target.mType = finder.castView(view, R.id.publish_edit_type, "field 'mType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.type();
      }
    });
    view = finder.findRequiredView(source, R.id.publish_edit_owner, "field 'mOwner'");
    target.mOwner = finder.castView(view, R.id.publish_edit_owner, "field 'mOwner'");
    view = finder.findRequiredView(source, R.id.publish_edit_contact, "field 'mContact'");
    target.mContact = finder.castView(view, R.id.publish_edit_contact, "field 'mContact'");
    view = finder.findRequiredView(source, R.id.publish_edit_phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.publish_edit_phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.publish_edit_other, "field 'mOther'");
    target.mOther = finder.castView(view, R.id.publish_edit_other, "field 'mOther'");
    // mLon holds the longitude/latitude text entered in a dialog, and the click opens that dialog.
    view = finder.findRequiredView(source, R.id.publish_edit_longitude_latitude, "field 'mLon' and method 'lonAndLat'");
    target.mLon = finder.castView(view, R.id.publish_edit_longitude_latitude, "field 'mLon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.lonAndLat();
      }
    });
    // Area takes its list from a Constants instance the fragment creates in afterInject, the same
    // way as form.
    view = finder.findRequiredView(source, R.id.publish_edit_area, "field 'mArea' and method 'area'");
    target.mArea = finder.castView(view, R.id.publish_edit_area, "field 'mArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.area();
      }
    });
  }

  /**
   * Every field that bind assigns is nulled here, so a field added to bind needs a matching line.
   */
  @Override
  public void unbind(T target) {
    target.mName = null;
    target.mPrice = null;
    target.mPrices = null;
    target.mProvince = null;
    target.mCity = null;
    target.mDistrict = null;
    target.mHighway = null;
    target.mSection = null;
    target.mExitName = null;
    target.mMiles = null;
    target.mDirection = null;
    target.mAdvantage = null;
    target.mForm = null;
    target.mSize = null;
    target.mRoadside = null;
    target.mType = null;
    target.mOwner = null;
    target.mContact = null;
    target.mPhone = null;
    target.mOther = null;
    target.mLon = null;
    target.mArea = null;
  }
}
