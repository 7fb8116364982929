/*
 * Shows and edits the profile of the user cached in ADSpaceApplication, then sends it to the
 * server. init copies that user into plain fields and fills the form. The date picker, city
 * picker, sex radio group and photo helper call back into this activity to update those fields as
 * the user chooses values, while the text fields are read only when submit runs. submit checks
 * name and email, then sends every field through RequestUtil with this activity as both result
 * callback and loading view. On a UserResponse success, the application's cached user is replaced
 * and the screen closes.
 */
package com.ixririo.adspace.activities.mine;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixririo.adspace.ADSpaceApplication;
import com.ixririo.adspace.R;
import com.ixririo.adspace.event.PhotoOperationListener;
import com.ixririo.adspace.event.implement.PhotoHelper;
import com.ixririo.adspace.model.response.BaseResponse;
import com.ixririo.adspace.model.response.UserResponse;
import com.ixririo.adspace.utils.RequestUtil;
import com.miteno.framework.app.BaseActivity;
import com.miteno.framework.utils.StringUtil;
import com.miteno.framework.view.LoadingView;
import com.miteno.framework.view.MyToast;
import com.miteno.framework.view.ProgressDialog;
import com.miteno.framework.view.popup.BottomPopupCityPicker;
import com.miteno.framework.view.popup.BottomPopupDatePicker;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PersonalDataActivity extends BaseActivity implements RequestUtil.ResultCallBack<BaseResponse>, BottomPopupCityPicker.OnCitySelectedListener, BottomPopupDatePicker.OnDateSelectedListener, RadioGroup.OnCheckedChangeListener, LoadingView, PhotoHelper.OnPhotoCallback{

    @Bind(R.id.personal_icon)
    ImageView mIcon;
    @Bind(R.id.personal_et_name)
    EditText mName;
    @Bind(R.id.personal_sex_group)
    RadioGroup mSexGroup;
    @Bind(R.id.personal_btn_male)
    RadioButton mMale;
    @Bind(R.id.personal_btn_female)
    RadioButton mFemale;
    @Bind(R.id.personal_et_age)
    TextView mAge;
    @Bind(R.id.personal_et_email)
    EditText mEmail;
    @Bind(R.id.personal_et_company)
    EditText mCompany;
    @Bind(R.id.personal_et_job)
    EditText mJob;
    @Bind(R.id.personal_et_location)
    TextView mLocation;
    @Bind(R.id.personal_et_address)
    EditText mAddress;

    /**
     * Kept so that submit can take the user id from it.
     */
    UserResponse response;

    /**
     * Values sent by submit: the text-backed ones are overwritten from the inputs at submit time,
     * while gender, birth, province, city, region and avatar change only through the picker, radio
     * and photo callbacks.
     */
    String avatar ="";
    String name = "";
    int gender = 0;
    String birth = "";
    String email = "";
    String company = "";
    String department = "";
    String province = "";
    String city = "";
    String region = "";
    String address = "";

    BottomPopupCityPicker cityPicker;
    BottomPopupDatePicker datePicker;
    PhotoOperationListener photoHelper;
    ProgressDialog progressDialog;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_personal_data;
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        init();
    }

    private void init() {
        photoHelper = new PhotoHelper(this, this);
        cityPicker = new BottomPopupCityPicker(this, true, this);
        datePicker = new BottomPopupDatePicker(this, BottomPopupDatePicker.Type.Y_M_D, this);
        // The listener is set before the radio buttons are checked below, so the programmatic
        // check also runs onCheckedChanged. For example, a stored gender of 1 checks mFemale,
        // which sets gender to 1 again.
        mSexGroup.setOnCheckedChangeListener(this);

        response = ADSpaceApplication.getInstance().getUserResponse();
        UserResponse.User user = response.getData();
        if(user!=null){
            avatar = user.getAvatar();
            name = user.getName();
            gender = user.getGender();
            birth = user.getBirth();
            email = user.getEmail();
            company = user.getCompany();
            department = user.getDepartment();
            province = user.getProvince();
            city = user.getCity();
            region = user.getRegion();
            address = user.getAddress();
            // Width and height are both six times the application's dimen unit, with icon_person
            // as the placeholder.
            RequestUtil.loadImage(mIcon,this,avatar,R.drawable.icon_person, ADSpaceApplication.dimen*6, ADSpaceApplication.dimen*6);
            mName.setText(name==null?"":name);
            // Places the cursor after the existing text; an absent name puts it at 0.
            mName.setSelection(name==null?0:name.length());
            if(gender==0){
                mMale.setChecked(true);
            }else{
                mFemale.setChecked(true);
            }
            mAge.setText(birth==null?"":birth);
            mEmail.setText(email==null?"":email);
            mEmail.setSelection(email==null?0:email.length());
            mCompany.setText(company==null?"":company);
            mJob.setText(department==null?"":department);
            // An empty or null region shows two parts. For example, a province "P" and city "C"
            // display "P-C" rather than "P-C-".
            if("".equals(region)||region==null){
                mLocation.setText(province+"-"+city);
            }else{
                mLocation.setText(province+"-"+city+"-"+region);
            }
            mAddress.setText(address==null?"":address);
        }
    }

    @OnClick(R.id.title_bar_back)
    public void back(){
        this.finish();
    }

    @OnClick({R.id.personal_icon,R.id.personal_choose})
    public void editIcon(){
        photoHelper.show();
    }

    @OnClick(R.id.personal_et_location)
    public void selectLocation(){
        cityPicker.show();
    }

    @OnClick(R.id.personal_et_age)
    public void selectBirth(){
        datePicker.show();
    }

    @OnClick(R.id.personal_btn_submit)
    public void submit(){
        // Text inputs are read only here, so whatever the user typed replaces the values loaded in
        // init, including the address cleared by onCitySelected.
        name = StringUtil.getInput(mName);
        email = StringUtil.getInput(mEmail);
        company = StringUtil.getInput(mCompany);
        department = StringUtil.getInput(mJob);
        address = StringUtil.getInput(mAddress);
        // Empty email and name are accepted. A non-empty email that fails checkEmail sends nothing
        // and says so.
        if("".equals(email)||StringUtil.checkEmail(email)){
            // A non-empty name must pass checkName; the toast asks for 2 to 6 Chinese characters.
            if("".equals(name)||StringUtil.checkName(name)){
                // The activity is passed twice, as the ResultCallBack receiving onSuccess or
                // onError and as the LoadingView whose show and hide methods drive the progress
                // dialog.
                RequestUtil.modifyUserInfo(response.getData().getId(),avatar,name,gender,birth,email,company,department,province,city,region,address,this,this);
            }else{
                MyToast.showBottom("请输入2到6位中文字符作为姓名");
            }
        }else{
            MyToast.showBottom("请输入正确的邮箱");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are handed to photoHelper without any request-code check of their own.
        photoHelper.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCitySelected(String pro, String ci, String re) {
        province = pro;
        city = ci;
        // "全部" means no specific region was chosen
        if("全部".equals(re)){
            region = "";
            mLocation.setText(pro+"-"+ci);
        }else{
            region = re;
            mLocation.setText(pro+"-"+ci+"-"+re);
        }
        // Picking a new location wipes both the stored address and the input, so the user has to
        // type an address for the new area before submitting.
        address = null;
        mAddress.setText("");
    }

    @Override
    public void onDateSelected(Date date) {
        // Formats as year-month-day with zero padding. For example, 5 March 1990 becomes
        // "1990-03-05", the same text shown in mAge and sent as birth.
        birth = new SimpleDateFormat("yyyy-MM-dd").format(date);
        mAge.setText(birth);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id leaves gender unchanged; male maps to 0 and female to 1, matching the check
        // in init.
        switch (checkedId){
            case R.id.personal_btn_male:
                gender = 0;
                break;
            case R.id.personal_btn_female:
                gender = 1;
                break;
        }
    }

    @Override
    public void onSuccess(BaseResponse result) {
        // Only a UserResponse updates the cached user and closes the screen; any other success
        // type does nothing.
        if(result instanceof UserResponse){
            ADSpaceApplication.getInstance().setUserResponse((UserResponse) result);
            RequestUtil.logResponse(result);
            MyToast.showBottom("修改成功");
            this.finish();
        }
    }

    @Override
    public void onError(BaseResponse result) {
        // Shows the message carried by the failed response, and the screen stays open for another
        // try.
        MyToast.showBottom(result.getMessage());
    }

    @Override
    public void showLoadingView() {
        // The dialog is kept so that hideLoadingView can dismiss it.
        progressDialog = ProgressDialog.show(this,"修改中...",false);
    }

    @Override
    public void hideLoadingView() {
        // The null check covers a hide that arrives before any show.
        if(progressDialog !=null){
            progressDialog.dismiss();
        }
    }

    @Override
    public void onBackUrl(String photoUrl, String saveUrl) {
        // avatar takes saveUrl even when it is null, which submit would then send. The icon is
        // reloaded only for a non-null value, so the old image stays on screen.
        avatar = saveUrl;
        if(saveUrl!=null){
            RequestUtil.loadImage(mIcon,this,avatar,R.drawable.icon_person, ADSpaceApplication.dimen*6, ADSpaceApplication.dimen*6);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the helper reference once the activity is destroyed.
        photoHelper = null ;
        System.gc();
    }
}
