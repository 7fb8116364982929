/*
 * Shows one billboard in detail: a photo carousel with dot indicators, a title, an optional price
 * or type label, and a tabbed pager. It also offers share, map-locate and leave-message actions.
 * `set` must be called after the views are bound. It picks one of three billboard types,
 * configures the views through `setView`, and builds the carousel through `setmFlow`. It then
 * wires the pager adapter that `setView` created. A message submitted in the error-correction
 * dialog comes back as a `MessageOKEvent` on the event bus. That event triggers a request using
 * the stored id, and the request reports back through this fragment's callback and loading-view
 * methods.
 */
package com.ixririo.adspace.fragments.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.monitor.MonitorInMapActivity;
import com.ixririo.adspace.activities.purchase.PurchaseInMapActivity;
import com.ixririo.adspace.adapters.BillboardDetailPagerAdapter;
import com.ixririo.adspace.adapters.PhotoFlowAdapter;
import com.ixririo.adspace.event.MessageOKEvent;
import com.ixririo.adspace.fragments.ErrorCorrectionFragment;
import com.ixririo.adspace.model.Billboard;
import com.ixririo.adspace.model.response.BaseResponse;
import com.ixririo.adspace.model.response.MonitorResponse;
import com.ixririo.adspace.model.response.PurchaseResponse;
import com.ixririo.adspace.model.response.StateResponse;
import com.ixririo.adspace.utils.RequestUtil;
import com.ixririo.adspace.utils.ShareUtils;
import com.miteno.framework.app.BaseFragmentV4;
import com.miteno.framework.view.LoadingView;
import com.miteno.framework.view.MyToast;
import com.miteno.framework.view.ProgressDialog;
import com.miteno.framework.view.indicator.ViewPagerIndicator;
import com.umeng.socialize.UMShareAPI;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own request callback and loading view, so the error-correction request shows and
 * hides this fragment's progress dialog and reports its result here.
 */
public class BillboardDetailFragment extends BaseFragmentV4 implements RequestUtil.ResultCallBack<BaseResponse>, LoadingView {

    @Bind(R.id.billboard_detail_flow)
    ViewPager mFlow;
    @Bind(R.id.billboard_detail_flow_indicator)
    LinearLayout mFlowIndic;
    @Bind(R.id.billboard_detail_title)
    TextView mTitle;
    @Bind(R.id.billboard_detail_price)
    TextView mPrice;
    @Bind(R.id.billboard_detail_price_container)
    LinearLayout mPriceContainer;
    @Bind(R.id.billboard_detail_leave_message)
    ImageButton mLeaveMessage;
    @Bind(R.id.billboard_detail_share)
    ImageButton mShare;
    @Bind(R.id.billboard_detail_form)
    TextView mForm;
    @Bind(R.id.billboard_detail_indicator)
    ViewPagerIndicator mIndicator;
    @Bind(R.id.billboard_detail_pager)
    ViewPager mPager;
    @Bind(R.id.billboard_detail_detail_label)
    TextView mDetailLabel;


