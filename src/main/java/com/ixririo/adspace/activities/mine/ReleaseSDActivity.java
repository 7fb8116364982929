/*
 * Lets the user create a new supply or demand post, or edit an existing one, and sends it to the
 * server. afterInject reads the classify value and optional post from the intent, sets the title
 * and, when editing, prefills the form through initUI. Choosing a type tab calls resetUI, which
 * shows the matching group of inputs. On submit, checkInput copies and validates the form,
 * fillParams maps the type-specific inputs onto finalParams1..3, and RequestUtil sends a new or
 * modify request whose success posts an EventBus event and finishes with RESULT_OK. Pictures go
 * through PhotoHelper, which hands the uploaded URL back through onBackUrl.
 */
package com.ixririo.adspace.activities.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixririo.adspace.ADSpaceApplication;
import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.common.TitleBarActivity;
import com.ixririo.adspace.adapters.ReleaseTitleAdapter;
import com.ixririo.adspace.event.ModifySDEvent;
import com.ixririo.adspace.event.NewSDEvent;
import com.ixririo.adspace.event.PhotoOperationListener;
import com.ixririo.adspace.event.implement.PhotoHelper;
import com.ixririo.adspace.model.response.BaseResponse;
import com.ixririo.adspace.model.response.NewSupplyResponse;
import com.ixririo.adspace.model.response.SupplyDemandResponse;
import com.ixririo.adspace.utils.RequestUtil;
import com.miteno.framework.utils.StringUtil;
import com.miteno.framework.view.MyToast;

import de.greenrobot.event.EventBus;

/**
 * 新建供应Activity，并公用去修改供应
 *
 */
public class ReleaseSDActivity extends TitleBarActivity implements RequestUtil.ResultCallBack<BaseResponse>, PhotoHelper.OnPhotoCallback, ReleaseTitleAdapter.OnReleaseTitleSelectListener {


    /**
     * Request code that callers can pass as req to startForResult.
     */
    public static final int RELEASE_SD_REQ = 1929;
    /**
     * Intent extra key for the post being edited. When it is present the screen runs in edit mode,
     * and when absent it creates a new post.
     */
    public static final String SUPPLY_DEMAND = "supplyDemand";//供求

    /**
     * Intent extra key for classify. The titles and toasts treat 1 as supply and 2 as demand.
     */
    public static final String CLASSIFY = "classify";//供求

    /**
     * Handed to ReleaseTitleAdapter, which reports the chosen tab back through resetUI.
     */
    @Bind(R.id.release_sd_header)
View titleView;
    /**
     * Created in afterInject before initUI runs, because initUI calls showIndicator with the tab
     * indexes 0 to 3, in the same order as the type cases.
     */
    ReleaseTitleAdapter mTitleAdapter;

    @Bind(R.id.release_sd_keyword)
    EditText mKeyword;
    //控制的容器
    @Bind(R.id.release_sd_type1_container)
    LinearLayout mType1;
    @Bind(R.id.release_sd_location)
    EditText mLocation;
    @Bind(R.id.release_sd_size)
    EditText mSize;
    @Bind(R.id.release_sd_spec)
    EditText mSpec;

    //type3
    @Bind(R.id.release_sd_type3_container)
    LinearLayout mType3;
    @Bind(R.id.release_sd_type3_size)
    EditText mType3Size;
    @Bind(R.id.release_sd_def)
    EditText mDef;
    @Bind(R.id.release_sd_kind)
    EditText mKind;

    //type4
    @Bind(R.id.release_sd_type4_container)
    LinearLayout mType4;
    @Bind(R.id.release_sd_var)
    EditText mVar;
    @Bind(R.id.release_sd_carbon)
    EditText mCarbon;
    @Bind(R.id.release_sd_grade)
    EditText mGrade;

    @Bind(R.id.release_sd_img)
    ImageView mUploadImg;

    @Bind(R.id.release_sd_title)
    EditText mTitle;
    @Bind(R.id.release_sd_detail)
    EditText mContent;
    @Bind(R.id.release_sd_price)
    EditText mPrice;
    @Bind(R.id.release_sd_contact)
    EditText mContact;
    @Bind(R.id.release_sd_phone)
    EditText mPhone;


