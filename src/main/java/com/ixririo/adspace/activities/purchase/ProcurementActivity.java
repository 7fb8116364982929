/*
 * Shows one purchase's detail and lets the user follow or unfollow it, share it, and download a
 * generated slide deck. afterInject reads an id and a flag from the launching intent, then
 * requests the detail. Follow and detail requests pass this activity as both result callback and
 * loading view, and onSuccess branches on the response class. The shared field type records which
 * request was sent last; it picks the loading message and gates the download branch. purchaseData
 * stays null until the detail arrives, and favorite and generateScheme do nothing before then.
 */
package com.ixririo.adspace.activities.purchase;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixririo.adspace.ADSpaceApplication;
import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.common.TitleBarActivity;
import com.ixririo.adspace.event.FollowOperateEvent;
import com.ixririo.adspace.fragments.ExitFragment;
import com.ixririo.adspace.fragments.common.BillboardDetailFragment;
import com.ixririo.adspace.model.EnumLoadType;
import com.ixririo.adspace.model.response.BaseResponse;
import com.ixririo.adspace.model.response.FollowResponse;
import com.ixririo.adspace.model.response.MyFollowResponse;
import com.ixririo.adspace.model.response.PurchaseResponse;
import com.ixririo.adspace.model.response.StateResponse;
import com.ixririo.adspace.utils.RequestUtil;
import com.ixririo.adspace.utils.ShareUtils;
import com.miteno.framework.utils.SystemUtil;
import com.miteno.framework.view.CustomDialog;
import com.miteno.framework.view.LoadingView;
import com.miteno.framework.view.MyDownToast;
import com.miteno.framework.view.MyToast;
import com.miteno.framework.view.ProgressDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import de.greenrobot.event.EventBus;

import org.xutils.common.util.LogUtil;

/**
 * 采购详情页面
 */

public class ProcurementActivity extends TitleBarActivity implements RequestUtil.ResultCallBack<BaseResponse>, LoadingView, ExitFragment.OnOKListener {

    @Bind(R.id.procurement_favorite)
    ImageView mFavorite;
    @Bind(R.id.procurement_generating_scheme)
    Button mGenerate;

    /**
     * Created in showLoadingView and dismissed in hideLoadingView; it is null until the first
     * show.
     */
    ProgressDialog progressDialog;
    ExitFragment exitFragment;
    int purchaseId;
    /**
     * Read from the intent extra "flag", defaulting to 0. Values 3 and 4 force the selected icon
     * and make favorite send only unfollow requests. Value 3 also makes finish return RESULT_OK.
     */
    int flag;
    /**
     * The fragment declared in the layout at procurement_content; onSuccess hands it the loaded
     * detail.
     */
    private BillboardDetailFragment mContent;
    /**
     * Set just before each request, so it names the request whose callback arrives next.
     */
    EnumLoadType type;
    /**
     * Replaced by each detail response; it is also the object whose follow state onSuccess
     * rewrites after follow responses.
     */
    PurchaseResponse.PurchaseDetail purchaseData;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_procurement;
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        setTitle("采购详情");
        exitFragment = new ExitFragment();
        mContent = (BillboardDetailFragment) getSupportFragmentManager().findFragmentById(R.id.procurement_content);

        // A missing extra yields id 0, which is still requested.
        purchaseId=getIntent().getIntExtra("data",0);
        flag=getIntent().getIntExtra("flag",0);

