/*
 * Runs the second step of enterprise verification: shows up to five document photos, lets the user
 * replace each one, downloads a letter template and submits. It shares state with the hosting
 * EnterpriseAuthorizeActivity set in onAttach. The stored photo URLs and the isThree_in_one choice
 * from step 1 decide what is shown, and each new URL is written back there before submit hands off
 * to the activity. A tap on a photo stores a slot number in flag and opens the PhotoHelper. The
 * picker result is forwarded through onActivityResult and comes back in onBackUrl, which uses flag
 * to choose the field and image to update.
 */
package com.ixririo.adspace.fragments.authorize;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixririo.adspace.ADSpaceApplication;
import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.mine.authorize.EnterpriseAuthorizeActivity;
import com.ixririo.adspace.event.OnSubmitListener;
import com.ixririo.adspace.event.PhotoOperationListener;
import com.ixririo.adspace.event.implement.PhotoHelper;
import com.ixririo.adspace.model.response.StateResponse;
import com.ixririo.adspace.utils.RequestUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.miteno.framework.app.BaseFragmentV4;
import com.miteno.framework.utils.SystemUtil;
import com.miteno.framework.view.CustomDialog;
import com.miteno.framework.view.MyDownToast;
import com.miteno.framework.view.MyToast;

import org.xutils.common.util.LogUtil;

/**
 * 企业认证step2
 * 1.证件显示
 */
public class EnterpriseAuthorizeStep2Fragment extends BaseFragmentV4 implements PhotoHelper.OnPhotoCallback {

    @Bind(R.id.enterprise_autorize_step2_proxy)
    RoundedImageView mProxy;
    @Bind(R.id.enterprise_autorize_step2_business_license)
    RoundedImageView mBusinessLicense;
    @Bind(R.id.enterprise_autorize_step2_tax_registration_certificate)
    RoundedImageView mTaxRegistrationCertificate;
    @Bind(R.id.enterprise_autorize_step2_organization_code_certificate)
    RoundedImageView mOrganizationCodeCertificate;
    @Bind(R.id.enterprise_authorize_step2_three_in_one)
    RoundedImageView mThreeInOne;
    @Bind(R.id.enterprise_authorize_old_container)
    LinearLayout mOldContainer;
    @Bind(R.id.enterprise_autorize_step2_download)
    Button mDownload;
    @Bind(R.id.enterprise_autorize_step2_submit)
    Button mSubmit;

