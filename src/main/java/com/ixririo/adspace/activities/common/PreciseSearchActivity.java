/*
 * Lets the user edit a set of search filters and hands them back to the activity that opened it.
 * startActivityForResult packs the current filters into intent extras. initData reads them into
 * string fields and shows them in the bound views. Picker callbacks (city, road section, date,
 * wheel text) update a field and its label together. sendResult checks the date range, reads the
 * free-text inputs, and returns every field under the same extra keys. A null field means that
 * filter is not set.
 */
package com.ixririo.adspace.activities.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixririo.adspace.R;
import com.ixririo.adspace.model.response.FreewayResponse;
import com.ixririo.adspace.utils.Constants;
import com.miteno.framework.app.BaseActivity;
import com.miteno.framework.utils.StringUtil;
import com.miteno.framework.utils.UIUtil;
import com.miteno.framework.utils.WheelType;
import com.miteno.framework.view.MyToast;
import com.miteno.framework.view.popup.BottomPopupCityPicker;
import com.miteno.framework.view.popup.BottomPopupDatePicker;
import com.miteno.framework.view.popup.BottomPopupTextPicker;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.xutils.common.util.LogUtil;

/**
 * The activity itself is the listener for all three popup pickers and for the keyword box's editor
 * action, so every selection arrives in one of the callbacks below.
 */
