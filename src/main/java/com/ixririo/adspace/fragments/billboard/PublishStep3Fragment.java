/*
 * Third step of a billboard publishing form, managing four photo slots whose stored values live on
 * the hosting BillboardEditActivity. Setup builds a photo helper and loads any existing photos
 * into the slots. Tapping a slot records its number in flag and opens the helper's popup. Activity
 * results are passed to the helper, and its onBackUrl callback uses flag to choose which activity
 * field to store and which view to update. save reports whether the first photo is present, and
 * next always returns false.
 */
package com.ixririo.adspace.fragments.billboard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixririo.adspace.ADSpaceApplication;
import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.mine.billboard.BillboardEditActivity;
import com.ixririo.adspace.event.PhotoOperationListener;
import com.ixririo.adspace.event.implement.PhotoHelper;
import com.ixririo.adspace.utils.RequestUtil;
import com.miteno.framework.app.BaseFragmentV4;
import com.miteno.framework.view.MyToast;

public class PublishStep3Fragment extends BaseFragmentV4 implements BillboardEditActivity.OnNewBillboardListener,
        PhotoHelper.OnPhotoCallback {
    @Bind(R.id.publish_edit_photos1)
    ImageView mPhotos1;
    @Bind(R.id.publish_edit_photos2)
    ImageView mPhotos2;
    @Bind(R.id.publish_edit_photos3)
    ImageView mPhotos3;
    @Bind(R.id.publish_edit_photos4)
    ImageView mPhotos4;

    BillboardEditActivity ac;

    /**
     * Holds the slot number from 1 to 4 of the last tapped photo; onBackUrl ignores any other
     * value.
     */
    private int flag;
    PhotoOperationListener photoHelper;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ac = (BillboardEditActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mPhotos1.setImageBitmap(null);
        mPhotos2.setImageBitmap(null);
        mPhotos3.setImageBitmap(null);
        mPhotos4.setImageBitmap(null);
        photoHelper = null;
        System.gc();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_publish_step3;
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);
        // Created here, after the views are bound and ac is set in onAttach, with this fragment as
        // the result callback.
        photoHelper = new PhotoHelper(ac, this, true);
        setPhoto();
    }

    private void setPhoto() {
        // All slots share one size: width is (int)(width / 2.0 - 3.6 * dimen) and height is 17 *
        // dimen; with width 1080 and dimen 10, that gives 540 - 36 = 504 wide and 170 high.
        RequestUtil.loadImage(mPhotos1, getActivity(), ac.photos1, R.drawable.upload_front_close,
                (int) (ADSpaceApplication.width / 2.0 - 3.6 * ADSpaceApplication.dimen), 17 * ADSpaceApplication.dimen);
        RequestUtil.loadImage(mPhotos2, getActivity(), ac.photos2, R.drawable.upload_front_far,
                (int) (ADSpaceApplication.width / 2.0 - 3.6 * ADSpaceApplication.dimen), 17 * ADSpaceApplication.dimen);
        RequestUtil.loadImage(mPhotos3, getActivity(), ac.photos3, R.drawable.upload_back_close,
                (int) (ADSpaceApplication.width / 2.0 - 3.6 * ADSpaceApplication.dimen), 17 * ADSpaceApplication.dimen);
        RequestUtil.loadImage(mPhotos4, getActivity(), ac.photos4, R.drawable.upload_back_far,
                (int) (ADSpaceApplication.width / 2.0 - 3.6 * ADSpaceApplication.dimen), 17 * ADSpaceApplication.dimen);
    }

    @OnClick(R.id.publish_edit_photos1)
    public void photos1() {
        showPop(1);
    }

    @OnClick(R.id.publish_edit_photos2)
    public void photos2() {
        showPop(2);
    }

    @OnClick(R.id.publish_edit_photos3)
    public void photos3() {
        showPop(3);
    }

    @OnClick(R.id.publish_edit_photos4)
    public void photos4() {
        showPop(4);
    }

    @Override
    public boolean save() {
        boolean ok = true;
        // Only photos1 is checked, and only against the empty string; slots 2 to 4 are optional.
        if ("".equals(ac.photos1)) {
            MyToast.showBottom("请上传实景图片1");
            ok = false;
        }
        return ok;
    }

    @Override
    public boolean next() {
        // Returns false unconditionally, so this step never reports success from next.
        return false;
    }

    public void showPop(int tag) {
        // flag must be set before the popup opens, because the later onBackUrl callback reads it
        // to find the slot.
        flag = tag;
        photoHelper.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is handed to the helper.
        photoHelper.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackUrl(String url, String saveUrl) {
        // saveUrl is the value stored on the activity; url is used only for the preview.
        switch (flag) {
            case 1:
                ac.photos1 = saveUrl;
                // The preview uses the same placeholder and size as setPhoto for this slot.
                RequestUtil.loadImage(mPhotos1, getActivity(), url, R.drawable.upload_front_close,
                        (int) (ADSpaceApplication.width / 2.0 - 3.6 * ADSpaceApplication.dimen), 17 * ADSpaceApplication.dimen);
                break;
            case 2:
                ac.photos2 = saveUrl;
                RequestUtil.loadImage(mPhotos2, getActivity(), url, R.drawable.upload_front_far,
                        (int) (ADSpaceApplication.width / 2.0 - 3.6 * ADSpaceApplication.dimen), 17 * ADSpaceApplication.dimen);
                break;
            case 3:
                ac.photos3 = saveUrl;
                RequestUtil.loadImage(mPhotos3, getActivity(), url, R.drawable.upload_back_close,
                        (int) (ADSpaceApplication.width / 2.0 - 3.6 * ADSpaceApplication.dimen), 17 * ADSpaceApplication.dimen);
                break;
            case 4:
                ac.photos4 = saveUrl;
                RequestUtil.loadImage(mPhotos4, getActivity(), url, R.drawable.upload_back_far,
                        (int) (ADSpaceApplication.width / 2.0 - 3.6 * ADSpaceApplication.dimen), 17 * ADSpaceApplication.dimen);
                break;
        }
    }
}
