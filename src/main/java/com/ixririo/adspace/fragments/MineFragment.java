package com.ixririo.adspace.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixririo.adspace.ADSpaceApplication;
import com.ixririo.adspace.FileBrowseActivity;
import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.common.SupplyDemandNewActivity;
import com.ixririo.adspace.activities.mine.BuyMembershipActivity;
import com.ixririo.adspace.activities.mine.IntegralExchangeActivity;
import com.ixririo.adspace.activities.mine.InterestListActivity;
import com.ixririo.adspace.activities.mine.MessageActivity;
import com.ixririo.adspace.activities.mine.MyReportActivity;
import com.ixririo.adspace.activities.mine.MySettingActivity;
import com.ixririo.adspace.activities.mine.PersonalDataActivity;
import com.ixririo.adspace.activities.mine.authorize.SelectAuthorizeTypeActivity;
import com.ixririo.adspace.activities.mine.billboard.BillboardListActivity;
import com.ixririo.adspace.model.response.BaseResponse;
import com.ixririo.adspace.model.response.StateResponse;
import com.ixririo.adspace.model.response.UserResponse;
import com.ixririo.adspace.utils.MessageManager;
import com.ixririo.adspace.utils.RequestUtil;
import com.miteno.framework.app.BaseFragmentV4;
import com.miteno.framework.view.LoadingView;
import com.miteno.framework.view.MyToast;
import com.miteno.framework.view.ProgressDialog;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

/**
 * Shows the cached user. Repeats a login-gated action once login returns, and handles the sign-in
 * and user-detail request results.
 */
public class MineFragment extends BaseFragmentV4 implements RequestUtil.ResultCallBack<BaseResponse>, LoadingView, MessageManager.OnMessageListener {

    /**
     * Each action stores one of these in type before its login check. onActivityResult uses it to
     * repeat that action. The values only need to differ from one another.
     */
    public static final int SIGN = 0x111;
    public static final int MESSAGE = 0x112;
    public static final int PERSONAL_DATA = 0x113;
    public static final int BUY_MEMBERSHIP = 0x114;
    public static final int MINE_MONITORING = 0x115;
    public static final int MINE_SETTINGS = 0x116;
    public static final int MINE_INTERESTS = 0x117;
    public static final int MINE_SUPPLY = 0x118;
    public static final int MINE_BILLBOARD = 0x119;
    public static final int AUTHORIZE = 0x120;
    public static final int MINE_DOWNLOAD = 0x121;
    public static final int MINE_DEMAND = 0x122;

    /**
     * Tells onSuccess and onError which request a UserResponse answers. Only one is tracked, so a
     * newer request overwrites the tag.
     */
    public static final int LOAD_USER = 0x211;
    public static final int LOAD_SIGN = 0x212;
    int type;
    int loadType;
    @Bind(R.id.mine_icon)
    ImageView mIcon;
    @Bind(R.id.mine_name)
    TextView mName;
    @Bind(R.id.mine_authentication)
    TextView mAuthentication;
    @Bind(R.id.mine_integral)
    TextView mIntegral;
    @Bind(R.id.mine_message_count)
    TextView mMsgCount;

    UserResponse response;