        // Flags 3 and 4 show the selected icon at once, before the detail loads. Other flags wait
        // for onSuccess to pick the icon from the loaded follow state.
        switch (flag){
            case 3:
                mFavorite.setImageResource(R.drawable.detail_favorite_selected);
                break;
            case 4:
                mFavorite.setImageResource(R.drawable.detail_favorite_selected);
                break;
        }
        // LOAD gives the "加载中" message while the detail request is shown as loading.
        type = EnumLoadType.LOAD;
        RequestUtil.viewPurchase(purchaseId, this, this);
    }

    @OnClick(R.id.procurement_share)
    public void share(){
        ShareUtils.share(this, this.purchaseData);
    }

    @OnClick(R.id.procurement_favorite)
    public void favorite(){
        // Nothing is sent before the detail has loaded, or unless isLogin returns true.
        if(purchaseData!=null&&ADSpaceApplication.getInstance().isLogin(this))
        {
            // FOLLOW makes showLoadingView show "关注中" during the request.
            type = EnumLoadType.FOLLOW;
            //关注/取消关注 flag为3或4时取消关注，其余跟据数据判断
            switch (flag)
            {
                // Flag 3 asks for confirmation first; the unfollow is sent only from the positive
                // button.
                case 3:
                    CustomDialog.Builder dialog = new CustomDialog.Builder(this);
                    dialog.setMessage("确定取消此广告牌的关注吗？");
                    dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            RequestUtil.follow(529, false, purchaseData.getId(), ProcurementActivity.this, ProcurementActivity.this);
                            dialog.dismiss();
                        }
                    });
                    dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    dialog.create(false).show();
                    break;
                // Flag 4 unfollows at once, using RequestUtil.FOLLOW_MONITOR instead of the code
                // used by the other branches.
                case 4:
                    RequestUtil.follow(RequestUtil.FOLLOW_MONITOR, false, purchaseData.getId(), this, this);
                    break;
                default:
                    // The second argument is true, meaning follow, when there is no follow record
                    // or its state is not "已关注". For example, a record showing "已关注" sends false
                    // and so unfollows.
                    RequestUtil.follow(529, purchaseData.getFollow() == null || !"已关注".equals(purchaseData.getFollow().getShow_purchase_state()), purchaseData.getId(), this, this);
                    break;
            }
        }
    }

    @OnClick(R.id.procurement_generating_scheme)
    public void generateScheme() {
        // Nothing is sent before the detail has loaded.
        if(purchaseData==null)return;
        // DOWN is what lets onSuccess act on the StateResponse that comes back. No loading view is
        // passed for this request.
        type = EnumLoadType.DOWN;
        RequestUtil.downloadPurchasePPT(purchaseData.getId(),this,null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the Umeng share SDK so that share flows started from share() can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Both starters put the id under "data" and the flag under "flag", the keys afterInject reads.
     */
    public static void start(Context context,int purchaseId,int flag) {
        Intent intent = new Intent(context, ProcurementActivity.class);
        intent.putExtra("data",purchaseId);
        intent.putExtra("flag",flag);
        context.startActivity(intent);
    }

    public static void start(Activity ac, int purchaseId, int flag, int req)
    {
        Intent intent = new Intent(ac, ProcurementActivity.class);
        intent.putExtra("data", purchaseId);
        intent.putExtra("flag", flag);
        ac.startActivityForResult(intent, req);
    }


    @Override
    public void finish() {
        // For flag 3 the caller always gets RESULT_OK, whether or not an unfollow was sent.
        if(flag==3)
        {
            setResult(RESULT_OK);
        }
        super.finish();
    }

    @Override
    protected void onResume(){
        super.onResume();
        // Logged on every resume, so returning to the page counts again.
        MobclickAgent.onEvent(this,"clickOnPagePurchase");
    }

    @Override
    public void onSuccess(BaseResponse result) {
        if(result instanceof PurchaseResponse){
            purchaseData = ((PurchaseResponse)result).getData();
            // A response with no detail shows exitFragment, and its OK button finishes the
            // activity through onOK.
            if(purchaseData==null)
            {
                exitFragment.show(getFragmentManager(),"===");
            }else {
                // With flag 3 a "已关注" record is attached to the data, so the loaded detail reads
                // as followed whatever the server sent.
                if(flag==3)
                {
                    MyFollowResponse.MyFollow myFollow = new MyFollowResponse.MyFollow();
                    myFollow.setShow_purchase_state("已关注");
                    mFavorite.setImageResource(R.drawable.detail_favorite_selected);
                    purchaseData.setFollow(myFollow);
                }else if(flag==4){
                    mFavorite.setImageResource(R.drawable.detail_favorite_selected);
                }else{
                    // No follow record or any state other than "已关注" shows the default icon; only
                    // "已关注" shows the selected one.
                    mFavorite.setImageResource(purchaseData.getFollow()==null? R.drawable.detail_favorite_default:("已关注".equals(purchaseData.getFollow().getShow_purchase_state()))? R.drawable.detail_favorite_selected:R.drawable.detail_favorite_default);
                }
                mContent.set(((PurchaseResponse)result).getData(),true,false);
                // The generate button is enabled for every type except the four listed ones, for
                // which it is disabled.
                if(!purchaseData.getType().equals("出口")&&!purchaseData.getType().equals("服务区")&&!purchaseData.getType().equals("收费站")&&!purchaseData.getType().equals("界线牌"))
                {
                    mGenerate.setEnabled(true);
                }else{
                    mGenerate.setEnabled(false);
                }
            }
        }else if(result instanceof FollowResponse){
            // follow ends up null, a new record, or the existing record with its state flipped,
            // and it is stored on purchaseData below.
            MyFollowResponse.MyFollow follow=null;
            // With flag 3 or 4 every follow success counts as an unfollow, as favorite() sends
            // nothing else for them, and follow stays null, which is stored below.
            if(flag==3||flag==4)
            {
                mFavorite.setImageResource(R.drawable.detail_favorite_default);
                MyToast.showBottom("取消成功");
            }else {
                // With no record the follow request must have been a follow, so a fresh record is
                // marked "已关注".
                if(purchaseData.getFollow()==null){
                    follow = new MyFollowResponse.MyFollow();
                    follow.setShow_purchase_state("已关注");
                    mFavorite.setImageResource(R.drawable.detail_favorite_selected);
                    MyToast.showBottom("关注成功");
                }else {
                    follow=purchaseData.getFollow();
                    String followData = follow.getShow_purchase_state();
                    // The existing record is flipped in place. "已关注" becomes "未关注", and any other
                    // state becomes "已关注", matching what favorite() sent.
                    if ("已关注".equals(followData)) {
                        follow.setShow_purchase_state("未关注");
                        mFavorite.setImageResource(R.drawable.detail_favorite_default);
                        MyToast.showBottom("取消成功");
                    } else {
                        mFavorite.setImageResource(R.drawable.detail_favorite_selected);
                        follow.setShow_purchase_state("已关注");
                        MyToast.showBottom("关注成功");
                    }
                }
            }
            purchaseData.setFollow(follow);
            // The event is posted sticky, so a subscriber that registers later still receives the
            // last follow change.
            EventBus.getDefault().postSticky(new FollowOperateEvent());
        }else if(result instanceof StateResponse&&type== EnumLoadType.DOWN){
            LogUtil.i("load ppt url is "+((StateResponse)result).getData());
            // A null or empty URL is ignored with no message to the user.
            if(((StateResponse)result).getData()!=null && !"".equals(((StateResponse)result).getData())) {
                // Wi-Fi downloads at once, mobile data asks for confirmation first, no network
                // only shows a toast, and any other network type does nothing.
                if (SystemUtil.returnNetType() == ConnectivityManager.TYPE_WIFI) {
                    downPurchasePPT((StateResponse) result);
                } else if (SystemUtil.returnNetType() == SystemUtil.NO_NETWORK) {
                    MyToast.showBottom("当前无网络连接");
                } else if (SystemUtil.returnNetType() == ConnectivityManager.TYPE_MOBILE) {
                    CustomDialog.Builder dialog = new CustomDialog.Builder(this);
                    dialog.setMessage("当前使用手机流量下载");
                    dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            MyDownToast.showBottom();
                            // The response captured from onSuccess is reused once the user
                            // confirms the download over mobile data.
                            downPurchasePPT((StateResponse) result);
                        }
                    });
                    dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    dialog.create(true).show();
                }
            }
        }
    }

    private void downPurchasePPT(StateResponse result) {
        MobclickAgent.onEvent(ProcurementActivity.this,"downPurchasePPT");
        // The file name is "媒介方案：" followed by the purchase name and ".pptx", so the purchaseData
        // loaded earlier must still be set.
        RequestUtil.startDownload(this,"媒介方案："+purchaseData.getName()+".pptx",result.getData(),0);
    }

    @Override
    public void onError(BaseResponse result) {
    }

    @Override
    public void showLoadingView() {
        String msg = "";
        // DOWN and any other type leave msg empty, so the dialog shows only "...".
        switch (type){
            case LOAD:
                msg = "加载中";
                break;
            case RELOAD:
                msg = "重新载入中";
                break;
            case FOLLOW:
                msg = "关注中";
                break;
        }
        progressDialog=ProgressDialog.show(this, msg+"...", true);
    }

    @Override
    public void hideLoadingView() {
        // Guards against a hide that comes before any show.
        if(progressDialog!=null)progressDialog.dismiss();
    }

    @Override
    public void onOK() {
        this.finish();
    }

}
