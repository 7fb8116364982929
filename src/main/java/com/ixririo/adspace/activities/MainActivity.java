/*
 * Hosts the main tabbed screen. A RadioGroup picks which of four fragments shows in one container,
 * and a badge shows the message counts that MessageManager pushes. Data loading and a version
 * check start in afterInject, which uses the bound views. Tab changes go through a
 * FragmentPagerAdapter keyed by the checked button's id rather than by a 0–3 position, so a tab's
 * fragment is found again through the fragment manager instead of being rebuilt. The activity
 * registers with MessageManager and EventBus before the base onCreate and unregisters from both in
 * onDestroy; a LogoutEvent hides the badge.
 */
package com.ixririo.adspace.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.ixririo.adspace.ADSpaceApplication;
import com.ixririo.adspace.R;
import com.ixririo.adspace.event.LogoutEvent;
import com.ixririo.adspace.event.MineEvent;
import com.ixririo.adspace.fragments.IndexFragment;
import com.ixririo.adspace.fragments.MineFragment;
import com.ixririo.adspace.fragments.MonitorFragment;
import com.ixririo.adspace.fragments.PurchaseFragment;
import com.ixririo.adspace.utils.MessageManager;
import com.ixririo.adspace.utils.VersionUpdateUtils;
import com.miteno.framework.app.ActivityManager;
import com.miteno.framework.app.BaseFragmentActivity;
import com.miteno.framework.app.BaseFragmentV4;

import de.greenrobot.event.EventBus;

public class MainActivity extends BaseFragmentActivity implements
        RadioGroup.OnCheckedChangeListener, MessageManager.OnMessageListener {

    @Bind(R.id.main_container)
    FrameLayout mContainer;
    @Bind(R.id.main_group)
    public RadioGroup mGroup;
    @Bind(R.id.main_message_count)
    TextView mMsgCount;

    VersionUpdateUtils versionUpdateUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MessageManager.get().registerMessageListener(this);
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        mGroup.setOnCheckedChangeListener(this);
        // Clicking the first radio button checks it, which fires onCheckedChanged and shows that
        // tab's fragment; without this the container stays empty until the user taps a tab.
        mGroup.getChildAt(0).performClick();
        ADSpaceApplication.getInstance().loadFreeway();
        ADSpaceApplication.getInstance().loadOptions();
        /**检查自动更新*/
        versionUpdateUtils = new VersionUpdateUtils(this);
        versionUpdateUtils.check(false);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each switch to the mine tab posts a MineEvent, and this happens before the mine fragment
        // is shown.
        if (checkedId == R.id.main_mine) {
            EventBus.getDefault().post(new MineEvent());
        }
        // The checked button's id is passed where a position is expected. FragmentPagerAdapter
        // tags fragments by getItemId, which defaults to that same value, so a fragment added
        // earlier is reattached rather than created again. finishUpdate commits the transaction
        // that instantiateItem began.
        Fragment fragment = (Fragment) mFragmentPagerAdapter.instantiateItem(mContainer, checkedId);
        mFragmentPagerAdapter.setPrimaryItem(mContainer, 0, fragment);
        mFragmentPagerAdapter.finishUpdate(mContainer);
    }

    /**
     * getItem receives a radio button id, not an index. Any id outside the four known ones falls
     * back to a new IndexFragment.
     */
    private FragmentPagerAdapter mFragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
        @Override
        public Fragment getItem(int i) {
            BaseFragmentV4 fragment;
            switch (i){
                case R.id.main_index:
                    fragment = new IndexFragment();
                    break;
                case R.id.main_purchase:
                    fragment = new PurchaseFragment();
                    break;
                case R.id.main_monitor:
                    fragment = new MonitorFragment();
                    break;
                case R.id.main_mine:
                    fragment = new MineFragment();
                    break;
                default:
                    fragment = new IndexFragment();
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 4;
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are forwarded, and only to the fragment of the tab checked right
        // now; instantiateItem with that id returns the existing fragment.
        if(resultCode == Activity.RESULT_OK) {
            Fragment fragment = (Fragment) mFragmentPagerAdapter.instantiateItem(mContainer, mGroup.getCheckedRadioButtonId());
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        MessageManager.get().unregisterMessageListener(this);
    }

    /**
     * Because the parameter is Object, EventBus delivers every posted event type here. Only a
     * LogoutEvent acts: it resets the badge through onMessage(0).
     */
    public void onEvent(Object event){
        if(event instanceof LogoutEvent) {
            onMessage(0);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back never finishes the activity directly; exiting is left to
        // ActivityManager.doubleClickExit.
        ActivityManager.doubleClickExit();
    }

    /**
     * StartActivity opens this screen through this helper when its splash delay ends.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    public void onMessage(int msgCount) {
        // A count of zero hides the badge instead of showing 0. Any other value, negatives
        // included, is shown as text; for example, 5 shows "5".
        if(msgCount == 0) {
            mMsgCount.setVisibility(View.GONE);
        } else {
            mMsgCount.setVisibility(View.VISIBLE);
            mMsgCount.setText(String.valueOf(msgCount));
        }
    }
}
