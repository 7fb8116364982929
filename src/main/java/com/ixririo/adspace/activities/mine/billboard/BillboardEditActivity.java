/*
 * Runs a three-step form for creating or editing a billboard listing, with the data held in the
 * public string fields below. Each step is a fragment that implements OnNewBillboardListener.
 * switchPage swaps a step fragment in and stores it as listener, and the save and next buttons
 * hand off to it before submit validates the fields. submit then sends either a create or a modify
 * request through RequestUtil, passing this activity as both result callback and loading view.
 * onSuccess moves to the next step, keeps the id returned by the first creation, and on the last
 * step sets RESULT_OK, posts an EventBus event and finishes.
 */
package com.ixririo.adspace.activities.mine.billboard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.Button;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.common.ExpressWayActivity;
import com.ixririo.adspace.activities.common.TitleBarActivity;
import com.ixririo.adspace.event.ModifyBillboardEvent;
import com.ixririo.adspace.event.NewBillboardEvent;
import com.ixririo.adspace.fragments.billboard.PublishStep1Fragment;
import com.ixririo.adspace.fragments.billboard.PublishStep2Fragment;
import com.ixririo.adspace.fragments.billboard.PublishStep3Fragment;
import com.ixririo.adspace.model.Billboard;
import com.ixririo.adspace.model.response.BaseResponse;
import com.ixririo.adspace.model.response.FreewayResponse;
import com.ixririo.adspace.model.response.PurchaseResponse;
import com.ixririo.adspace.model.response.StateResponse;
import com.ixririo.adspace.utils.RequestUtil;
import com.miteno.framework.utils.StringUtil;
import com.miteno.framework.view.LoadingView;
import com.miteno.framework.view.MyToast;
import com.miteno.framework.view.ProgressDialog;

import de.greenrobot.event.EventBus;

import java.util.Date;

import org.xutils.common.util.LogUtil;

public class BillboardEditActivity extends TitleBarActivity implements RadioGroup.OnCheckedChangeListener,RequestUtil.ResultCallBack<BaseResponse>,LoadingView{
    /**
     * TYPE_NEW and TYPE_EDIT are the values of the "flag" intent extra and of the flag field,
     * which chooses the title and the loading text.
     */
    public static final int TYPE_NEW = 0;
    public static final int TYPE_EDIT = 1;
    public static final int BILL_EDIT_REQ = 35;
    @Bind(R.id.billboard_edit_step_group)
    RadioGroup mStepGroup;
    @Bind(R.id.billboard_edit_btn_next)
    Button mBtnNext;

    /**
     * Sent as the request's state argument; submit sets it to 1 on steps 0 and 1 and to 2 on step
     * 2.
     */
    int state;

    /**
     * Index, from 0 to 2, of the step on screen; it drives the state value in submit, the branch
     * taken in onSuccess and back navigation.
     */
    private int currentStep;
    /**
     * The step fragment on screen, set by every switchPage call; save and next hand off to it, so
     * it must be set before either button is used.
     */
    OnNewBillboardListener listener;
    FragmentManager manager;
    FragmentTransaction transaction;
    ProgressDialog progressDialog;

    /**
     * submit overwrites this from whether id is empty, so the loading text follows the request
     * actually sent rather than the intent extra.
     */
    private int flag; //0 新建， 1修改


