/*
 * Shows the launch screen. After views are bound, ADSpaceApplication.isFirstTime picks the path.
 * On a returning launch the GIF view shows and MainActivity opens after 1600 ms. On a first launch
 * a pager of four WelFragment pages shows instead and nothing is scheduled. onCreate only sets
 * MobclickAgent options.
 */
package com.ixririo.adspace.activities;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.ixririo.adspace.ADSpaceApplication;
import com.ixririo.adspace.R;
import com.ixririo.adspace.fragments.WelFragment;
import com.miteno.framework.app.BaseFragmentActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class StartActivity extends BaseFragmentActivity{
    @Bind(R.id.as_icon)
    GifImageView mBack;
    private ADSpaceApplication app;
    @Bind(R.id.as_pager)
    ViewPager pager;
    /**
     * Holds the pages MyAdapter serves. It stays null on a returning launch, when no adapter is
     * set on the pager.
     */
    private List<Fragment> mImgData;
    /**
     * Created only on the delayed path, so onDestroy must check it for null.
     */
    private Handler handler;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_start;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.setDebugMode( false );
        MobclickAgent.enableEncrypt(true);
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        app = ADSpaceApplication.getInstance();
        if(!app.isFirstTime()){
            pager.setVisibility(View.GONE);
            mBack.setVisibility(View.VISIBLE);
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MainActivity.start(StartActivity.this);
                    // Finishing removes the splash from the back stack, so Back from MainActivity
                    // does not return to it.
                    finish();
                }
            },1600);

        }else {
            pager.setVisibility(View.VISIBLE);
            mBack.setVisibility(View.GONE);
            mImgData = new ArrayList<>();
            // The order of these adds is the page order in the pager; only the last page gets
            // true.
            mImgData.add(new WelFragment(R.drawable.app_wel_1,false));
            mImgData.add(new WelFragment(R.drawable.app_wel_2,false));
            mImgData.add(new WelFragment(R.drawable.app_wel_3,false));
            mImgData.add(new WelFragment(R.drawable.app_wel_4, true));
            pager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        }

    }

    @Override
    protected void onDestroy() {
        // A splash left before its delay ends opens no MainActivity.
        if (handler != null) handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private class MyAdapter extends FragmentPagerAdapter{

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same fragment instances every time. FragmentPagerAdapter calls getItem
            // only when no fragment for that position exists yet.
            return mImgData.get(position);
        }

        @Override
        public int getCount() {
            return mImgData.size();
        }
    }
}
