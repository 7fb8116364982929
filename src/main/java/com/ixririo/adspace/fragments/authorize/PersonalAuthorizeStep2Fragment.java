/*
 * Runs the second step of a personal authorization form: two image slots take the front and back
 * photos, and a button passes submission to the host activity. Tapping a slot records the side in
 * flag and opens the photo helper. Activity results are forwarded to the helper, and photos come
 * back through onBackUrl, which stores the URL on the activity and shows it in the matching slot.
 * The URLs live on the host activity, and afterInject reloads both slots from there.
 */
package com.ixririo.adspace.fragments.authorize;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixririo.adspace.ADSpaceApplication;
import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.mine.authorize.PersonalAuthorizeActivity;
import com.ixririo.adspace.event.OnSubmitListener;
import com.ixririo.adspace.event.PhotoOperationListener;
import com.ixririo.adspace.event.implement.PhotoHelper;
import com.ixririo.adspace.utils.RequestUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.miteno.framework.app.BaseFragmentV4;

public class PersonalAuthorizeStep2Fragment extends BaseFragmentV4 implements PhotoHelper.OnPhotoCallback {
    @Bind(R.id.personal_authorize_step2_front)
    RoundedImageView mFront;
    @Bind(R.id.personal_authorize_step2_back)
    RoundedImageView mBack;
    @Bind(R.id.personal_authorize_step2_submit)
    Button mSubmit;
    /**
     * Side of the pending photo: 1 is front, 2 is back. It stays 0 until a slot is tapped, and
     * onBackUrl ignores a result while it is 0.
     */
    private int flag;
    PhotoOperationListener photoHelper;
    PersonalAuthorizeActivity ac;
    OnSubmitListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a PersonalAuthorizeActivity that also implements OnSubmitListener, or
        // these casts throw ClassCastException.
        ac = (PersonalAuthorizeActivity) activity;
        listener = (OnSubmitListener) activity;
    }

    @OnClick(R.id.personal_authorize_step2_front)
    public void front() {
        flag = 1;
        photoHelper.show();
    }

    @OnClick(R.id.personal_authorize_step2_back)
    public void back() {
        flag = 2;
        photoHelper.show();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_personal_authorize_step2;
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);
        photoHelper = new PhotoHelper(ac, this);
        // The form becomes read-only and submit is hidden in three cases: activity flag 0 with an
        // existing personalAuth, flag 1, or isSubmit set; any other state leaves it editable.
        if ((ac.flag == 0 && ac.personalAuth != null) || ac.flag == 1 || ac.isSubmit) {
            mFront.setEnabled(false);
            mBack.setEnabled(false);
            mSubmit.setVisibility(View.GONE);
        } else {
            mSubmit.setVisibility(View.VISIBLE);
            mFront.setEnabled(true);
            mBack.setEnabled(true);
        }
        // Target size is half the screen width minus 3.6 dimen, by 17 dimen; for example, width
        // 1080 and dimen 3 give 529 (540 - 10.8, truncated) by 51.
        RequestUtil.loadImage(mFront, getActivity(), ac.photo_1, R.drawable.idcard_upload_front_default, (int) (ADSpaceApplication.width / 2.0 - ADSpaceApplication.dimen * 3.6), ADSpaceApplication.dimen * 17);
        RequestUtil.loadImage(mBack, getActivity(), ac.photo_2, R.drawable.idcard_upload_back_default, (int) (ADSpaceApplication.width / 2.0 - ADSpaceApplication.dimen * 3.6), ADSpaceApplication.dimen * 17);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The helper was built with this fragment as its OnPhotoCallback, which is how onBackUrl
        // gets reached.
        photoHelper.handleActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.personal_authorize_step2_submit)
    public void submit() {
        listener.onSubmit();
    }

    @Override
    public void onBackUrl(String photoUrl, String saveUrl) {
        switch (flag) {
            case 1:
                ac.photo_1 = photoUrl;
                RequestUtil.loadImage(mFront, getActivity(), photoUrl, R.drawable.idcard_upload_front_default, (int) (ADSpaceApplication.width / 2.0 - ADSpaceApplication.dimen * 3.6), ADSpaceApplication.dimen * 17);
                break;
            case 2:
                ac.photo_2 = photoUrl;
                RequestUtil.loadImage(mBack, getActivity(), photoUrl, R.drawable.idcard_upload_back_default, (int) (ADSpaceApplication.width / 2.0 - ADSpaceApplication.dimen * 3.6), ADSpaceApplication.dimen * 17);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        photoHelper = null;
        System.gc();//建议系统回收内存
    }
}