    public String name = "";//媒体名称
    public String price = "";//刊例价格
    public String price_info = "";//价格备注
    public String province = "";//省份
    public String city = "";//市
    public String region = "";//区/县/镇
    public FreewayResponse.Freeway freeway = null;//高速公路
    public String section = "";//路段
    public String exit_name = "";//最近出口名称
    public String length = "";//公里数
    public String up_or_down = "";//上行或下行
    public String advantage = "";//看点优势
    public String type = "";//媒体类型 (广告牌类型)
    public String spec = "";//规格尺寸
    public String distance = "";//距离下一个出入口
    public String attr = "";//媒体属性
    public String owner = "";//产权主
    public String contacts = "";//第一联系人
    public String contacts_phone = "";//第一联系人电话
    public String other_contact = "";//第二联系人和及电话
    public String longitude = "";//经纬度
    public String area = "";//面积
    public String brand = "";//品牌客户 逗号分隔
    public String industry = "";//行业 逗号分隔
    public String online = "";//就画时间（上刊时间）
    public String offline = "";//下刊时间
    public String flowrate = "";//车流量
    public String shelter ="";//是否有路牌遮挡
    public String is_lamp = "";//是否亮灯
    public String print = ""; //是否印刷
    public String photos1 = "";
    public String photos2 = "";
    public String photos3 = "";
    public String photos4 = "";
    public String radiation_area = "";//辐射城市
    public String online_state = "";//上画状态
    public String onlineTemp = "";//上画时间暂时，保存用于填充界面，
    public String offlineTemp = "";//下画时间暂时，保存用于填充界面，
    /**
     * An empty id means no record exists yet, which makes submit call newPurchase; it is filled
     * from the intent's data or from the StateResponse of the first create.
     */
    public String id = "";
    public Date onlineDate = null;
    public Date offlineDate = null;
    PurchaseResponse.PurchaseDetail purchase;

