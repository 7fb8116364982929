/*
 * One page of the welcome flow: it shows an image and, on the page flagged for it, an enter
 * button. The button records that the first run is done, opens MainActivity and closes the host
 * activity. The two-argument constructor stores its values in the arguments Bundle, and
 * afterInject reads them back from there. That way a page recreated by the system through the
 * empty constructor looks the same.
 */
package com.ixririo.adspace.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixririo.adspace.ADSpaceApplication;
import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.MainActivity;
import com.miteno.framework.app.BaseFragmentV4;
import com.umeng.analytics.MobclickAgent;

@SuppressLint("ValidFragment")
public class WelFragment extends BaseFragmentV4 {

    @Bind(R.id.wel_img)         ImageView   mBack;
    @Bind(R.id.wel_enter_app)   ImageView   mEnterApp;
    ADSpaceApplication          app;

    private int imageRes;
    private boolean isEnter;

    /**
     * Used on recreation. The image and the enter flag come back from the arguments that the
     * other constructor set.
     */
    public WelFragment() {}

    public WelFragment(int res, Boolean isEnter) {
        // A resource id of 0 falls back to app_wel_1, and the fallback is what gets stored in the
        // arguments.
        this.imageRes = res == 0 ? R.drawable.app_wel_1 : res;
        this.isEnter = isEnter;
        Bundle args = new Bundle();
        args.putInt("imageRes", imageRes);
        args.putBoolean("isEnter", isEnter);
        setArguments(args);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("WelFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("WelFragment");
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);
        app = ADSpaceApplication.getInstance();
        imageRes = getArguments().getInt("imageRes");
        isEnter = getArguments().getBoolean("isEnter");
        mBack.setImageResource(imageRes);
        // The enter button is shown only on the page built with isEnter true; the other pages hide
        // it with GONE.
        mEnterApp.setVisibility(isEnter ? View.VISIBLE : View.GONE );
    }

    @OnClick(R.id.wel_enter_app)
    public void enter(){
        // The first-run flag is saved before navigating, so it is stored even though the activity
        // closes right after.
        app.saveFirstTime(false);
        MainActivity.start(getActivity());
        getActivity().finish();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_wel;
    }
}
