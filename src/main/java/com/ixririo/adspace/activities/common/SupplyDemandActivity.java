/*
 * Shows supply and demand listings in a pager with a tab indicator, in one of two modes chosen by
 * the "flag" extra: the public INDEX view or the user's own listings. In the personal mode a
 * publish button appears. publishMsg checks login and authorisation and then opens the release
 * screen for a result. onActivityResult sends a release result on to one pager fragment and
 * retries publishMsg after a login result. A UserResponse that reaches onSuccess is stored in the
 * application.
 */
package com.ixririo.adspace.activities.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixririo.adspace.ADSpaceApplication;
import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.index.SupplyDemandSearchActivity;
import com.ixririo.adspace.activities.mine.ReleaseSDActivity;
import com.ixririo.adspace.adapters.SupplyDemandPagerAdapter;
import com.ixririo.adspace.model.response.BaseResponse;
import com.ixririo.adspace.model.response.UserResponse;
import com.ixririo.adspace.utils.RequestUtil;
import com.miteno.framework.view.indicator.ViewPagerIndicator;

public class SupplyDemandActivity extends TitleBarActivity implements RequestUtil.ResultCallBack<BaseResponse> {

    public static final int MINE = -1;
    public static final int INDEX = 1;

    @Bind(R.id.sd_indicator)
    ViewPagerIndicator indicator;

    @Bind(R.id.sd_pager)
    ViewPager pager;

    private SupplyDemandPagerAdapter adapter;

    private int flag;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_supply_demand;
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {

        // A missing extra defaults to INDEX; any other value, MINE included, gives the personal
        // title and shows the publish button.
        flag = getIntent().getIntExtra("flag", INDEX);

        setTitle(flag == INDEX ? "供求信息" : "我的供求");

        adapter = new SupplyDemandPagerAdapter(getSupportFragmentManager(), flag);
        pager.setAdapter(adapter);

        indicator.setViewPager(pager);

        findViewById(R.id.sd_publish_message).setVisibility(flag == INDEX ? View.GONE : View.VISIBLE);

        ADSpaceApplication.getInstance().loadUserInfo();
    }

    @OnClick(R.id.sd_search)
    public void search() {

        SupplyDemandSearchActivity.start(this);
    }

    @OnClick(R.id.sd_publish_message)
    public void publishMsg() {

        // When either check returns false, publishing stops here; a LOGIN_REQ result in
        // onActivityResult calls publishMsg again and repeats both checks.
        boolean v = ADSpaceApplication.getInstance().isLogin(this);
        if (!v) return;

        // Once both checks pass, the release screen gets the current tab position plus one: tab 0
        // sends 1 and tab 1 sends 2.
        v = ADSpaceApplication.getInstance().isAuth(this);
        if (!v) return;

        // RELEASE_SD_REQ is the request code matched in onActivityResult.
        ReleaseSDActivity.startForResult(this, ReleaseSDActivity.RELEASE_SD_REQ, pager.getCurrentItem() + 1);
    }

    /**
     * Callers pass INDEX or MINE, and afterInject reads the value back from the same "flag" extra.
     */
    public static void start(Context context, int flag) {

        Intent intent = new Intent(context, SupplyDemandActivity.class);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are routed, so a cancelled release or login does nothing here.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {

                case ReleaseSDActivity.RELEASE_SD_REQ:

                    // A "result" of 1 forwards the reply to page 0; any other value, including the
                    // -1 default for a missing extra, goes to page 1.
                    int result = data.getIntExtra("result", -1);

                    adapter.getItem(result == 1 ? 0 : 1).onActivityResult(requestCode, resultCode, data);
                    break;

                case ADSpaceApplication.LOGIN_REQ: //登录
                    publishMsg();
                    break;
            }
        }
    }

    @Override
    public void onSuccess(BaseResponse result) {

        // Only a UserResponse is stored; other responses are dropped, and onError ignores
        // failures.
        if (result != null && result instanceof UserResponse) {
            ADSpaceApplication.getInstance().setUserResponse((UserResponse) result);
        }
    }

    @Override
    public void onError(BaseResponse result) {

    }
}