    /**
     * Null when creating a post. When non-null, it supplies the prefilled values and the id that
     * modifySupply sends.
     */
    SupplyDemandResponse.SupplyDemand supplyDemand;

    /**
     * Falls back to 1 (supply) when the intent carries no CLASSIFY extra.
     */
    int classify = 1;
    /**
     * This starts on the first tab's label; resetUI sets it to the label of the tab picked.
     */
    String type = "广告展示";

    PhotoOperationListener photoHelper;

    /**
     * URL of the picture, set by onBackUrl or taken from the post being edited. checkInput treats
     * "" as no picture when classify is 1, and fillParams sets it to null for classify 2.
     */
    String photo = "";
    /**
     * These hold the form values. checkInput copies them from the views, and initUI fills them
     * from the edited post.
     */
    String title = "";
    String content = "";
    String location = "";
    String size = "";
    String spec = "";
    String type3Size = "";
    String def = "";
    String kind = "";
    String var = "";
    String carbon = "";
    String grade = "";
    String keyword = "";

    String price = "";
    String contact = "";
    String phone = "";
    /**
     * These are the three type-specific values sent to the server. For "广告设计" or an unknown type,
     * fillParams leaves them as they were, empty unless set earlier.
     */
    String finalParams1 = "";
    String finalParams2 = "";
    String finalParams3 = "";


    @Override
    public int getLayoutRes() {
        return R.layout.activity_release_sd;
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);
        supplyDemand = (SupplyDemandResponse.SupplyDemand) getIntent().getSerializableExtra(SUPPLY_DEMAND);
        classify = getIntent().getIntExtra(CLASSIFY, 1);

        // Edit mode follows the stored post's class and new mode follows classify. For example, a
        // new post with classify 2 gets "发布求购信息", and an edited post with cclass 1 gets "编辑供应信息"
        // whatever classify is.
        setTitle( supplyDemand==null? classify == 1 ? "发布供应信息" : "发布求购信息":
                supplyDemand.getCclass() ==1?"编辑供应信息":"编辑求购信息");
        mTitleAdapter = new ReleaseTitleAdapter(titleView, this);
        if (supplyDemand != null) {
            initUI();
        }

        // Runs after initUI, so the final visibility of the picture area is decided by classify
        // alone, even when initUI had shown it for an edited supply.
        findViewById(R.id.release_sd_pic_container).setVisibility(classify == 1 ? View.VISIBLE : View.GONE);

