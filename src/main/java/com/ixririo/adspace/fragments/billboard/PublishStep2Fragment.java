/*
 * Second step of a billboard publishing form, using the hosting BillboardEditActivity's fields as
 * the store for what the user enters. On setup it fills the inputs from those fields and selects a
 * radio button, and the click on that button updates the activity's online state. Taps on category
 * and the two date labels record the target in type and open a bottom wheel picker; the picker's
 * callback reads type to decide which activity field and label to set. save and next copy the
 * free-text inputs back to the activity. onAttach must run before afterInject, and initPop before
 * any tap, because both callbacks depend on ac and the pickers.
 */
package com.ixririo.adspace.fragments.billboard;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.mine.billboard.BillboardEditActivity;
import com.ixririo.adspace.utils.Constants;
import com.miteno.framework.app.BaseFragmentV4;
import com.miteno.framework.utils.StringUtil;
import com.miteno.framework.utils.WheelType;
import com.miteno.framework.view.MyToast;
import com.miteno.framework.view.popup.BottomPopupDatePicker;
import com.miteno.framework.view.popup.BottomPopupTextPicker;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.xutils.common.util.LogUtil;

public class PublishStep2Fragment extends BaseFragmentV4 implements BottomPopupTextPicker.OnTextSelectedListener,
        BottomPopupDatePicker.OnDateSelectedListener, BillboardEditActivity.OnNewBillboardListener,
        RadioGroup.OnCheckedChangeListener {
    @Bind(R.id.publish_edit_brand)
    EditText mBrand;
    @Bind(R.id.publish_edit_category)
    TextView mCategory;
    @Bind(R.id.publish_edit_unpublish)
    TextView mUnpublish;
    @Bind(R.id.publish_edit_publish)
    TextView mPublish;
    @Bind(R.id.publish_edit_flowing)
    EditText mFlowing;
    @Bind(R.id.publish_edit_shading)
    EditText mShading;
    @Bind(R.id.publish_edit_lighting)
    EditText mLighting;
    @Bind(R.id.publish_edit_producing)
    EditText mProducing;
    @Bind(R.id.publish_edit_online_group)
    RadioGroup mOnlineStateGroup;
    @Bind(R.id.publish_edit_date_container)
    LinearLayout mDateContainer;

    /**
     * Set before each picker is shown so the shared callbacks know which field the selection
     * belongs to.
     */
    WheelType type;
    BillboardEditActivity ac;

    BottomPopupDatePicker datePicker;
    BottomPopupTextPicker textPicker;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a BillboardEditActivity, or this cast throws.
        ac = (BillboardEditActivity) activity;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_publish_step2;
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);
        // The listener is registered before initData so the performClick there runs
        // onCheckedChanged and brings the activity's online state into line with the selected
        // button.
        mOnlineStateGroup.setOnCheckedChangeListener(this);
        initData();
        initPop();
    }

    @OnClick(R.id.publish_edit_category)
    public void category() {
        selectWithWheel(new Constants().getCATEGORY(), WheelType.CATEGORY);
    }

    @OnClick(R.id.publish_edit_publish)
    public void onlineDate() {
        type = WheelType.ONLINE_DATE;
        datePicker.show();
    }

    @OnClick(R.id.publish_edit_unpublish)
    public void offlineDate() {
        type = WheelType.OFFLINE_DATE;
        datePicker.show();
    }

    private void initPop() {
        // A single date picker serves both dates; type tells onDateSelected which one was
        // requested.
        datePicker = new BottomPopupDatePicker(getActivity(), BottomPopupDatePicker.Type.Y_M_D, this);
        textPicker = new BottomPopupTextPicker(getActivity(), this);
    }

    private void selectWithWheel(String[] items, WheelType type) {
        this.type = type;
        textPicker.show(items, type);
    }

    @Override
    public void onTextSelected(int selectedIndex, String item) {
        // Only CATEGORY is handled; a text selection under any other type is ignored.
        switch (type) {
            case CATEGORY:
                ac.industry = item;
                mCategory.setText(item);
                break;
        }
    }

    @Override
    public void onDateSelected(Date date) {
        // Equal dates are accepted; only an end date strictly earlier than the start date is
        // rejected. On rejection the newly picked date is dropped; the date picked before and its
        // label stay.
        switch (type) {
            case ONLINE_DATE:
                if (ac.offlineDate != null) {
                    if (ac.offlineDate.getTime() < date.getTime()) {
                        MyToast.showBottom("上刊日期必须小于下刊日期,请重新选择");
                        break;
                    }
                }
                ac.onlineDate = date;
                // The formatted day goes into onlineTemp as well as online, because
                // onCheckedChanged clears online when "随时" is picked but restores it from
                // onlineTemp when the dated option is picked again.
                ac.onlineTemp = new SimpleDateFormat("yyyy-MM-dd").format(date);
                // The assignment sets ac.online and the label to the same string in one step.
                mPublish.setText(ac.online = ac.onlineTemp);
                break;
            case OFFLINE_DATE:
                if (ac.onlineDate != null) {
                    if (date.getTime() < ac.onlineDate.getTime()) {
                        MyToast.showBottom("下刊日期必须大于上刊日期,请重新选择");
                        break;
                    }
                }
                ac.offlineDate = date;
                ac.offlineTemp = new SimpleDateFormat("yyyy-MM-dd").format(date);
                mUnpublish.setText(ac.offline = ac.offlineTemp);
                break;
        }
    }

    @Override
    public boolean save() {
        // No validation happens in this step; save and next both copy the inputs and always return
        // true.
        getEdit();
        return true;
    }

    @Override
    public boolean next() {
        getEdit();
        return true;
    }

    public void getEdit() {
        ac.brand = StringUtil.getInput(mBrand);
        ac.flowrate = StringUtil.getInput(mFlowing);
        ac.shelter = StringUtil.getInput(mShading);
        ac.is_lamp = StringUtil.getInput(mLighting);
        ac.print = StringUtil.getInput(mProducing);
    }

    private void initData() {
        // A null or empty activity value shows as an empty field; any other value is shown as is.
        mBrand.setText(ac.brand == null || "".equals(ac.brand) ? "" : ac.brand);
        mFlowing.setText(ac.flowrate == null || "".equals(ac.flowrate) ? "" : ac.flowrate);
        mShading.setText(ac.shelter == null || "".equals(ac.shelter) ? "" : ac.shelter);
        mLighting.setText(ac.is_lamp == null || "".equals(ac.is_lamp) ? "" : ac.is_lamp);
        mProducing.setText(ac.print == null || "".equals(ac.print) ? "" : ac.print);
        mPublish.setText(ac.onlineTemp == null || "".equals(ac.onlineTemp) ? "" : ac.onlineTemp);
        mUnpublish.setText(ac.offlineTemp == null || "".equals(ac.offlineTemp) ? "" : ac.offlineTemp);
        mCategory.setText(ac.industry == null || "".equals(ac.industry) ? "" : ac.industry);

        LogUtil.i("online_state is " + (ac.online_state == null ? "" : ac.online_state));
        // Child 1 is clicked when the state is "刊例中", and child 0 in every other case, including
        // null; the click fires onCheckedChanged, which rewrites online and offline.
        mOnlineStateGroup.getChildAt("刊例中".equals(ac.online_state) ? 1 : 0).performClick();

        // After the click has run, the date labels are reset from ac.online and ac.offline instead
        // of the Temp values shown above.
        if ("刊例中".equals(ac.online_state)) {
            mDateContainer.setVisibility(View.VISIBLE);
            mPublish.setText(ac.online);
            mUnpublish.setText(ac.offline);
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Check ids other than these two leave the state unchanged.
        switch (checkedId) {
            case R.id.publish_edit_online_any:
                //随时
                ac.online_state = "随时";
                // Only the submitted strings are cleared; onlineDate, offlineDate and the Temp
                // values are kept so the order check and a later switch back still see them.
                ac.online = "";
                ac.offline = "";
                mDateContainer.setVisibility(View.GONE);
                break;
            case R.id.publish_edit_online_only:
                //刊例中
                ac.online_state = "刊例中";
                ac.online = ac.onlineTemp;
                ac.offline = ac.offlineTemp;
                mDateContainer.setVisibility(View.VISIBLE);
                break;
        }
    }
}
