/*
 * Shows one photo from a set and opens the PhotoDetail screen when it is tapped. The arguments
 * bundle must hold the tapped photo under "image" and the whole list under "images". onAttach
 * reads both, afterInject loads the photo's URL into the bound view, and onPhoto passes the
 * photo's position and title plus the list on to PhotoDetail. onResume and onPause report page
 * start and end to Umeng analytics.
 */
package com.ixririo.adspace.fragments.common;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixririo.adspace.ADSpaceApplication;
import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.common.PhotoDetail;
import com.ixririo.adspace.adapters.PhotoFlowAdapter;
import com.ixririo.adspace.utils.RequestUtil;
import com.miteno.framework.app.BaseFragmentV4;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class PhotoFragment extends BaseFragmentV4 {

    @Bind(R.id.photo_detail)
    ImageView mPhoto;

    PhotoFlowAdapter.PhotoFlow photoFlow;
    ArrayList<PhotoFlowAdapter.PhotoFlow> photoFlows;

    /**
     * getArguments must be non-null here, and "image" must be present, because afterInject and
     * onPhoto dereference photoFlow without a check.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        photoFlow = getArguments().getParcelable("image");
        photoFlows = getArguments().getParcelableArrayList("images");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("PhotoFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name matches the one in onResume so analytics can pair the start and end of
        // each visit.
        MobclickAgent.onPageEnd("PhotoFragment");
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_photo;
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);
        // The requested size is the application width by 21 times ADSpaceApplication.dimen, and
        // default_pic is passed as the fallback drawable.
        RequestUtil.loadImage(mPhoto, getActivity(), photoFlow.getUrl(), R.drawable.default_pic, ADSpaceApplication.width, ADSpaceApplication.dimen * 21);
    }

    @OnClick(R.id.photo_detail)
    public void onPhoto() {
        PhotoDetail.start(getActivity(), photoFlow.getPosition(), photoFlow.getTitle(), photoFlows);
    }
}