        // uploadPic and onActivityResult both dereference photoHelper, so it must be set here
        // before any click or result arrives.
        photoHelper = new PhotoHelper(this, this);
    }

    @OnClick(R.id.release_sd_submit)
    public   void   submit() {
        // checkInput also copies the form into the fields, so it must run before fillParams and
        // the request.
        if (!checkInput()) return;
        if (supplyDemand==null)
        {

            // fillParams reads type and the values checkInput just copied, so it cannot run before
            // the check.
            fillParams();
            // The response comes back to this activity through onSuccess or onError, since this is
            // passed as the callback.
            RequestUtil.newSupply(classify,type,photo,title,content,keyword,price,contact,phone,finalParams1,finalParams2,finalParams3,this,null);

        }else
        {

           fillParams();
            // Edit mode sends the same values as a new post, plus the stored post's id.
            RequestUtil.modifySupply(supplyDemand.getId(),classify,type,photo,title,content,keyword,price,contact,phone,finalParams1,finalParams2,finalParams3,this,null);

        }
    }

    @OnClick(R.id.release_sd_pic)
    public void uploadPic() {
        photoHelper.show();
    }

    /**
     * Starts new-post mode; with no SUPPLY_DEMAND extra, supplyDemand stays null in afterInject.
     */
    public static void startForResult(Activity mAc, int req, int classify) {
        Intent intent = new Intent(mAc, ReleaseSDActivity.class);
        intent.putExtra(CLASSIFY, classify);

        mAc.startActivityForResult(intent, req);
    }

    /**
     * Starts edit mode. The post is passed as a Serializable extra and read back with
     * getSerializableExtra.
     */
    public static void startForResult(Activity mAc, SupplyDemandResponse.SupplyDemand supplyDemand, int req, int classify) {
        Intent intent = new Intent(mAc, ReleaseSDActivity.class);
        intent.putExtra(SUPPLY_DEMAND, supplyDemand);
        intent.putExtra(CLASSIFY, classify);

        mAc.startActivityForResult(intent, req);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded whatever its requestCode, leaving PhotoHelper to pick out its
        // own.
        photoHelper.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only a NewSupplyResponse ends the screen; any other non-null response is ignored. For
     * example, a new post with classify 2 shows "新建求购成功", posts NewSDEvent and returns RESULT_OK
     * with "result" set to 2. A classify other than 1 or 2 shows no toast but still posts the
     * event.
     */
    @Override
    public void onSuccess(BaseResponse result) {
        if (result != null) {
            if (result instanceof NewSupplyResponse) {
                Intent intent = new Intent();
                if (supplyDemand == null) {

                    switch (classify) {
                        case 1:
                            MyToast.showBottom("新建供应成功");

                            break;
                        case 2:
                            MyToast.showBottom("新建求购成功");

                            break;
                    }


                    EventBus.getDefault().post(new NewSDEvent());

                } else {
                    EventBus.getDefault().post(new ModifySDEvent());
                    MyToast.showBottom("修改成功");

                }
                intent.putExtra("result", classify);
                setResult(Activity.RESULT_OK, intent);
                finish();

            }
        }
    }

    @Override
    public void onError(BaseResponse result) {

    }

    /**
     * Called by ReleaseTitleAdapter and by initUI. It stores item as type and shows at most one of
     * the three input groups; "广告设计" and any unknown label hide all three.
     */
    @Override
    public void resetUI(String item) {
        type = item;
        switch (item) {
            case "广告展示":
                mType1.setVisibility(View.VISIBLE);
                mType3.setVisibility(View.GONE);
                mType4.setVisibility(View.GONE);
                break;
            case "广告设计":
                mType1.setVisibility(View.GONE);
                mType3.setVisibility(View.GONE);
                mType4.setVisibility(View.GONE);
                break;
            case "喷绘安装":
                mType1.setVisibility(View.GONE);
                mType3.setVisibility(View.VISIBLE);
                mType4.setVisibility(View.GONE);
                break;
            case "结构钢":
                mType1.setVisibility(View.GONE);
                mType3.setVisibility(View.GONE);
                mType4.setVisibility(View.VISIBLE);
                break;
            default:
                mType1.setVisibility(View.GONE);
                mType3.setVisibility(View.GONE);
                mType4.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * All inputs except the title are copied before any check, so those fields are refreshed even
     * when validation fails. The checks stop at the first failure and show its toast. For example,
     * with classify 2, a title present and contact empty, the result is "请填写联系人" and false.
     */
    private boolean checkInput() {
        boolean flag = false;
        location = StringUtil.getInput(mLocation);
        size = StringUtil.getInput(mSize);
        spec = StringUtil.getInput(mSpec);
        type3Size = StringUtil.getInput(mType3Size);
        def = StringUtil.getInput(mDef);
        kind = StringUtil.getInput(mKind);
        var = StringUtil.getInput(mVar);
        carbon = StringUtil.getInput(mCarbon);
        grade = StringUtil.getInput(mGrade);

        content = StringUtil.getInput(mContent);
        keyword = StringUtil.getInput(mKeyword);

        price = StringUtil.getInput(mPrice);
        contact = StringUtil.getInput(mContact);
        phone = StringUtil.getInput(mPhone);


        if (classify == 1 && "".equals(photo)) {
            MyToast.showBottom("请上传图片");
        } else if ("".equals(type)) {
            MyToast.showBottom("请选择类型");
        } else if ("".equals(title = StringUtil.getInput(mTitle))) {
            MyToast.showBottom("请输入标题");
        }
        else if ("".equals(contact)) {
            MyToast.showBottom("请填写联系人");
        } else if ("".equals(phone)) {
            MyToast.showBottom("请输入联系方式");
        } else if (!StringUtil.checkMobile(phone)) {
            MyToast.showBottom("请输入正确的联系方式");
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * Picks which three inputs become the generic parameters. For example, "喷绘安装" sends type3Size,
     * def and kind as finalParams1..3.
     */
    public void fillParams(){

        switch (type) {
            case "广告展示":
                finalParams1 = location;
                finalParams2 = size;
                finalParams3 = spec;
                break;
            case "喷绘安装":
                finalParams1 = type3Size;
                finalParams2 = def;
                finalParams3 = kind;
                break;
            case "结构钢":
                finalParams1 = var;
                finalParams2 = carbon;
                finalParams3 = grade;
                break;

        }

        switch (classify) {
            case 2:
                // Demand posts send a null photo. Because photo keeps that null afterwards and
                // checkInput only tests photo when classify is 1, a later submit also sends null.
                photo=null;
                break;
            case 1:
                break;
        }
    }

    /**
     * Copies the edited post into both the views and the fields, so a submit with no edits resends
     * the stored values. getTitle must not be null, because its length sets the cursor position.
     */
    private void initUI() {
        //1:基本内容
        mTitle.setText(title = supplyDemand.getTitle());
        mTitle.setSelection(title.length());
        mKeyword.setText((keyword = supplyDemand.getKeyword() == null ? "" : supplyDemand.getKeyword()));
        mContent.setText((content = supplyDemand.getContent() == null ? "" : supplyDemand.getContent()));
        //1：根据type初始化type内容
        resetUI((type = supplyDemand.getType()));
        //indicator跟着变化
        //数据回显
        switch (type) {
            case "广告展示":
                mTitleAdapter.showIndicator(0);
                mLocation.setText((location = supplyDemand.getLocation() == null ? "" : supplyDemand.getLocation()));
                //size
                mSize.setText((size = supplyDemand.getSize()) == null ? "" : size);
                //spec
                mSpec.setText((spec = supplyDemand.getSpec()) == null ? "" : spec);
                break;
            case "广告设计":
                mTitleAdapter.showIndicator(1);

                break;
            case "喷绘安装":
                mTitleAdapter.showIndicator(2);
                // "喷绘安装" reuses the post's size value, but places it in the type3 size input.
                mType3Size.setText((type3Size = supplyDemand.getSize() == null ? "" : supplyDemand.getSize()));
                //def
                mDef.setText((def = supplyDemand.getDefinition() == null ? "" : supplyDemand.getDefinition()));
                //kind
                mKind.setText((kind = supplyDemand.getKind() == null ? "" : supplyDemand.getKind()));
                break;
            case "结构钢":
                mTitleAdapter.showIndicator(3);
                mVar.setText((var = supplyDemand.getVarieties() == null ? "" : supplyDemand.getVarieties()));
                mCarbon.setText((carbon = supplyDemand.getCarbon() == null ? "" : supplyDemand.getCarbon()));
                mGrade.setText((grade = supplyDemand.getGrade() == null ? "" : supplyDemand.getGrade()));

                break;
        }

        //2：价格和联系方式
        mPrice.setText((price = supplyDemand.getPrice()) == null ? "" : supplyDemand.getPrice());
        mContact.setText((contact = supplyDemand.getContact() == null ? "" : supplyDemand.getContact()));
        mPhone.setText((phone = supplyDemand.getContact_phone() == null ? "" : supplyDemand.getContact_phone()));
        //3：如果是供应还是要显示图片
        if (supplyDemand.getCclass() == 1 || classify == 1) {
            findViewById(R.id.release_sd_pic_container).setVisibility(View.VISIBLE);
            if (supplyDemand.getPhoto() != null) {
                photo = supplyDemand.getPhoto();
                RequestUtil.loadImage(mUploadImg, this, supplyDemand.getPhoto(), R.drawable.default_pic, ADSpaceApplication.dimen * 4, ADSpaceApplication.dimen * 4);
            }
        } else {
            findViewById(R.id.release_sd_pic_container).setVisibility(View.GONE);
        }

    }

    /**
     * Drops the helper and the displayed bitmap so the image can be freed, then asks the runtime
     * for a garbage collection.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        photoHelper = null;
        mUploadImg.setImageBitmap(null);
        System.gc();
    }

    @Override
    public void onBackUrl(String photoUrl, String saveUrl) {
        photo = photoUrl;
        RequestUtil.loadImage(mUploadImg, this, photoUrl, R.drawable.default_pic, ADSpaceApplication.dimen * 4, ADSpaceApplication.dimen * 4);

    }




}