    /**
     * Set in onAttach; holds the photo URLs and the isThree_in_one choice shared with step 1.
     */
    EnterpriseAuthorizeActivity ac;
    /**
     * The same attached activity, seen as the receiver of submit.
     */
    OnSubmitListener listener;
    /**
     * 操作的照片
     */
    private int flag;
    /**
     * Created in afterInject with this fragment as its callback; showPop and onActivityResult both
     * call through it.
     */
    PhotoOperationListener photoHelper;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ac = (EnterpriseAuthorizeActivity) activity;
        listener = (OnSubmitListener) activity;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_enterprise_autorize_step2;
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);
        // Built before any click or result can arrive, since showPop and onActivityResult
        // dereference it.
        photoHelper = new PhotoHelper(ac, this);
        // Same lock rule as step 1; when locked, submit is hidden and the five photo taps are
        // disabled, while download stays enabled in both branches.
        boolean locked = (ac.flag == 0 && ac.companyAuth != null) || ac.flag == 1 || ac.isSubmit;
        if (locked) {
            mSubmit.setVisibility(View.GONE);
            mProxy.setEnabled(false);
            mBusinessLicense.setEnabled(false);
            mTaxRegistrationCertificate.setEnabled(false);
            mOrganizationCodeCertificate.setEnabled(false);
            mThreeInOne.setEnabled(false);
        } else {
            mSubmit.setVisibility(View.VISIBLE);
            mProxy.setEnabled(true);
            mBusinessLicense.setEnabled(true);
            mTaxRegistrationCertificate.setEnabled(true);
            mOrganizationCodeCertificate.setEnabled(true);
            mThreeInOne.setEnabled(true);
        }
        // showUI runs here and again in onResume, so a changed isThree_in_one from step 1 is
        // applied whenever this step comes back into view.
        showUI();
        initPhoto();
    }

    /**
     * Exactly one layout is visible: the single three-in-one image when isThree_in_one is true,
     * otherwise the container for separate certificates.
     */
    private void showUI() {
        if (ac.isThree_in_one) {
            mOldContainer.setVisibility(View.GONE);
            mThreeInOne.setVisibility(View.VISIBLE);
        } else {
            mThreeInOne.setVisibility(View.GONE);
            mOldContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showUI();
    }

    private void initPhoto() {
        // Each image gets a per-document drawable and two sizes: width / 2 minus dimen * 3.6,
        // truncated to int, and dimen * 17; for example, width 1080 and dimen 3 give (int)(540 -
        // 10.8) = 529 and 51.
        RequestUtil.loadImage(mProxy, getActivity(), ac.agent_auth_letter, R.drawable.proxy_statement_default,
                (int) ((double) ADSpaceApplication.width / 2 - ADSpaceApplication.dimen * 3.6),
                ADSpaceApplication.dimen * 17);
        RequestUtil.loadImage(mBusinessLicense, getActivity(), ac.business_license, R.drawable.business_licence_default,
                (int) ((double) ADSpaceApplication.width / 2 - ADSpaceApplication.dimen * 3.6),
                ADSpaceApplication.dimen * 17);
        RequestUtil.loadImage(mTaxRegistrationCertificate, getActivity(), ac.tax_registration, R
                        .drawable.tax_registration_certificate_default,
                (int) ((double) ADSpaceApplication.width / 2 - ADSpaceApplication.dimen * 3.6),
                ADSpaceApplication.dimen * 17);
        RequestUtil.loadImage(mOrganizationCodeCertificate, getActivity(), ac.organization_code, R
                        .drawable.organization_code_certificate_default,
                (int) ((double) ADSpaceApplication.width / 2 - ADSpaceApplication.dimen * 3.6),
                ADSpaceApplication.dimen * 17);
        RequestUtil.loadImage(mThreeInOne, getActivity(), ac.three_in_one, R.drawable.three_in_one_default,
                (int) ((double) ADSpaceApplication.width / 2 - ADSpaceApplication.dimen * 3.6),
                ADSpaceApplication.dimen * 17);
    }

    @OnClick(R.id.enterprise_autorize_step2_submit)
    public void submit() {
        // Submitting is left entirely to the activity, which holds the values from both steps;
        // nothing is checked here.
        listener.onSubmit();
    }

    /**
     * 下载委托书模板
     */
    @OnClick(R.id.enterprise_autorize_step2_download)
    public void download() {
        // The network type is checked only after the template request succeeds. Wi-Fi downloads at
        // once, NO_NETWORK shows a no-connection toast, and mobile data asks first. Any other
        // value does nothing.
        RequestUtil.downAuth(new RequestUtil.ResultCallBack<StateResponse>() {
            @Override
            public void onSuccess(final StateResponse result) {
                LogUtil.d("auth result is " + result);
                // Each branch calls returnNetType again, so the network type is read afresh for
                // every comparison.
                if (SystemUtil.returnNetType() == ConnectivityManager.TYPE_WIFI) {
                    downAuthFile(result);
                } else if (SystemUtil.returnNetType() == SystemUtil.NO_NETWORK) {
                    MyToast.showBottom("当前无网络连接");
                } else if (SystemUtil.returnNetType() == ConnectivityManager.TYPE_MOBILE) {
                    // On confirm, the download toast appears and the dialog closes before the
                    // download starts; cancel only closes the dialog.
                    new CustomDialog.Builder(getActivity())
                            .setMessage("当前使用手机流量下载")
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    MyDownToast.showBottom();
                                    dialog.dismiss();
                                    downAuthFile(result);
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create(true).show();
                }
            }

            @Override
            public void onError(StateResponse result) {

            }
        }, null);
    }

    private void downAuthFile(StateResponse result) {
        // Both the Wi-Fi path and the confirmed mobile path pass the response's getData payload to
        // startDownload with the same fixed title.
        RequestUtil.startDownload(getActivity(), "委托书模板", result.getData(), 0);
    }

    @OnClick(R.id.enterprise_autorize_step2_proxy)
    public void agentAuthLetter() {
        // The slot numbers 1 to 5 passed by these handlers must match the cases in onBackUrl.
        showPop(1);
    }

    @OnClick(R.id.enterprise_autorize_step2_business_license)
    public void businessLicense() {
        showPop(2);
    }

    @OnClick(R.id.enterprise_autorize_step2_tax_registration_certificate)
    public void taxRegistrationCertificate() {
        showPop(3);
    }

    @OnClick(R.id.enterprise_autorize_step2_organization_code_certificate)
    public void organizationCodeCertificate() {
        showPop(4);
    }

    @OnClick(R.id.enterprise_authorize_step2_three_in_one)
    public void threeInOne() {
        showPop(5);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker's result is delivered to this fragment, so it must be forwarded for the
        // helper to report the chosen photo.
        photoHelper.handleActivityResult(requestCode, resultCode, data);
    }

    public void showPop(int flag) {
        // flag is set before the helper opens, so the later onBackUrl knows which slot to fill; a
        // second tap before the result arrives overwrites it.
        this.flag = flag;
        photoHelper.show();
    }

    @Override
    public void onBackUrl(String photoUrl, String saveUrl) {
        // The URL is stored on the activity first, so submit and any later initPhoto see it, and
        // then the image reloads with the same sizes as initPhoto; a flag outside 1 to 5 changes
        // nothing.
        switch (flag) {
            case 1:
                ac.agent_auth_letter = photoUrl;
                RequestUtil.loadImage(mProxy, getActivity(), photoUrl, R.drawable.proxy_statement_default,
                        (int) ((double) ADSpaceApplication.width / 2 - ADSpaceApplication.dimen * 3.6),
                        ADSpaceApplication.dimen * 17);
                break;
            case 2:
                ac.business_license = photoUrl;
                RequestUtil.loadImage(mBusinessLicense, getActivity(), photoUrl, R.drawable.business_licence_default,
                        (int) ((double) ADSpaceApplication.width / 2 - ADSpaceApplication.dimen * 3.6),
                        ADSpaceApplication.dimen * 17);
                break;
            case 3:
                ac.tax_registration = photoUrl;
                RequestUtil.loadImage(mTaxRegistrationCertificate, getActivity(), photoUrl, R.drawable
                                .tax_registration_certificate_default,
                        (int) ((double) ADSpaceApplication.width / 2 - ADSpaceApplication.dimen * 3.6),
                        ADSpaceApplication.dimen * 17);
                break;
            case 4:
                ac.organization_code = photoUrl;
                RequestUtil.loadImage(mOrganizationCodeCertificate, getActivity(), photoUrl, R.drawable
                                .organization_code_certificate_default,
                        (int) ((double) ADSpaceApplication.width / 2 - ADSpaceApplication.dimen * 3.6),
                        ADSpaceApplication.dimen * 17);
                break;
            case 5:
                ac.three_in_one = photoUrl;
                RequestUtil.loadImage(mThreeInOne, getActivity(), photoUrl, R.drawable.three_in_one_default,
                        (int) ((double) ADSpaceApplication.width / 2 - ADSpaceApplication.dimen * 3.6),
                        ADSpaceApplication.dimen * 17);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper created in afterInject is released with the fragment; System.gc only requests
        // a collection.
        photoHelper = null;
        System.gc();
    }
}