public class PreciseSearchActivity extends BaseActivity implements BottomPopupTextPicker.OnTextSelectedListener,
        BottomPopupCityPicker.OnCitySelectedListener, BottomPopupDatePicker.OnDateSelectedListener, TextView.OnEditorActionListener{

    public static final int SEARCH_REQ = 18;

    /**
     * Bound views. The string fields below hold the values actually returned. The EditTexts are
     * only read back into those fields when sendResult runs.
     */
    @Bind(R.id.precise_search_keywords)
    EditText mKeyWords;
    @Bind(R.id.precise_search_city)
    TextView mCity;
    @Bind(R.id.precise_search_road_section)
    TextView mRoadSection;
    @Bind(R.id.precise_search_form)
    TextView mForm;
    @Bind(R.id.precise_search_orientation)
    TextView mOrientation;
    @Bind(R.id.precise_search_date_start)
    TextView mDateStart;
    @Bind(R.id.precise_search_date_end)
    TextView mDateEnd;
    @Bind(R.id.precise_search_price)
    TextView mPrice;
    @Bind(R.id.precise_search_roadside_distance)
    TextView mRoadsideDistance;
    @Bind(R.id.precise_search_range)
    TextView mRange;
    @Bind(R.id.precise_search_is_owner)
    CheckBox mIsOwner;
    @Bind(R.id.precise_search_date_online_state)
    CheckBox mOnlineState;
    @Bind(R.id.precise_search_length_start)
    EditText mLenStart;
    @Bind(R.id.precise_search_length_end)
    EditText mLenEnd;
    @Bind(R.id.precise_search_owner)
    EditText mOwner;
    @Bind(R.id.precise_search_section)
    EditText mSection;

    /**
     * Each picker is created once in initPop and reused for every tap. The text picker serves all
     * five wheel lists.
     */
    BottomPopupTextPicker textPicker;
    BottomPopupDatePicker datePicker;
    BottomPopupCityPicker cityPicker;

    /**
     * Records which wheel list opened textPicker, so onTextSelected knows which field to update.
     * selectWithWheel sets it before showing.
     */
    WheelType type;

    Constants constants;
    /**
     * Records whether the date picker was opened for the start or the end of the range. It is set
     * before each show.
     */
    DateType dateType;

    /**
     * The current filter state. Each field matches the intent extra of the same name, except
     * formType, which travels under "type". null means no condition.
     */
    String province, city, region, formType, online, online_end, price, distance, up_or_down, area, name,
            online_state, personal, length_start, length_end, owner, section;

    /**
     * The selected road section. It comes from ExpressWayActivity and is cleared whenever the city
     * changes.
     */
    FreewayResponse.Freeway freeway;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_precise_search;
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        // The order matters here. The pickers exist before any click, and initData restores the
        // widgets before the online-state listener is registered. That way setChecked(true) during
        // restore does not wipe the restored dates.
        super.afterInject(savedInstanceState);
        initPop();
        initData();
        constants = new Constants();
        // Lets the keyboard's search action submit the form; see onEditorAction.
        mKeyWords.setOnEditorActionListener(this);

        mIsOwner.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean state) {
            }
        });

        // Checking online state and picking dates are mutually exclusive. Checking wipes both
        // dates, and onDateSelected unchecks the box.
        mOnlineState.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean state) {
                if (state){
                    mDateStart.setText("");
                    online = null;
                    mDateEnd.setText("");
                    online_end = null;
                    // "on" is the value returned under online_state while the box is checked.
                    online_state = "on";
                } else {
                    online_state = null;
                }
            }
        });
    }

    private void initData() {
        // Reads the same keys startActivityForResult writes. An extra that is absent comes back as
        // null, and null leaves that filter unset.
        Intent intent = getIntent();
        province = intent.getStringExtra("province");
        city = intent.getStringExtra("city");
        region = intent.getStringExtra("region");
        formType = intent.getStringExtra("type");
        online = intent.getStringExtra("online");
        online_end = intent.getStringExtra("online_end");
        price = intent.getStringExtra("price");
        // Incoming prices get the 万 unit appended once. For example, "50" becomes "50万", while
        // "50万" is kept as is.
        price = price == null ? null : price.contains("万") ? price : price + "万";
        freeway = (FreewayResponse.Freeway) intent.getSerializableExtra("freeway");
        distance = intent.getStringExtra("distance");
        up_or_down = intent.getStringExtra("up_or_down");
        area = intent.getStringExtra("area");
        name = intent.getStringExtra("name");
        online_state = intent.getStringExtra("online_state");
        personal = intent.getStringExtra("personal");
        length_start = intent.getStringExtra("length_start");
        length_end = intent.getStringExtra("length_end");
        owner = intent.getStringExtra("owner");
        section = intent.getStringExtra("section");

        mKeyWords.setText(name == null ? "" : name);
        // Builds the city label. Province "A" with city "B" gives "A-B", a province alone gives
        // "A-", and neither gives an empty label.
        String cityName = "";
        if (province != null) cityName += province + "-";
        if (city != null) cityName += city;

        mCity.setText(cityName);
        mRoadSection.setText(freeway == null ? "" : freeway.getName());
        mForm.setText(formType == null ? "" : formType);
        mOrientation.setText(up_or_down == null ? "" : up_or_down);
        mDateStart.setText(online == null ? "" : online);
        mDateEnd.setText(online_end == null ? "" : online_end);
        mPrice.setText(price == null ? "" : price);
        // The distance is stored without a unit but shown with 米, so "500" displays as "500米".
        mRoadsideDistance.setText(distance == null ? "" : distance + "米");
        mRange.setText(area == null ? "" : area);
        // Checkbox states depend only on whether the extra is present. Any non-null string counts
        // as checked.
        mOnlineState.setChecked(online_state != null);
        mIsOwner.setChecked(personal != null);
        mLenStart.setText(length_start == null ? "" : length_start);
        // Puts the cursor after the restored text instead of at its start.
        mLenStart.setSelection(length_start == null ? 0 : length_start.length());
        mLenEnd.setText(length_end == null ? "" : length_end);
        mLenEnd.setSelection(length_end == null ? 0 : length_end.length());
        mOwner.setText(owner == null ? "" : owner);
        mOwner.setSelection(owner == null ? 0 : owner.length());
        mSection.setText(section == null ? "" : section);
        mSection.setSelection(section == null ? 0 : section.length());
    }

    private void initPop() {
        textPicker = new BottomPopupTextPicker(this, this);
        cityPicker = new BottomPopupCityPicker(this, this);
        // The date picker offers year and month only, matching the "yyyy-MM" values formatted in
        // onDateSelected.
        datePicker = new BottomPopupDatePicker(this, BottomPopupDatePicker.Type.Y_M, this);
    }

    @OnClick(R.id.precise_search_cancel)
    public void cancel() {
        finish();
    }

    @OnClick(R.id.precise_search_city_container)
    public void city() {
        cityPicker.show();
    }

    @OnClick(R.id.precise_search_road_section_container)
    public void roadSection() {
        // The section picker is opened with the current city. Its result comes back under request
        // code EXPRESS_REQ in onActivityResult.
        ExpressWayActivity.startForResult(this, ExpressWayActivity.EXPRESS_REQ, city);
    }

    @OnClick(R.id.precise_search_form_container)
    public void form() {
        // Form, price and area lists come from the Constants instance created in afterInject.
        // Orientation and distance lists are static.
        selectWithWheel(constants.getFORMS(), WheelType.FORMS);
    }

    @OnClick(R.id.precise_search_orientation_container)
    public void orientation() {
        selectWithWheel(Constants.UP_OR_DOWNS, WheelType.UP_OR_DOWN);
    }

    @OnClick(R.id.precise_search_date_start)
    public void dateStart() {
        // dateType has to be set before showing the picker, because onDateSelected chooses the
        // field from it.
        dateType = DateType.START;
        datePicker.show();
    }

    @OnClick(R.id.precise_search_date_end)
    public void dateEnd() {
        dateType = DateType.END;
        datePicker.show();
    }

    @OnClick(R.id.precise_search_price_container)
    public void price() {
        selectWithWheel(constants.getPRICES(), WheelType.PRICES);
    }

    @OnClick(R.id.precise_search_roadside_distance_container)
    public void roadSideDistance() {
        selectWithWheel(Constants.DISTANCES, WheelType.DISTANCES);
    }

    @OnClick(R.id.precise_search_range_container)
    public void range() {
        selectWithWheel(constants.getAREAS(), WheelType.AREAS);
    }

    @OnClick(R.id.precise_search_clear)
    public void clear() {
        // Blanks every view and nulls every filter field, including region, which has no view of
        // its own. Unchecking mOnlineState also runs its listener, which leaves online_state null.
        mCity.setText("");
        mRoadSection.setText("");
        mForm.setText("");
        mOrientation.setText("");
        mDateStart.setText("");
        mDateEnd.setText("");
        mPrice.setText("");
        mRoadsideDistance.setText("");
        mRange.setText("");
        mIsOwner.setChecked(false);
        mKeyWords.setText("");
        mOnlineState.setChecked(false);
        mLenStart.setText("");
        mLenEnd.setText("");
        mOwner.setText("");
        mSection.setText("");
        length_start = null;
        length_end = null;
        province = null;
        city = null;
        region = null;
        formType = null;
        online = null;
        online_end = null;
        price = null;
        freeway = null;
        distance = null;
        up_or_down = null;
        area = null;
        name = null;
        online_state = null;
        personal = null;
        owner = null;
        section = null;
    }

    @OnClick(R.id.precise_search_filter)
    public void filter() {
        sendResult();
    }

    /**
     * send the result back to the activity
     */
    private void sendResult() {
        Intent intent = new Intent();
        // The range must be complete. If exactly one of the two dates is set, a toast is shown and
        // the screen stays open without returning anything.
        if (online == null && online_end != null){
            MyToast.showBottom("必须选择上刊日期");
            return;
        }
        if (online != null && online_end == null){
            MyToast.showBottom("必须选择下刊日期");
            return;
        }
        // Free-text inputs are read only now. An empty input becomes null, so the caller sees the
        // same absent value as an unset filter.
        name = "".equals(StringUtil.getInput(mKeyWords)) ? null: StringUtil.getInput(mKeyWords);
        length_start = "".equals(StringUtil.getInput(mLenStart)) ? null : StringUtil.getInput(mLenStart);
        length_end = "".equals(StringUtil.getInput(mLenEnd)) ? null : StringUtil.getInput(mLenEnd);
        owner = "".equals(StringUtil.getInput(mOwner)) ? null : StringUtil.getInput(mOwner);
        section = "".equals(StringUtil.getInput(mSection)) ? null : StringUtil.getInput(mSection);

        intent.putExtra("province", province);
        intent.putExtra("city", city);
        intent.putExtra("region", region);
        intent.putExtra("type", formType);
        intent.putExtra("online", online);
        intent.putExtra("online_end", online_end);
        intent.putExtra("online_state", online_state);
        intent.putExtra("price", price);
        intent.putExtra("freeway", freeway);
        // Wheel values may carry the 米 unit, which is stripped before returning. For example,
        // "500米" is sent as "500".
        intent.putExtra("distance", distance == null ? null:distance.contains("米") ? distance.replace("米","") : distance);
        intent.putExtra("up_or_down", up_or_down);
        intent.putExtra("area", area);
        intent.putExtra("name", name);
        // personal follows the checkbox at send time rather than the personal field. A checked box
        // sends "personal", otherwise null.
        intent.putExtra("personal", mIsOwner.isChecked() ? "personal" : null);
        intent.putExtra("length_start", length_start);
        intent.putExtra("length_end", length_end);
        intent.putExtra("owner", owner);
        intent.putExtra("section", section);

        // The returned keys match those startActivityForResult accepts, so the caller can pass
        // them straight back when it reopens this screen.
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * show the wheel picker with the given items
     *
     * @param array
     * @param wheelType
     */
    private void selectWithWheel(String[] array, WheelType wheelType) {
        // type is set before show because onTextSelected relies on it to pick the field being
        // edited.
        type = wheelType;
        textPicker.show(array, wheelType);
    }

    /**
     * start activity with data
     * @param ac
     * @param province
     * @param city
     * @param region
     * @param formType
     * @param online
     * @param online_end
     * @param price
     * @param freeway
     * @param distance
     * @param up_or_down
     * @param area
     * @param name
     * @param online_state
     * @param personal
     * @param length_start
     * @param length_end
     * @param owner
     * @param section
     * @param code
     */
    public static void startActivityForResult(Activity ac, String province, String city, String region,
                                              String formType, String online, String online_end, String price,
                                              FreewayResponse.Freeway freeway,String distance, String up_or_down,
                                              String area, String name, String online_state, String personal,
                                              String length_start, String length_end, String owner, String section,
                                              int code) {
        // Writes the keys initData reads. code is handed back to the caller's onActivityResult
        // with the filters sendResult returns.
        Intent intent = new Intent(ac, PreciseSearchActivity.class);
        intent.putExtra("province", province);
        intent.putExtra("city", city);
        intent.putExtra("region", region);
        intent.putExtra("type", formType);
        intent.putExtra("online", online);
        intent.putExtra("online_end", online_end);
        intent.putExtra("price", price);
        intent.putExtra("freeway", freeway);
        intent.putExtra("distance", distance);
        intent.putExtra("up_or_down", up_or_down);
        intent.putExtra("area", area);
        intent.putExtra("name", name);
        intent.putExtra("online_state", online_state);
        intent.putExtra("personal", personal);
        intent.putExtra("length_start", length_start);
        intent.putExtra("length_end", length_end);
        intent.putExtra("owner", owner);
        intent.putExtra("section", section);

        ac.startActivityForResult(intent, code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result keeps the current selection. Only the road-section request
        // is handled.
        if (resultCode != RESULT_OK || data == null)
            return;
        switch (requestCode) {
            case ExpressWayActivity.EXPRESS_REQ:
                // The chosen section arrives under the "express" key and replaces the current
                // freeway.
                freeway = (FreewayResponse.Freeway) data.getSerializableExtra("express");
                mRoadSection.setText(freeway.getName());
                break;
        }
    }

    public enum  DateType {
        START, END
    }

    @Override
    public void onCitySelected(String province, String city, String district) {
        this.province = province;
        this.city = city;
        // The 全部 district means the whole city. region becomes an empty string rather than null,
        // and the label stops at the city, for example "A-B" instead of "A-B-C".
        if ("全部".equals(district)) {
            this.region = "";
            mCity.setText(province + "-" + city);
        } else {
            this.region = district;
            mCity.setText(province + "-" + city + "-" + district);
        }
        // clear the selected road section
        mRoadSection.setText("");
        // roadSection opens the section list for the current city, so a section picked under the
        // old city is dropped.
        freeway = null;
    }

    @Override
    public void onDateSelected(Date date) {
        // Labels and fields use the "yyyy-MM" pattern, so a date in March yields the year followed
        // by "-03". Picking either end turns the online-state filter off.
        switch (dateType) {
            case START:
                mDateStart.setText(new SimpleDateFormat("yyyy-MM").format(date));
                online = new SimpleDateFormat("yyyy-MM").format(date);
                online_state = null;
                mOnlineState.setChecked(false);
                break;
            case END:
                mDateEnd.setText(new SimpleDateFormat("yyyy-MM").format(date));
                online_end = new SimpleDateFormat("yyyy-MM").format(date);
                online_state = null;
                mOnlineState.setChecked(false);
                break;
        }
    }

    @Override
    public void onTextSelected(int pos, String text) {
        LogUtil.d("selectedIndex is " + pos + " selected item is " + text);
        // In every list, the 不限 entry maps to a null field and a blank label. Any other entry is
        // stored and shown as picked.
        switch (type) {
            case FORMS:
                if ("不限".equals(text)) {
                    formType = null;
                    mForm.setText("");
                } else {
                    formType = text;
                    mForm.setText(text);
                }
                break;
            case UP_OR_DOWN:
                if ("不限".equals(text)) {
                    up_or_down = null;
                    mOrientation.setText("");
                } else {
                    up_or_down = text;
                    mOrientation.setText(text);
                }
                break;

            case PRICES:
                if ("不限".equals(text)) {
                    price = null;
                    mPrice.setText("");
                } else {
                    // Picked prices are stored as the wheel shows them. Only prices arriving
                    // through the intent get 万 added in initData.
                    price = text;
                    mPrice.setText(text);
                }
                break;

            case DISTANCES:
                if ("不限".equals(text)) {
                    distance = null;
                    mRoadsideDistance.setText("");
                } else {
                    // The picked distance keeps whatever unit the wheel shows. sendResult removes
                    // 米 before returning it.
                    distance = text;
                    mRoadsideDistance.setText(text);
                }
                break;

            case AREAS:
                LogUtil.i("============area is " + text);
                if ("不限".equals(text)) {
                    area = null;
                    mRange.setText("");
                } else {
                    area = text;
                    mRange.setText(text);
                }
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean isConsumed = false;
        // Only the search action is consumed, and other actions return false so their default
        // handling still runs. A non-empty keyword submits immediately through sendResult, so the
        // date-range check still applies.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            name = StringUtil.getInput(mKeyWords);
            if (name != null && !"".equals(name)) {
                UIUtil.hideSoftKeyboard(this);
                sendResult();
            } else {
                // An empty keyword keeps the screen open and only shows a toast.
                MyToast.showBottom("请输入搜索名称");
            }
            isConsumed = true;
        }
        return isConsumed;
    }
}