    /**
     * True once a record exists, either loaded in init or created by the first successful submit;
     * until then the step 2 and 3 radio buttons bounce back to step 1.
     */
    boolean isNewed = false;
    @Override
    public int getLayoutRes() {
        return R.layout.activity_billboard_edit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {

        // A missing extra defaults to 0, which is TYPE_NEW.
        flag = getIntent().getIntExtra("flag", 0);
        setTitle(flag == TYPE_NEW ? "新建广告牌" : "编辑广告牌");
        // init fills the form fields before the first page is shown, and manager is assigned
        // before switchPage(0), which needs it.
        init();
        manager = getSupportFragmentManager();
        mStepGroup.setOnCheckedChangeListener(this);
        switchPage(0);
    }

    /**
     * Copies each form field from the PurchaseDetail under the "data" extra; with no extra, every
     * field keeps its empty default and isNewed stays false.
     */
    private void init(){
        purchase = (PurchaseResponse.PurchaseDetail) getIntent().getSerializableExtra("data");
        if(purchase != null){
            isNewed = true;
            // Appending "" turns the id into the string that submit tests against "".
            id = purchase.getId() + "";
            name = purchase.getName();
            price = purchase.getPrice();
            price_info = purchase.getPrice_info();
            province = purchase.getProvince();
            city = purchase.getCity();
            region = purchase.getRegion();
            freeway = purchase.getFreeway();
            section = purchase.getSection();
            exit_name = purchase.getExit_name();
            length = purchase.getLength() + "";
            up_or_down = purchase.getUp_or_down();
            advantage = purchase.getAdvantage();
            type = purchase.getType();
            spec = purchase.getSpec();
            distance = purchase.getDistance();
            attr = purchase.getAttr();
            owner = purchase.getOwner();
            contacts = purchase.getContacts();
            contacts_phone = purchase.getContacts_phone();
            other_contact = purchase.getOther_contact();
            longitude = purchase.getLongitude();
            area = purchase.getArea();
            brand = purchase.getBrand();
            industry = purchase.getIndustry();
            online_state = purchase.getOnline_state();
            online = purchase.getOnline();
            onlineTemp = purchase.getOnline();
            offline = purchase.getOffline();
            offlineTemp = purchase.getOffline();

            flowrate = purchase.getFlowrate();
            shelter = purchase.getShelter();
            is_lamp = purchase.getIs_lamp();
            print = purchase.getPrint();
            photos1 = purchase.getPhotos1();
            photos2 = purchase.getPhotos2();
            photos3 = purchase.getPhotos3();
            photos4 = purchase.getPhotos4();
            radiation_area = purchase.getRadiation_area();
            onlineTemp = purchase.getOnline();
            offlineTemp = purchase.getOffline();

        }
    }

    /**
     * Step 2 and 3 only open once a record exists; otherwise step 1 is clicked back on and a toast
     * asks the user to press next. Any other id, including step 1, shows step 1.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.billboard_edit_btn_step2:
                if (isNewed) {
                    switchPage(1);
                } else {
                    findViewById(R.id.billboard_edit_btn_step1).performClick();
                    MyToast.showBottom("请点击下一步提交资料");
                }
                break;
            case R.id.billboard_edit_btn_step3:
                if (isNewed) {
                    switchPage(2);
                } else {
                    findViewById(R.id.billboard_edit_btn_step1).performClick();
                    MyToast.showBottom("请点击下一步提交资料");
                }
                break;
            default:
                switchPage(0);
                break;
        }
    }

    /**
     * Passes OK results to the step fragment that started them, found by the tag given in
     * startFragment: codes 83 and 85 go to step 3 and ExpressWayActivity.EXPRESS_REQ goes to step
     * 1. Other result codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 83:
                case 85:
                    PublishStep3Fragment step3Fragment = (PublishStep3Fragment) manager.findFragmentByTag("step3");
                    step3Fragment.onActivityResult(requestCode, resultCode, data);
                    break;
                case ExpressWayActivity.EXPRESS_REQ:
                    PublishStep1Fragment publishStep1Fragment = (PublishStep1Fragment) manager.findFragmentByTag("step1");
                    publishStep1Fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Steps 1 and 2 reuse a fragment already registered under their tag; step 0 always builds a
     * new PublishStep1Fragment. Any other page value falls to the step 1 branch.
     */
    private void switchPage(int page) {
        currentStep = page;
        switch (page) {
            case 1:
                PublishStep2Fragment step2Fragment = (PublishStep2Fragment) manager.findFragmentByTag("step2");
                if (step2Fragment == null) step2Fragment = new PublishStep2Fragment();
                listener = step2Fragment;
                startFragment(step2Fragment, "step2");
                break;
            case 2:
                PublishStep3Fragment step3Fragment = (PublishStep3Fragment) manager.findFragmentByTag("step3");
                if (step3Fragment == null) step3Fragment = new PublishStep3Fragment();
                listener = step3Fragment;
                startFragment(step3Fragment, "step3");
                break;
            case 0:
            default:
                PublishStep1Fragment step1Fragment = new PublishStep1Fragment();
                listener = step1Fragment;
                startFragment(step1Fragment, "step1");
                break;
        }
        // Keeps the step indicator in line with the page, so the group's children must be the step
        // buttons in order. If that button was not already checked, the click fires
        // onCheckedChanged, which calls switchPage again for the same page.
        mStepGroup.getChildAt(page).performClick();
        // The last page's button reads as submit for review, and the others read as next step.
        mBtnNext.setText(page == 2 ? "提交审核" : "下一步");
    }

    /**
     * Replaces the content area with the fragment. A back-stack entry is added only when the tag
     * is not yet registered and is not step1; the lookup runs before commit, so it sees the state
     * from before this replace.
     */
    private void startFragment(Fragment fragment, String tag) {
        transaction = manager.beginTransaction();
        transaction.replace(R.id.billboard_edit_content, fragment, tag);
        if (manager.findFragmentByTag(tag) == null && !"step1".equals(tag)) {
            transaction.addToBackStack(tag);
        }
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved, for example when onSuccess arrives late.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Implemented by each step fragment; the boolean from save decides whether the activity
     * submits.
     */
    public interface OnNewBillboardListener {
        boolean save();

        boolean next();
    }

    /**
     * Submits only when the current step's save reports success.
     */
    @OnClick(R.id.billboard_edit_btn_save)
    public void save() {
        boolean isSuccess = listener.save();
        if (isSuccess) submit();
    }

    /**
     * Submits whatever listener.next() returns, so checkInput inside submit is the only gate on
     * this path.
     */
    @OnClick(R.id.billboard_edit_btn_next)
    public void next() {
        listener.next();
        submit();
    }

    /**
     * Does nothing if checkInput fails. Otherwise the request goes out with this as callback and
     * loading view, and onSuccess then advances the step.
     */
    private void submit() {
        if(checkInput()){
            switch (currentStep){
                case 0:
                case 1:state = 1;break;
                case 2:state = 2;break;
            }
            // An empty id means the record is new, for example on the first next from step 0; once
            // onSuccess stores the returned id, later submits take the modify branch.
            if("".equals(id)){
                flag = TYPE_NEW;
                // With the 随时 status, both date fields are cleared on the activity itself before
                // sending, so their earlier values are lost from these fields.
                if("随时".equals(online_state)){
                    online = "";
                    offline = "";
                }
                // The freeway is sent as its code, or null if none is chosen. The distance has any
                // 米 unit stripped, so "500米" is sent as "500", and a null distance is sent as "".
                RequestUtil.newPurchase(name,
                        price,
                        price_info,
                        province,
                        city,
                        region,
                        (freeway == null ? null : freeway.getFcode()),
                        section,
                        exit_name,
                        length,
                        up_or_down,
                        advantage,
                        type,
                        spec,
                        (distance == null ? "" : (distance.contains("米") ? distance.replace("米", "") : distance)),
                        attr,
                        owner,
                        contacts,
                        contacts_phone,
                        other_contact,
                        longitude,
                        area,
                        brand,
                        industry,
                        online,
                        offline,
                        flowrate,
                        shelter,
                        is_lamp,
                        print,
                        photos1,
                        photos2,
                        photos3,
                        photos4,
                        online_state,
                        state,
                        this,
                        this);
            }else{
                // Same arguments as the create call, with the stored id in front so the existing
                // record is updated.
                flag = TYPE_EDIT;
                if("随时".equals(online_state)){
                    online = "";
                    offline = "";
                }

                RequestUtil.modifyPurchase(id,
                        name,
                        price,
                        price_info,
                        province,
                        city,
                        region,
                        (freeway == null ? null : freeway.getFcode()),
                        section,
                        exit_name,
                        length,
                        up_or_down,
                        advantage,
                        type,
                        spec,
                        (distance == null ? "" : (distance.contains("米") ? distance.replace("米", "") : distance)),
                        attr,
                        owner,
                        contacts,
                        contacts_phone,
                        other_contact,
                        longitude,
                        area,
                        brand,
                        industry,
                        online,
                        offline,
                        flowrate,
                        shelter,
                        is_lamp,
                        print,
                        photos1,
                        photos2,
                        photos3,
                        photos4,
                        online_state,
                        state,
                        this,
                        this);
            }
        }
    }

    /**
     * Adds one newline-terminated message for each missing or bad field and shows them all
     * together in one toast, with the final newline removed. A phone number is only checked for
     * format when it is non-empty.
     */
    private boolean checkInput() {
        LogUtil.i("===checkInput===");
        StringBuilder errorMsg = new StringBuilder();
        if ("".equals(name) || name == null) {
            errorMsg.append("媒体名称不能为空").append("\n");
        }
        if ("".equals(province) || province == null) {
            errorMsg.append("所在省市不能为空").append("\n");
        }
        if (freeway == null) {
            errorMsg.append("高速公路不能为空").append("\n");
        }

        if ("".equals(length) || length == null) {
            errorMsg.append("公里数不能为空").append("\n");
        }

        if ("".equals(up_or_down) || up_or_down == null) {
            errorMsg.append("行车方向不能为空").append("\n");
        }

        if ("".equals(attr) || attr == null) {
            errorMsg.append("媒体属性不能为空").append("\n");
        }

        if ("".equals(owner) || owner == null) {
            errorMsg.append("产权主不能为空").append("\n");
        }

        if ("".equals(contacts_phone) || contacts_phone == null) {
            errorMsg.append("联系方式不能为空").append("\n");
        }

        if (!"".equals(contacts_phone) && contacts_phone != null) {
            if (!StringUtil.checkMobile(contacts_phone))
                errorMsg.append("联系方式不正确").append("\n");
        }

        // Repeats each check above, and each true clause has already added a message, so errorMsg
        // is never empty here and deleteCharAt is safe. A null phone stops the chain before
        // checkMobile is called.
        if ("".equals(name) || name == null
                || "".equals(province) || province == null
                || freeway == null
                || "".equals(length) || length == null
                || "".equals(up_or_down) || up_or_down == null
                || "".equals(attr) || attr == null
                || "".equals(owner) || owner == null
                || "".equals(contacts_phone) || contacts_phone == null
                || !StringUtil.checkMobile(contacts_phone)) {
            errorMsg.deleteCharAt(errorMsg.length() - 1);
            MyToast.showMiddleL(errorMsg.toString());
            return false;
        }
        // coordinates are optional
        if ("".equals(longitude) || longitude == null) return true;
        // The longitude field holds both coordinates as "longitude,latitude". For example,
        // "116.4,39.9" passes, "200,39.9" fails the longitude range, and "116.4" without a comma
        // gets the format message.
        String[] lon = longitude.split(",");
        if (lon.length == 2) {
            try {
                // The negated form !(x >= -180) also treats NaN as out of range, since every
                // comparison with NaN is false.
                if (!(Float.parseFloat(lon[0]) >= -180) || !(Float.parseFloat(lon[0]) <= 180)) {
                    errorMsg.append("经度超出范围").append("\n");
                }
            } catch (Exception e) {
                e.printStackTrace();
                errorMsg.append("经度输入有误").append("\n");
            }
            try {
                if (!(Float.parseFloat(lon[1]) >= -90) || !(Float.parseFloat(lon[1]) <= 90)) {
                    errorMsg.append("纬度超出范围").append("\n");
                }
            } catch (Exception e) {
                e.printStackTrace();
                errorMsg.append("纬度输入有误").append("\n");
            }
        } else {
            errorMsg.append("请输入正确的经纬度").append("\n");
        }
        // Reached with messages only from the coordinate checks, because the required-field
        // failures have already returned.
        if (errorMsg.length() == 0) return true;
        errorMsg.deleteCharAt(errorMsg.length() - 1);
        MyToast.showMiddleL(errorMsg.toString());
        return false;
    }

    /**
     * Launches the editor for a result under req; the caller gets RESULT_OK only after the final
     * step is submitted.
     */
    public static void start(Activity ac, int flag, int req, Billboard billboard) {
        Intent intent = new Intent(ac, BillboardEditActivity.class);
        intent.putExtra("flag", flag);
        intent.putExtra("data",billboard);
        ac.startActivityForResult(intent, req);
    }

    /**
     * Handles only StateResponse results. Step 0 keeps the returned id on the first create, so
     * later submits modify that record. Steps 0 and 1 move to the next page, and step 2 ends the
     * flow.
     */
    @Override
    public void onSuccess(BaseResponse result) {
        if(result != null && result instanceof StateResponse){
           switch (currentStep){
               case 0:
                   if(!isNewed){
                       isNewed = true;
                       id = ((StateResponse) result).getData();
                       MyToast.showBottom("新建成功");
                   }else{
                       MyToast.showBottom("保存成功");
                   }
                   // switchPage sets currentStep again to the same incremented value.
                   switchPage(++currentStep);
                   break;
               case 1:
                   switchPage(++currentStep);
                   MyToast.showBottom("保存成功");
                   break;
               case 2:
                   setResult(RESULT_OK);
                   // The event depends on whether a record came in through the intent, not on
                   // flag, so a listing created and then submitted in one session posts
                   // NewBillboardEvent.
                   if(purchase == null){
                       MyToast.showBottom("提交审核成功");
                       EventBus.getDefault().post(new NewBillboardEvent());
                   }else{
                       MyToast.showBottom("修改提交成功");
                       EventBus.getDefault().post(new ModifyBillboardEvent());
                   }
                   finish();
                   break;
           }
        }
    }

    @Override
    public void onError(BaseResponse result) {
        // Shows the message from the server response and leaves the current step unchanged.
        MyToast.showBottom(result.getMessage());
    }

    /**
     * flag has just been set by submit, so the label says creating or modifying to match the
     * request being sent.
     */
    @Override
    public void showLoadingView() {
        String msg = "";
        switch (flag){
            case TYPE_NEW:msg = "新建中";break;
            case TYPE_EDIT:msg = "修改中";break;
        }
        progressDialog = ProgressDialog.show(this,msg + "...",false);
    }

    @Override
    public void hideLoadingView() {
        // The null check covers a hide call made before any show.
        if(progressDialog != null){
            progressDialog.dismiss();
        }
    }

    /**
     * Goes back one step page instead of popping the fragment back stack, and finishes only on the
     * first step. Returning to step 0 builds a fresh PublishStep1Fragment.
     */
    @Override
    public void onBackPressed() {
        if (currentStep != 0) {
            switchPage(--currentStep);
        } else {
            finish();
        }
    }
}
