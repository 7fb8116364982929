/*
 * Lets the user pick a VIP plan and pay for it. afterInject loads the plans through RequestUtil
 * into the list adapter, and tapping a row records the plan and its position and shows its price.
 * The purchase button then either creates a new order or charges an order number kept from an
 * earlier unfinished payment. PayUtils reports back through the OnPayCallBack methods, which
 * re-enable the button and remember or clear the pending order for the chosen position; a
 * successful payment closes the screen.
 */
package com.ixririo.adspace.activities.mine;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.common.TitleBarActivity;
import com.ixririo.adspace.adapters.VipSettingAdapter;
import com.ixririo.adspace.event.PayOperationListener;
import com.ixririo.adspace.event.implement.PayUtils;
import com.ixririo.adspace.model.response.BaseResponse;
import com.ixririo.adspace.model.response.VipSettingResponse;
import com.ixririo.adspace.utils.RequestUtil;
import com.miteno.framework.view.LoadingView;
import com.miteno.framework.view.MyToast;
import com.miteno.framework.view.ProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuyMembershipActivity extends TitleBarActivity implements VipSettingAdapter.OnItemClickListener, RequestUtil.ResultCallBack<BaseResponse>, LoadingView, PayUtils.OnPayCallBack {

    @Bind(R.id.buy_membership_commodity_list)
    ListView mCommoditys;

    @Bind(R.id.buy_membership_price)
    TextView mPrice;

    private VipSettingAdapter mAdapter;

    List<VipSettingResponse.VipSetting> settings;

    VipSettingResponse.VipSetting vipSetting = null;

    PayOperationListener payOperationListener;

    ProgressDialog progressDialog;

    /**
     * List position of the selected plan; it is the key into orderNoMaps, and it is read again
     * when a pay callback arrives.
     */
    int operatePos;

    /**
     * Pending order number for each list position; a missing or null entry means purchase must
     * create a new order.
     */
    Map<Integer, String> orderNoMaps;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_buy_membership;
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        setTitle("购买会员");
        mAdapter = new VipSettingAdapter(this, this);
        mCommoditys.setAdapter(mAdapter);
        settings = new ArrayList<>();
        orderNoMaps = new HashMap<>();
        // PayUtils is given request code 9027 and this activity as its pay callback;
        // onActivityResult passes every result on to it.
        payOperationListener = new PayUtils(this, 9027, this);
        RequestUtil.vipSetting(this, this);
    }


    @Override
    public void onItemClick(VipSettingResponse.VipSetting item, int position) {
        vipSetting = item;
        operatePos = position;
        // Example: a plan priced 30 shows as 30元.
        mPrice.setText(String.format("%s元", item.getPrice()));
    }

    @OnClick(R.id.buy_membership_btn_purchase)
    public void purchase() {
        // Tapping purchase before any row is chosen does nothing.
        if (vipSetting != null) {
            if (orderNoMaps.get(operatePos) == null) {
                // The button stays disabled until a failure, cancel, invalid or check-error
                // callback enables it again; on success the activity finishes instead.
                findViewById(R.id.buy_membership_btn_purchase).setEnabled(false);
                payOperationListener.createVipOrder(vipSetting.getId());
            } else {
                payOperationListener.getCharge(orderNoMaps.get(operatePos));
            }
        }
    }


    @Override
    public void onSuccess(BaseResponse result) {
        if (result != null) {
            // Only the plan list response updates the adapter; any other response type is ignored.
            if (result instanceof VipSettingResponse) {
                settings = ((VipSettingResponse) result).getData();
                mAdapter.setList(settings);
            }
        }
    }

    @Override
    public void onError(BaseResponse result) {
        if (result != null) {
            MyToast.showBottom(result.getMessage());
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        payOperationListener.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showLoadingView() {
        progressDialog = ProgressDialog.show(this, "", false);
    }

    @Override
    public void hideLoadingView() {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }

    @Override
    public void onSuccess(String order_no) {
        // The pending order for this position is cleared before the screen closes.
        orderNoMaps.put(operatePos, null);
        finish();
    }

    @Override
    public void onFailed(String order_no) {
        // Keeping the order number makes the next purchase for this position call getCharge with
        // it instead of creating another order.
        orderNoMaps.put(operatePos, order_no);
        findViewById(R.id.buy_membership_btn_purchase).setEnabled(true);
    }

    @Override
    public void onCanceled(String order_no) {
        orderNoMaps.put(operatePos, order_no);
        findViewById(R.id.buy_membership_btn_purchase).setEnabled(true);
    }

    @Override
    public void onInvalid(String order_no) {
        orderNoMaps.put(operatePos, order_no);
        findViewById(R.id.buy_membership_btn_purchase).setEnabled(true);
    }

    @Override
    public void onCheckError(String order_no) {
        // Unlike the other failure callbacks, this one records no order number, so the map keeps
        // whatever it held.
        findViewById(R.id.buy_membership_btn_purchase).setEnabled(true);
    }
}
