/*
 * Edits the first step of a billboard listing. Every value lives on the host
 * BillboardEditActivity, and this fragment shows it and writes changes back to it. Values chosen
 * from pickers and the highway screen are stored on the activity at once in their callbacks.
 * Free-text fields and the longitude text are copied over in one batch by getEdit when the
 * activity calls save or next. afterInject builds the pickers and fills every view from the
 * activity's current fields.
 */
package com.ixririo.adspace.fragments.billboard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.common.ExpressWayActivity;
import com.ixririo.adspace.activities.mine.billboard.BillboardEditActivity;
import com.ixririo.adspace.fragments.EditLonFragment;
import com.ixririo.adspace.model.response.FreewayResponse;
import com.ixririo.adspace.utils.Constants;
import com.miteno.framework.app.BaseFragmentV4;
import com.miteno.framework.utils.StringUtil;
import com.miteno.framework.utils.WheelType;
import com.miteno.framework.view.popup.BottomPopupCityPicker;
import com.miteno.framework.view.popup.BottomPopupTextPicker;

public class PublishStep1Fragment extends BaseFragmentV4 implements BottomPopupTextPicker.OnTextSelectedListener,
        BottomPopupCityPicker.OnCitySelectedListener, BillboardEditActivity.OnNewBillboardListener {
    @Bind(R.id.publish_edit_name)
    EditText mName;
    @Bind(R.id.publish_edit_price)
    EditText mPrice;
    @Bind(R.id.publish_edit_prices)
    EditText mPrices;
    @Bind(R.id.publish_edit_province)
    TextView mProvince;
    @Bind(R.id.publish_edit_city)
    TextView mCity;
    @Bind(R.id.publish_edit_district)
    TextView mDistrict;
    @Bind(R.id.publish_edit_highway)
    TextView mHighway;
    @Bind(R.id.publish_edit_section)
    EditText mSection;
    @Bind(R.id.publish_edit_exit_name)
    EditText mExitName;
    @Bind(R.id.publish_edit_miles)
    EditText mMiles;
    @Bind(R.id.publish_edit_direction)
    TextView mDirection;
    @Bind(R.id.publish_edit_advantage)
    EditText mAdvantage;
    @Bind(R.id.publish_edit_form)
    TextView mForm;
    @Bind(R.id.publish_edit_size)
    EditText mSize;
    @Bind(R.id.publish_edit_roadside)
    TextView mRoadside;
    @Bind(R.id.publish_edit_type)
    TextView mType;
    @Bind(R.id.publish_edit_owner)
    EditText mOwner;
    @Bind(R.id.publish_edit_contact)
    EditText mContact;
    @Bind(R.id.publish_edit_phone)
    EditText mPhone;
    @Bind(R.id.publish_edit_other)
    EditText mOther;
    @Bind(R.id.publish_edit_longitude_latitude)
    TextView mLon;
    @Bind(R.id.publish_edit_area)
    TextView mArea;
    /**
     * Host activity, set in onAttach. It is the shared store this step reads from and writes to.
     */
    BillboardEditActivity ac;
    BottomPopupCityPicker cityPicker;
    BottomPopupTextPicker textPicker;
    EditLonFragment editLonFragment;
    /**
     * Needed because the FORMS and AREAS lists come from instance getters, unlike the static lists
     * used for direction, road side and type.
     */
    Constants constants;
    /**
     * Set by selectWithWheel just before the picker opens. onTextSelected switches on it to route
     * the picked item, because one picker serves five fields.
     */
    WheelType type;//选择器类型;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ac = (BillboardEditActivity) activity;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_publish_step1;
    }

    /**
     * One picker returns all three levels at once, which are handled together in onCitySelected.
     */
    @OnClick(R.id.publish_edit_province)
    public void province() {
        cityPicker.show();
    }

    @OnClick(R.id.publish_edit_city)
    public void city() {
        cityPicker.show();
    }

    @OnClick(R.id.publish_edit_district)
    public void district() {
        cityPicker.show();
    }

    @OnClick(R.id.publish_edit_highway)
    public void highway() {
        // EXPRESS_REQ must match the case in onActivityResult. The current city is passed along, and
        // a change of city clears the chosen highway in onCitySelected.
        ExpressWayActivity.startForResult(getActivity(), ExpressWayActivity.EXPRESS_REQ, ac.city);
    }

    @OnClick(R.id.publish_edit_direction)
    public void direction() {
        selectWithWheel(Constants.UP_OR_DOWNS, WheelType.UP_OR_DOWN);
    }

    @OnClick(R.id.publish_edit_form)
    public void form() {
        selectWithWheel(constants.getFORMS(), WheelType.FORMS);
    }

    @OnClick(R.id.publish_edit_roadside)
    public void roadSide() {
        selectWithWheel(Constants.DISTANCES, WheelType.DISTANCES);
    }

    @OnClick(R.id.publish_edit_type)
    public void type() {
        selectWithWheel(Constants.TYPE, WheelType.TYPE);
    }

    /**
     * The submitted text only updates mLon; getEdit later copies that text into ac.longitude.
     */
    @OnClick(R.id.publish_edit_longitude_latitude)
    public void lonAndLat() {
        editLonFragment.show(getActivity().getFragmentManager(), new EditLonFragment.OnLonSubmitListener() {
            @Override
            public void onLonSubmit(String lon) {
                mLon.setText(lon);
            }
        });
    }

    @OnClick(R.id.publish_edit_area)
    public void area() {
        selectWithWheel(constants.getAREAS(), WheelType.AREAS);
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        // initPop runs first so the pickers exist before any click. initData reads ac, which
        // onAttach has set.
        super.afterInject(savedInstanceState);
        initPop();
        initData();
        editLonFragment = new EditLonFragment();
        constants = new Constants();
    }

    private void initPop() {
        textPicker = new BottomPopupTextPicker(getActivity(), this);
        cityPicker = new BottomPopupCityPicker(getActivity(), true, this);
    }

    /**
     * Storing type before showing the picker is what lets the shared callback know which field the
     * answer belongs to.
     */
    private void selectWithWheel(String[] items, WheelType type) {
        this.type = type;
        textPicker.show(items, type);
    }

    @Override
    public void onTextSelected(int selectedIndex, String item) {
        // FORMS writes ac.type while TYPE writes ac.attr. In each case the "不限" item clears both
        // the activity field (set to null) and the view; for example, choosing it for road side
        // nulls ac.distance and empties mRoadside.
        switch (type) {
            case UP_OR_DOWN:
                if ("不限".equals(item)) {
                    ac.up_or_down = null;
                    mDirection.setText("");
                } else {
                    ac.up_or_down = item;
                    mDirection.setText(item);
                }
                break;
            case FORMS:
                if ("不限".equals(item)) {
                    ac.type = null;
                    mForm.setText("");
                } else {
                    ac.type = item;
                    mForm.setText(item);
                }
                break;
            case DISTANCES:
                if ("不限".equals(item)) {
                    ac.distance = null;
                    mRoadside.setText("");
                } else {
                    ac.distance = item;
                    mRoadside.setText(item);
                }
                break;
            case TYPE:
                if ("不限".equals(item)) {
                    ac.attr = null;
                    mType.setText("");
                } else {
                    ac.attr = item;
                    mType.setText(item);
                }
                break;
            case AREAS:
                if ("不限".equals(item)) {
                    ac.area = null;
                    mArea.setText("");
                } else {
                    ac.area = item;
                    mArea.setText(item);
                }
                break;
        }
    }

    @Override
    public void onCitySelected(String province, String city, String region) {
        // A different city clears the chosen highway, since the highway screen is opened with the
        // current city. Picking the same city again keeps the highway.
        if (!city.equals(ac.city)) {//重新选择城市
            ac.freeway = null;
            mHighway.setText("");
        }
        ac.province = province;
        ac.city = city;
        // The "全部" region is stored as an empty string, not null, unlike the "不限" items in
        // onTextSelected.
        if ("全部".equals(region)) {
            ac.region = "";
            mDistrict.setText("");
        } else {
            ac.region = region;
            mDistrict.setText(region);
        }
        mProvince.setText(province);
        mCity.setText(city);
    }

    /**
     * save and next both copy the text fields into the activity and differ only in what they
     * return: save returns false and next returns true.
     */
    @Override
    public boolean save() {
        getEdit();
        return false;
    }

    @Override
    public boolean next() {
        getEdit();
        return true;
    }

    /**
     * Only typed fields and the longitude text are copied. Picker-backed values were stored on ac
     * when they were chosen, so their views are not read back.
     */
    public void getEdit() {
        ac.name = StringUtil.getInput(mName);
        ac.price = StringUtil.getInput(mPrice);
        ac.price_info = StringUtil.getInput(mPrices);
        ac.section = StringUtil.getInput(mSection);
        ac.exit_name = StringUtil.getInput(mExitName);
        ac.length = StringUtil.getInput(mMiles);
        ac.advantage = StringUtil.getInput(mAdvantage);
        ac.spec = StringUtil.getInput(mSize);
        ac.owner = StringUtil.getInput(mOwner);
        ac.contacts = StringUtil.getInput(mContact);
        ac.contacts_phone = StringUtil.getInput(mPhone);
        ac.other_contact = StringUtil.getInput(mOther);
        ac.longitude = StringUtil.getInput(mLon);
    }

    /**
     * Each view shows the activity value, or an empty string when that value is null or empty.
     */
    private void initData() {
        mName.setText((ac.name != null && !"".equals(ac.name)) ? ac.name : "");
        mPrice.setText((ac.price != null && !"".equals(ac.price)) ? ac.price : "");
        mPrices.setText((ac.price_info != null && !"".equals(ac.price_info)) ? ac.price_info : "");
        mProvince.setText((ac.province != null && !"".equals(ac.province)) ? ac.province : "");
        mCity.setText((ac.city != null && !"".equals(ac.city)) ? ac.city : "");
        mDistrict.setText((!"".equals(ac.region) && ac.region != null) ? ac.region : "");
        // The highway view shows only the Freeway's name; the object itself stays on ac.
        mHighway.setText(ac.freeway == null ? "" : ac.freeway.getName());
        mSection.setText((ac.section != null && !"".equals(ac.section)) ? ac.section : "");
        mExitName.setText((ac.exit_name != null && !"".equals(ac.exit_name)) ? ac.exit_name : "");
        mMiles.setText((ac.length != null && !"".equals(ac.length)) ? ac.length : "");
        mDirection.setText((ac.up_or_down != null && !"".equals(ac.up_or_down)) ? ac.up_or_down : "");
        mAdvantage.setText((ac.advantage != null && !"".equals(ac.advantage)) ? ac.advantage : "");
        mForm.setText((ac.type != null && !"".equals(ac.type)) ? ac.type : "");
        mSize.setText((ac.spec != null && !"".equals(ac.spec)) ? ac.spec : "");
        // Road side gets a "米" suffix when the stored value lacks one: "50" shows as "50米", while
        // "50米" is shown unchanged.
        mRoadside.setText((ac.distance != null && !"".equals(ac.distance)) ? ac.distance.contains("米") ? ac.distance :
                (ac.distance + "米") : "");
        mType.setText((ac.attr != null && !"".equals(ac.attr)) ? ac.attr : "");
        mOwner.setText((ac.owner != null && !"".equals(ac.owner)) ? ac.owner : "");
        mContact.setText((ac.contacts != null && !"".equals(ac.contacts)) ? ac.contacts : "");
        mPhone.setText((ac.contacts_phone != null && !"".equals(ac.contacts_phone)) ? ac.contacts_phone : "");
        mOther.setText((ac.other_contact != null && !"".equals(ac.other_contact)) ? ac.other_contact : "");
        mLon.setText((ac.longitude != null && !"".equals(ac.longitude)) ? ac.longitude : "");
        mArea.setText((ac.area != null && !"".equals(ac.area)) ? ac.area : "");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result that carries data is handled, so a cancelled highway selection
        // leaves ac.freeway unchanged.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case ExpressWayActivity.EXPRESS_REQ:
                    // The chosen highway arrives as a serializable Freeway under the "express"
                    // key. It is kept on the activity, and its name is shown.
                    ac.freeway = (FreewayResponse.Freeway) data.getSerializableExtra("express");
                    mHighway.setText(ac.freeway.getName());
                    break;
            }
        }
    }
}