    ProgressDialog progressDialog;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Undone in onDetach. Both registrations must stay paired, or callbacks keep arriving
        // after detach.
        MessageManager.get().registerMessageListener(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        MessageManager.get().unregisterMessageListener(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus.register needs at least one public onEvent method. This one accepts and ignores
     * every posted event.
     */
    public void onEvent(Object event) {

    }


    @Override
    public int getLayoutRes() {
        return R.layout.fragment_new_mine;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MineFragment");
        // Reread on every resume so a login or logout on another screen shows here. When logged
        // out, all header fields reset and the badge is hidden.
        response = ADSpaceApplication.getInstance().getUserResponse();

        if (response != null) {
            setUser();

        } else {
            mAuthentication.setText("未登录");
            mName.setText("未登录");
            mIcon.setImageResource(R.drawable.icon_person);
            mIntegral.setText("0");
            mMsgCount.setVisibility(View.GONE);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MineFragment");
    }

    private void setUser() {
        if (response.getData() != null) {
            mAuthentication.setText(response.getData().getAuth_personl() == 1 ? "已认证" : "未认证");
            mName.setText(response.getData().getName());
            // The avatar is requested at 8 × ADSpaceApplication.dimen for both width and height,
            // with icon_person as fallback.
            RequestUtil.loadImage(mIcon, getActivity(),
                    response.getData().getAvatar(), R.drawable.icon_person,
                    8*ADSpaceApplication.dimen,8*ADSpaceApplication.dimen);
            // A null integral shows "0".
            mIntegral.setText(response.getData().getIntegral() == null ? "0" : response.getData().getIntegral());
        }
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        updateUserInfo();
    }

    /**
     * 已登录时重新请求用户详情数据
     */
    private void updateUserInfo() {
        if (ADSpaceApplication.getInstance().getUserResponse() != null) {
            // Skipped when the cached user has no data. Passing a null loading view means this
            // refresh shows no progress dialog.
            if (ADSpaceApplication.getInstance().getUserResponse().getData() == null) return;
            // The refresh answers through its own callback, as LOAD_USER, so a sign-in sent before
            // it returns keeps its tag and its answer.
            RequestUtil.viewUserDetail(new RequestUtil.ResultCallBack<UserResponse>() {
                @Override
                public void onSuccess(UserResponse result) {
                    int pending = loadType;
                    loadType = LOAD_USER;
                    MineFragment.this.onSuccess(result);
                    loadType = pending;
                }

                @Override
                public void onError(UserResponse result) {
                }
            }, null);
        }
    }

    @OnClick(R.id.mine_sign_on)
    public void signOn() {
        // Set before the login check so onActivityResult can call this again once login returns
        // RESULT_OK. Passing this as LoadingView shows the "签到中..." dialog.
        type = SIGN;
        if (ADSpaceApplication.getInstance().isLogin(getActivity())) {
            if (ADSpaceApplication.getInstance().getUserResponse().getData() == null) return;
            loadType = LOAD_SIGN;
            RequestUtil.sign(ADSpaceApplication.getInstance().getUserResponse().getData().getId(), this, this);
        }
    }

    @OnClick(R.id.mine_message)
    public void messages() {
        type = MESSAGE;
        if (ADSpaceApplication.getInstance().isLogin(getActivity())) {
            MessageActivity.start(getActivity());
        }
    }

    @OnClick(R.id.mine_icon)
    public void toPersonalData() {
        type = PERSONAL_DATA;
        if (ADSpaceApplication.getInstance().isLogin(getActivity())) {
            startActivity(PersonalDataActivity.class);
        }
    }

    @OnClick(R.id.mine_authentication)
    public void toAuthenticate() {
        type = AUTHORIZE;
        if (ADSpaceApplication.getInstance().isLogin(getActivity())) {
            startActivity(SelectAuthorizeTypeActivity.class);
        }
    }

    @OnClick(R.id.mine_buy_membership)
    public void toBuyMembership() {
        type = BUY_MEMBERSHIP;
        if (ADSpaceApplication.getInstance().isLogin(getActivity())) {
            startActivity(BuyMembershipActivity.class);
        }
    }

    @OnClick(R.id.mine_billboard)
    public void toBillboards() {
        type = MINE_BILLBOARD;
        if (ADSpaceApplication.getInstance().isLogin(getActivity())) {
            startActivity(BillboardListActivity.class);
        }
    }

    @OnClick(R.id. mine_supply)
    public void toSupply() {
        type = MINE_SUPPLY;

        if (ADSpaceApplication.getInstance().isLogin(getActivity())) {
            // Same screen as toDemand; only the third argument differs (1 here, 2 there).
            SupplyDemandNewActivity.start(getActivity(), -1, 1, null);
        }
    }

    @OnClick(R.id. mine_demand)
    public void toDemand() {
        type = MINE_DEMAND;
        if (ADSpaceApplication.getInstance().isLogin(getActivity())) {
            SupplyDemandNewActivity.start(getActivity(), -1, 2, null);
        }
    }

    @OnClick(R.id.mine_favorite)
    public void toInterests() {
        type = MINE_INTERESTS;

        if (ADSpaceApplication.getInstance().isLogin(getActivity())) {
            startActivity(InterestListActivity.class);
        }
    }

    @OnClick(R.id.mine_report)
    public void toMonitoring() {
        type = MINE_MONITORING;
        if (ADSpaceApplication.getInstance().isLogin(getActivity())) {
            startActivity(MyReportActivity.class);
        }
    }

    @OnClick(R.id.mine_settings)
    public void toSettings() {
        type = MINE_SETTINGS;
        if (ADSpaceApplication.getInstance().isLogin(getActivity())) {
            MySettingActivity.start(getActivity());
        }
    }

    @OnClick(R.id.mine_download)
    public void toDownFolder() {
        // Needs no login. MINE_DOWNLOAD has no case in onActivityResult, so it is never repeated.
        type = MINE_DOWNLOAD;
        FileBrowseActivity.start(getActivity());
    }

    @OnClick(R.id.mine_integral_exchange)
    public void toStore() {
        // Leaves type unchanged, so a pending repeat after login still targets the last gated
        // action.
        IntegralExchangeActivity.start(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result never repeats anything.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            // 登录返回后继续执行之前的操作
            case ADSpaceApplication.LOGIN_REQ:
                switch (type) {
                    case SIGN:
                        signOn();
                        break;
                    case MESSAGE:
                        messages();
                        break;
                    case PERSONAL_DATA:
                        toPersonalData();
                        break;
                    case BUY_MEMBERSHIP:
                        toBuyMembership();
                        break;
                    case MINE_MONITORING:
                        toMonitoring();
                        break;
                    case MINE_SETTINGS:
                        toSettings();
                        break;
                    case MINE_INTERESTS:
                        toInterests();
                        break;
                    case MINE_SUPPLY:
                        toSupply();
                        break;
                    case MINE_BILLBOARD:
                        toBillboards();
                        break;
                    case AUTHORIZE:
                        toAuthenticate();
                        break;
                    case MINE_DEMAND:
                        toDemand();
                        break;
                }
                break;
        }

    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Hides the whole view while menu visibility is off. Before the view exists, only the
        // superclass state changes.
        if (getView() != null) {
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onSuccess(BaseResponse result) {
        // A null result is ignored.
        if (result != null) {
            if (result instanceof UserResponse) {
                switch (loadType) {
                    case LOAD_SIGN:
                        // updateUserInfo starts a refresh, whose reply goes through the
                        // LOAD_USER branch. The sign response is still shown and cached at once.
                        updateUserInfo();
                        response = (UserResponse) result;
                        setUser();
                        MyToast.showBottom(result.getMessage());
                        break;
                    case LOAD_USER:
                        response = (UserResponse) result;
                        setUser();
                        break;
                }

                // Every UserResponse replaces the application-wide cached user, whatever loadType
                // is.
                ADSpaceApplication.getInstance().setUserResponse((UserResponse) result);
            } else if (result instanceof StateResponse) {
                // Data "0" hides the badge. Any other string, e.g. "5", is shown as is.
                if ("0".equals(((StateResponse) result).getData())) {
                    mMsgCount.setVisibility(View.GONE);
                } else {
                    mMsgCount.setVisibility(View.VISIBLE);
                    mMsgCount.setText(((StateResponse) result).getData());
                }
            }
        }
    }

    @Override
    public void onError(BaseResponse result) {
        // A null result matches neither instanceof check and changes nothing. Only sign errors
        // reach the user; refresh errors stay silent.
        if (result instanceof UserResponse) {
            switch (loadType) {
                case LOAD_SIGN:
                    MyToast.showBottom(result.getMessage());
                    break;
                case LOAD_USER:
                    break;
            }
        } else if (result instanceof StateResponse) {
            mMsgCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoadingView() {
        progressDialog = ProgressDialog.show(getActivity(), "签到中...", false);
    }

    @Override
    public void hideLoadingView() {
        // Guards against a hide with no earlier show.
        if (progressDialog != null)
            progressDialog.dismiss();
    }



    @Override
    public void onMessage(int msgCount) {
        // Zero hides the badge. Any other count, e.g. 3, is shown as "3".
        if (msgCount == 0) {
            mMsgCount.setVisibility(View.GONE);
        } else {
            mMsgCount.setVisibility(View.VISIBLE);
            mMsgCount.setText(String.valueOf(msgCount));
        }
    }
}