    /**
     * Created once in `afterInject` and reused for each leave-message click.
     */
    ErrorCorrectionFragment errorCorrectionFragment;
    /**
     * Set by `set`; stays null until the first call, which is why the click handlers show a "still
     * loading" toast.
     */
    Billboard billboard;
    /**
     * Holds the most recent progress dialog, so `hideLoadingView` can dismiss it.
     */
    ProgressDialog dialog;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Registration here and unregistration in `onDetach` are paired; without the unregister
        // the default bus would keep delivering events to a detached fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Receives every event posted on the default bus, but acts only on `MessageOKEvent`. It sends
     * the current id as text, which is "-2" if `set` has not run yet, together with the message
     * content and contact.
     */
    public void onEvent(Object event) {
        if (event instanceof MessageOKEvent) {
            RequestUtil.errorCorrection("" + id, ((MessageOKEvent) event).getContent(), ((MessageOKEvent) event).getContact(), this, this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share library so that a share flow started in `share` can finish
        // after returning from another activity.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_billboard_detail;
    }

    @OnClick(R.id.billboard_detail_locate)
    public void mapLocate() {
        // The toast does not return, but a null billboard fails every `instanceof` check below, so
        // nothing else happens.
        if (billboard == null) {

            MyToast.showBottom("数据正在加载中,请稍后");
        }

        // `PurchaseDetail` is assignable to `PurchaseBase`, so it must be tested before the
        // `PurchaseBase` branch; otherwise detail items would skip the coordinate check.
        if (this.billboard instanceof PurchaseResponse.PurchaseDetail) {
            // Only detail items are checked for a longitude; null or empty shows a toast instead
            // of opening the map.
            if (((PurchaseResponse.PurchaseDetail) this.billboard).getLongitude() == null || ("".equals(((PurchaseResponse.PurchaseDetail) this.billboard).getLongitude()))) {
                MyToast.showBottom("没有经纬度信息，无法查看地图");

            } else {
                PurchaseInMapActivity.start(getActivity(), (PurchaseResponse.PurchaseBase) this.billboard);

            }
        } else if (this.billboard instanceof MonitorResponse.MonitorDetail) {
            if (this.billboard != null)
                MonitorInMapActivity.start(getActivity(), (MonitorResponse.MonitorDetail) this.billboard);
        } else if (this.billboard instanceof PurchaseResponse.PurchaseBase) {
            // Plain purchase items open the map without any coordinate check.
            PurchaseInMapActivity.start(getActivity(), (PurchaseResponse.PurchaseBase) billboard);

        }


    }

    @OnClick(R.id.billboard_detail_share)
    public void share() {
        // As in `mapLocate`, a null billboard only shows the toast, because no `instanceof` check
        // below matches null.
        if (billboard == null) {

            MyToast.showBottom("数据正在加载中,请稍后");
        }

        // The detail-before-base order matters here too, although the purchase detail and base
        // branches make the same call.
        if (this.billboard instanceof PurchaseResponse.PurchaseDetail)
            ShareUtils.share(getActivity(), (PurchaseResponse.PurchaseBase) this.billboard);
        else if (this.billboard instanceof MonitorResponse.MonitorDetail)
            ShareUtils.share(getActivity(), (MonitorResponse.MonitorDetail) this.billboard);
        else if (this.billboard instanceof PurchaseResponse.PurchaseBase)
            ShareUtils.share(getActivity(), (PurchaseResponse.PurchaseBase) this.billboard);

    }

    @OnClick(R.id.billboard_detail_leave_message)
    public void leaveMessage() {
        // Shows the dialog created in `afterInject` with an empty tag; its submit path returns
        // through the bus as a `MessageOKEvent`.
        errorCorrectionFragment.show(getChildFragmentManager(), "");
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        errorCorrectionFragment = new ErrorCorrectionFragment();
    }

    private BillboardDetailPagerAdapter mAdapter;

    /**
     * Rebuilds the carousel and pager for the given billboard each time it is called. Each branch
     * calls `setView` before the shared lines at the end, because `setView` creates the `mAdapter`
     * those lines use. `showPrice` and `showShare` only affect visibility.
     */
    public void set(Billboard billboard, boolean showPrice, boolean showShare) {
        this.billboard = billboard;
        imageUrls = new ArrayList<PhotoFlowAdapter.PhotoFlow>();
        if (billboard instanceof PurchaseResponse.PurchaseDetail) {
            PurchaseResponse.PurchaseDetail purchaseDetail = (PurchaseResponse.PurchaseDetail) billboard;
            id = purchaseDetail.getId();
            String type = purchaseDetail.getType();
            setView(showPrice, type, showShare);
            mTitle.setText(purchaseDetail.getName());
            // Strips the currency sign, the yearly suffix and every ".00" from the shown price;
            // for example, "￥1200.00/年" becomes "1200".
            mPrice.setText(purchaseDetail.getShow_price().replace("￥", "").replace("/年", "").replace(".00", ""));
            PurchaseResponse.PurchasePhoto purchasePhoto = purchaseDetail.getPhotos();
            if (purchasePhoto != null) {

                // The third argument is the photo slot, not the list position; if only slots 1 and
                // 3 are filled, the two pages are numbered 0 and 2.
                if (purchasePhoto.getData().getPhotos1() != null)
                    imageUrls.add(new PhotoFlowAdapter.PhotoFlow(purchasePhoto.getData().getPhotos1(), purchasePhoto.getTitle(), 0));
                if (purchasePhoto.getData().getPhotos2() != null)
                    imageUrls.add(new PhotoFlowAdapter.PhotoFlow(purchasePhoto.getData().getPhotos2(), purchasePhoto.getTitle(), 1));
                if (purchasePhoto.getData().getPhotos3() != null)
                    imageUrls.add(new PhotoFlowAdapter.PhotoFlow(purchasePhoto.getData().getPhotos3(), purchasePhoto.getTitle(), 2));
                if (purchasePhoto.getData().getPhotos4() != null)
                    imageUrls.add(new PhotoFlowAdapter.PhotoFlow(purchasePhoto.getData().getPhotos4(), purchasePhoto.getTitle(), 3));
                // As below, an empty entry keeps one page when all four slots are empty.
                if (imageUrls.size() == 0)
                    imageUrls.add(new PhotoFlowAdapter.PhotoFlow("", "", 0));
                setmFlow(imageUrls);

            } else {
                // A purchase detail without a photo object still gets one empty page, so the
                // carousel and dots never end up empty.
                imageUrls.add(new PhotoFlowAdapter.PhotoFlow("", "", 0));
                setmFlow(imageUrls);
            }

        } else if (billboard instanceof MonitorResponse.MonitorDetail) {
            MonitorResponse.MonitorDetail monitorDetail = (MonitorResponse.MonitorDetail) billboard;
            id = monitorDetail.getId();
            setView(showPrice, monitorDetail.getType(), showShare);
            if (monitorDetail == null) {
                return;
            }
            List<MonitorResponse.MonitorPhoto> monitorPhotos = monitorDetail.getPhotos();
            mTitle.setText(monitorDetail.getName());
            if (monitorPhotos != null && monitorPhotos.size() > 0) {
                for (int i = 0; i < monitorPhotos.size(); i++) {
                    // Monitor photos are numbered by their list position, and each photo's own
                    // title becomes its caption.
                    imageUrls.add(new PhotoFlowAdapter.PhotoFlow(monitorPhotos.get(i).getData(), monitorPhotos.get(i).getTitle(), i));
                }
                setmFlow(imageUrls);
            } else {
                imageUrls.add(new PhotoFlowAdapter.PhotoFlow("", "", 0));
                setmFlow(imageUrls);
            }

        } else if (billboard instanceof PurchaseResponse.PurchaseBase) {
            PurchaseResponse.PurchaseBase p = (PurchaseResponse.PurchaseBase) billboard;
            id = p.getId();
            mTitle.setText(p.getName());
            setView(showPrice, p.getType(), showShare);
            mPrice.setText(((PurchaseResponse.PurchaseBase) billboard).getShow_price());
            if (p.getPhotos1() != null) {
                // The caption is the text before the first space of the time value; for example,
                // "d t" becomes "d". A time with no space is used whole, and a null time uses the
                // placeholder.
                imageUrls.add(new PhotoFlowAdapter.PhotoFlow(p.getPhotos1(), p.getTime() == null ? "无" : p.getTime().split(" ")[0], 0));
            }
            if (p.getPhotos2() != null) {
                imageUrls.add(new PhotoFlowAdapter.PhotoFlow(p.getPhotos2(), p.getTime() == null ? "无" : p.getTime().split(" ")[0], 1));
            }
            if (p.getPhotos3() != null) {
                imageUrls.add(new PhotoFlowAdapter.PhotoFlow(p.getPhotos3(), p.getTime() == null ? "无" : p.getTime().split(" ")[0], 2));
            }
            if (p.getPhotos4() != null) {
                imageUrls.add(new PhotoFlowAdapter.PhotoFlow(p.getPhotos4(), p.getTime() == null ? "无" : p.getTime().split(" ")[0], 3));
            }
            if (imageUrls.size() == 0) {

                imageUrls.add(new PhotoFlowAdapter.PhotoFlow("", "", 0));
            }
            setmFlow(imageUrls);
        }


        // Attaching the adapter before linking the indicator lets the indicator read its pages;
        // the billboard is passed to the adapter last.
        mPager.setAdapter(mAdapter);
        mIndicator.setViewPager(mPager);
        mAdapter.set(billboard);

    }

    /**
     * Five listed type values mark a non-sale item: for these the price and detail label are
     * hidden, the type text is shown, and the pager adapter is built with true. All other types
     * show the detail label and show the price only when `showPrice` is set. Exactly one of share
     * and leave-message is visible.
     */
    private void setView(boolean showPrice, String type, boolean showShare) {
        if (type.equals("出口") || type.equals("服务区") || type.equals("收费站") || type.equals("界线牌") || type.equals("界牌")) {
            mPriceContainer.setVisibility(View.GONE);
            mForm.setVisibility(View.VISIBLE);
            mForm.setText(type);
            mAdapter = new BillboardDetailPagerAdapter(getChildFragmentManager(), true);
            mDetailLabel.setVisibility(View.GONE);
        } else {
            mForm.setVisibility(View.GONE);
            mDetailLabel.setVisibility(View.VISIBLE);
            mPriceContainer.setVisibility(showPrice ? View.VISIBLE : View.GONE);

            mAdapter = new BillboardDetailPagerAdapter(getChildFragmentManager(), false);
        }
        mShare.setVisibility(showShare ? View.VISIBLE : View.GONE);
        mLeaveMessage.setVisibility(!showShare ? View.VISIBLE : View.GONE);
    }

    /**
     * Replaced with a new list on each `set` call; `setmFlow` receives the same list as a
     * parameter.
     */
    private ArrayList<PhotoFlowAdapter.PhotoFlow> imageUrls = new ArrayList<>();

    private PhotoFlowAdapter pagerAdapter;
    LinearLayout.LayoutParams params;
    List<TextView> points = null;

    /**
     * Builds a new photo adapter and replaces every indicator dot, one per photo; for example,
     * three photos give three dots with the first highlighted. Sizes and margins are in pixels,
     * because `LayoutParams` take pixels.
     */
    private void setmFlow(final ArrayList<PhotoFlowAdapter.PhotoFlow> imageUrls) {
        // The photo pages are nested in this fragment, so they belong to its child fragment manager.
        pagerAdapter = new PhotoFlowAdapter(getChildFragmentManager(), imageUrls);
        mFlow.setAdapter(pagerAdapter);
        // Old dots are removed first, so repeated `set` calls do not add extra dots.
        mFlowIndic.removeAllViews();
        points = new ArrayList<>();
        params = new LinearLayout.LayoutParams(8, 8);
        params.leftMargin = 8;
        params.rightMargin = 8;
        for (int i = 0; i < imageUrls.size(); i++) {
            TextView t = new TextView(getActivity());
            t.setLayoutParams(params);
            if (i == 0) {
                t.setBackgroundResource(R.drawable.indicator_base);
            } else {
                t.setBackgroundResource(R.drawable.indicator_white);
            }
            t.setGravity(Gravity.CENTER);
            points.add(t);
            mFlowIndic.addView(t);
        }

        // Setting the listener replaces the previous one, so only the latest list of dots reacts
        // to page changes.
        mFlow.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Highlights the dot at the selected position and resets all the others; this
                // relies on `points` having one dot for each entry in `imageUrls`.
                for (int i = 0; i < imageUrls.size(); i++) {
                    if (position == i) {
                        points.get(i).setBackgroundResource(R.drawable.indicator_base);
                    } else {
                        points.get(i).setBackgroundResource(R.drawable.indicator_white);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Set by `set` from the billboard's id; -2 remains if an error-correction event arrives before
     * any billboard has been shown.
     */
    int id = -2;

    @Override
    public void onSuccess(BaseResponse result) {
        // Only a `StateResponse` counts as a successful correction and shows the success toast;
        // other response types are ignored.
        if (result instanceof StateResponse) {

            MyToast.showBottom("纠错成功");
        }
    }

    @Override
    public void onError(BaseResponse result) {

    }

    @Override
    public void showLoadingView() {
        // Creates a new dialog on each call and keeps only the latest one in `dialog`.
        dialog = ProgressDialog.show(getActivity(), "", true);
    }

    @Override
    public void hideLoadingView() {
        // The null check covers a hide request that arrives before any show.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
