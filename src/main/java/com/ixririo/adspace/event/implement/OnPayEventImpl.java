/*
 * Abstract base that carries a payment from server order to the Ping++ PaymentActivity and back.
 * Each server call (create order, get charge, check payment, sum price) reports to this object's
 * onSuccess/onError. Those methods are empty here, so a subclass decides how each response moves
 * the flow on. startPay launches PaymentActivity with request code PAYMENT_REQ, and the host
 * activity must forward its onActivityResult here so the pay_result text is mapped to one outcome
 * callback. Subclasses must supply onPaySuccess, onPayFailed, onPayInvaild and onCanceled, which
 * are declared but not defined here.
 */
package com.ixririo.adspace.event.implement;

import android.app.Activity;
import android.content.Intent;

import com.ixririo.adspace.event.OnPayEventListener;
import com.ixririo.adspace.model.response.BaseResponse;
import com.ixririo.adspace.model.response.GetChargeResponse;
import com.ixririo.adspace.utils.RequestUtil;
import com.pingplusplus.android.PaymentActivity;
import com.miteno.framework.view.LoadingView;
import com.miteno.framework.view.MyToast;
import com.miteno.framework.view.ProgressDialog;

public abstract class OnPayEventImpl implements  OnPayEventListener, RequestUtil.ResultCallBack<BaseResponse>, LoadingView {
    /**
     * Serves as the Intent context and as the launcher of PaymentActivity for result, so the
     * payment result arrives at this activity's onActivityResult.
     */
    Activity ac;
    /**
     * Order number sent to checkPayed when a payment reports success.
     */
    String order_no;
    ORDER_TYPE type;
    ProgressDialog progressDialog;
    public OnPayEventImpl(ORDER_TYPE type, Activity ac) {
        this.type = type;
        this.ac = ac;
    }


    @Override
    public void createOrder(int vip_id) {
        // The server response comes back through this object's onSuccess/onError.
        RequestUtil.createVipOrder(vip_id, this, null);
    }

    @Override
    public void createOrder(String purchase_id) {
        RequestUtil.createOrder(purchase_id, this, null);
    }

    public void getCharge(String order_no, String channel) {
        RequestUtil.getCharge(order_no, channel, this, null);
    }

    /**
     * Puts result.getData() under the extra key that PaymentActivity reads for the charge; the
     * outcome returns via onActivityResult tagged with PAYMENT_REQ.
     */
    public void startPay(GetChargeResponse result) {
        Intent intent = new Intent(ac, PaymentActivity.class);
        intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", result.getData());
        ac.startActivityForResult(intent, PAYMENT_REQ);
    }

    public void checkPay(String order_no) {
        RequestUtil.checkPayed(order_no, this, null);
    }

    /**
     * Request code for the PaymentActivity launch; onActivityResult ignores results with any other
     * code.
     */
    public static final int PAYMENT_REQ = 0x111;

    /**
     * 监听 - 支付 结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 stands for an unrecognised pay_result; it falls to the default branch, so no callback
        // fires.
        int payRet = -1;
        // Results other than RESULT_OK are dropped without calling any outcome callback.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PAYMENT_REQ:
                    String result = data.getExtras().getString("pay_result");
                    // Maps the text to a code, e.g. "cancel" gives 2, which later shows a toast
                    // and calls onCanceled; any other text leaves -1.
                    switch (result) {
                        case "success":
                            payRet = 0;
                            break;
                        case "fail":
                            payRet = 1;
                            break;
                        case "cancel":
                            payRet = 2;
                            break;
                        case "invalid":
                            payRet = 3;
                            break;
                    }
                    switch (payRet) {
                        case 0:
                            // Asks the server to confirm the order and calls onPaySuccess at once,
                            // without waiting for that response.
                            RequestUtil.checkPayed(order_no, this, null);
                            onPaySuccess();
                            break;
                        case 1:
                            // Each non-success branch shows a bottom toast before calling its
                            // outcome callback.
                            MyToast.showBottom("\u652f\u4ed8\u5931\u8d25");
                            onPayFailed();

                            break;
                        case 2:
                            MyToast.showBottom("\u652f\u4ed8\u53d6\u6d88");
                            onCanceled();
                            break;
                        case 3:
                            MyToast.showBottom("\u652f\u4ed8\u5931\u6548");
                            onPayInvaild();
                            break;
                        default:
                            break;
                    }
                    break;
            }
        }

    }


    @Override
    public void sumPrice(String purchase_id) {
        RequestUtil.sumPrice(purchase_id, this, null);
    }

    @Override
    public void downLoadPPT() {

    }

    @Override
    public void onSuccess(BaseResponse result) {

    }

    @Override
    public void onError(BaseResponse result) {

    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void hideLoadingView() {

    }

    /**
     * Order kinds passed to the constructor; package-private, so only code in this package can
     * name them.
     */
    enum ORDER_TYPE {
        VIP_ORDER, MONITOR_PRDER
    }


}
