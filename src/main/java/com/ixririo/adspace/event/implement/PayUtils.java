/*
 * Runs the purchase and download flows: creating orders, getting a payment charge, opening the
 * payment screen, confirming payment with the server, and downloading the bought file. Each
 * request method sets flag, then sends an asynchronous request with this object as both the result
 * callback and the loading view. onSuccess branches first on the response class and then on flag
 * to choose the next step, so each instance should have only one request pending at a time.
 * order_no carries the order from step to step, and the host activity must pass its activity
 * results to handleActivityResult so a finished payment gets checked. payType decides what follows
 * a confirmed payment, and the optional payCallBack hears of success, failure, cancellation, an
 * invalid payment or an error.
 */
package com.ixririo.adspace.event.implement;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.ixririo.adspace.ADSpaceApplication;
import com.ixririo.adspace.event.PayOperationListener;
import com.ixririo.adspace.model.response.BaseResponse;
import com.ixririo.adspace.model.response.DownConsultResponse;
import com.ixririo.adspace.model.response.GetChargeResponse;
import com.ixririo.adspace.model.response.OrderResponse;
import com.ixririo.adspace.model.response.StateResponse;
import com.ixririo.adspace.utils.RequestUtil;
import com.pingplusplus.android.PaymentActivity;
import com.miteno.framework.utils.SystemUtil;
import com.miteno.framework.view.CustomDialog;
import com.miteno.framework.view.LoadingView;
import com.miteno.framework.view.MyDownToast;
import com.miteno.framework.view.MyToast;
import com.miteno.framework.view.ProgressDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.xutils.common.util.LogUtil;

/**
 * Values 0 to 7 below are flag codes, or with PAYMENT_REQ the activity request code; 9025 to 9029
 * are payType and downType values.
 */
public class PayUtils implements PayOperationListener, RequestUtil.ResultCallBack<BaseResponse>, LoadingView {

    //下载PPT类型
    public static final int PPT_DOWNLOAD = 0;
    //监测报告
    public static final int CREATE_MONITOR_ORDER = 1;
    //check是否支付成功
    public static final int CHECK_ORDER = 2;
    //得到charge
    public static final int GET_CHARGE = 3;
    //支付跳转页面
    public static final int PAYMENT_REQ = 4;
    //购买会员
    public static final int CREATE_VIP_ORDER = 5;
    //创建数据报告查询
    public static final int CREATE_CONSULT_ORDER = 6;
    //下载数据报告
    public static final int CONSULT_DOWNLOAD = 7;

    //支付监测报告
    public static final int PAY_MONITOR = 9025;
    //支付数据报告
    public static final int PAY_CONSULT = 9026;
    //支付会员
    public static final int PAY_VIP = 9027;
    //下载免费PPT
    public static final int DOWN_FREE = 9028;
    //下载付费的PPT
    public static final int DOWN_PAID = 9029;

    /**
     * One of the PAY_ values, fixed at construction; it chooses the step after CHECK_ORDER
     * succeeds.
     */
    private int payType;
    /**
     * DOWN_FREE or DOWN_PAID; it only chooses which analytics event downMonitorPPT records.
     */
    private int downType;
    /**
     * Set by create-order responses and getCharge, then read by the check, the downloads and every
     * callback.
     */
    private String order_no;
    private Activity mAc;
    private String downName;
    /**
     * Prepended to the PPT file name: the month string for monitor orders, the free prefix for
     * free downloads, and otherwise empty.
     */
    private String downPrefix = "";

    ProgressDialog progressDialog;

    OnPayCallBack payCallBack;

    /**
     * Records which request was sent last, so onSuccess can tell apart steps that return the same
     * response class.
     */
    private int flag;

    public PayUtils(Activity mAc, int payType, OnPayCallBack payCallBack, String downName) {
        this(mAc, payType, payCallBack);
        this.downName = downName;
    }

    public PayUtils(Activity mAc, int payType, OnPayCallBack payCallBack) {
        this.mAc = mAc;
        this.payType = payType;
        this.payCallBack = payCallBack;
    }

    public void setDownName(String downName) {
        this.downName = downName;
    }

    /**
     * monthStr is both a request parameter and the prefix of the file name saved later.
     */
    public void createMonitorOrder(int id, String monthStr) {
        flag = CREATE_MONITOR_ORDER;
        downPrefix = monthStr;
        RequestUtil.createOrder("" + id, monthStr, this, this);
    }

    /**
     * No order is involved; the server answers with a StateResponse holding the file URL, which is
     * handled under PPT_DOWNLOAD.
     */
    public void downFreePPT(int id) {
        flag = PPT_DOWNLOAD;
        downType = DOWN_FREE;
        downPrefix = "免费-";
        RequestUtil.downFreePPT("" + id, this, this);
    }

    /**
     * The success callback fires before the download request is sent. This path is also reached
     * directly when a monitor order costs nothing.
     */
    public void downPaidPPT(String order_no) {
        if (payCallBack != null)
            payCallBack.onSuccess(order_no);
        flag = PPT_DOWNLOAD;
        downType = DOWN_PAID;
        RequestUtil.downPaidPPT(order_no, this, this);
    }

    public void createVipOrder(int id) {
        flag = CREATE_VIP_ORDER;
        RequestUtil.createVipOrder(id, this, this);
    }

    /**
     * The user id comes from the application's stored user response, so a logged-in user must be
     * loaded first.
     */
    public void buyConsult(int infoId) {
        flag = CREATE_CONSULT_ORDER;
        RequestUtil.buyConsult(ADSpaceApplication.getInstance().getUserResponse().getData().getId(), infoId, this, this);
    }

    /**
     * The response arrives as a DownConsultResponse, and its URL is downloaded in onSuccess.
     */
    private void downConsult(String order_no) {
        if (payCallBack != null)
            payCallBack.onSuccess(order_no);
        flag = CONSULT_DOWNLOAD;
        RequestUtil.downConsult(order_no, this, this);
    }

    /**
     * A successful OrderResponse under CHECK_ORDER is what confirms the payment in onSuccess.
     */
    private void checkOrder(String order_no) {
        flag = CHECK_ORDER;
        RequestUtil.checkPayed(order_no, this, this);
    }

    /**
     * Stores order_no so that the check after payment, and the callbacks, refer to this order.
     */
    public void getCharge(String order_no) {
        this.order_no = order_no;
        flag = GET_CHARGE;
        RequestUtil.getCharge(order_no, "alipay", this, this);
    }

    /**
     * Only RESULT_OK for PAYMENT_REQ is handled; any other request code or result code is ignored.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                case PAYMENT_REQ:
                    String result = data.getExtras().getString("pay_result");
    /* 处理返回值
     * "success" - 支付成功
     * "fail"    - 支付失败
     * "cancel"  - 取消支付
     * "invalid" - 支付失效
     */
                    int  type = -1;
                    // Maps the result string to 0 to 3; "unknown" and any unlisted string leave
                    // type at -1, so nothing further happens.
                    switch (result) {
                        case "success":
                            type = 0;
                            break;
                        case "fail":
                            type = 1;
                            break;
                        case "cancel":
                            type = 2;
                            break;
                        case "invalid":
                            type = 3;
                            break;
                        case "unknown":
                            break;
                    }

                    // Success does not notify the caller here; it starts a server check, and the
                    // caller hears the outcome through onSuccess or onError. A null order_no stops
                    // the flow at this point.
                    switch (type) {
                        case 0:
                            if (order_no != null)
                                checkOrder(order_no);
                            break;
                        case 1:
                            MyToast.showBottom("支付失败!");
                            if (payCallBack != null)
                                payCallBack.onFailed(order_no);
                            break;
                        case 2:
                            MyToast.showBottom("支付取消!");
                            if (payCallBack != null)
                                payCallBack.onCanceled(order_no);
                            break;
                        case 3:
                            MyToast.showBottom("支付失效!");
                            if (payCallBack != null)
                                payCallBack.onInvalid(order_no);
                            break;
                    }
                    break;
            }
        }
    }

    @Override
    public void showLoadingView() {
        progressDialog = ProgressDialog.show(mAc, "", false);
    }

    @Override
    public void hideLoadingView() {
        // The null check covers a hide that comes before any show.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(BaseResponse result) {
        // A null result is dropped without a callback or a toast.
        if (result == null)
            return;
        if (result instanceof OrderResponse) {
            switch (flag) {
                case CREATE_MONITOR_ORDER:
                    order_no = ((OrderResponse) result).getData().getOrder_no();
                    // Example: an amount of 0 skips payment and goes straight to the paid
                    // download, while an amount of 30 requests a charge first.
                    if (((OrderResponse) result).getData().getAmount() == 0) {
                        downPaidPPT(order_no);
                    } else {
                        getCharge(order_no);
                    }
                    break;
                // After a confirmed payment, payType picks the next step: a monitor download, a
                // consult download, or only the success callback for VIP. Any other payType leaves
                // the analytics map empty.
                case CHECK_ORDER:
                    MyToast.showBottom("支付成功");
                    HashMap<String, String> map = new HashMap<>();
                    switch (payType) {
                        case PAY_MONITOR:
                            map.put("type", "monitor");
                            downPaidPPT(order_no);
                            break;
                        case PAY_CONSULT:
                            map.put("type", "consult");
                            downConsult(order_no);
                            break;
                        case PAY_VIP:
                            map.put("type", "vip");
                            if (payCallBack != null)
                                payCallBack.onSuccess(order_no);
                            break;
                    }
                    // The log label falls back to the VIP text for any payType other than monitor
                    // or consult.
                    LogUtil.i("=====buy product " + (payType == PAY_MONITOR ? "监测" : payType == PAY_CONSULT ? "数据报告" : "购买会员"));
                    MobclickAgent.onEvent(mAc, "buyProduct", map);
                    break;
                case CREATE_VIP_ORDER:
                    order_no = ((OrderResponse) result).getData().getOrder_no();
                    getCharge(order_no);
                    break;
                // An "open" order asks the user to confirm payment of the stated amount; a "payed"
                // order asks to confirm the download; any other status shows nothing and notifies
                // no one.
                case CREATE_CONSULT_ORDER:
                    final OrderResponse.Order order = ((OrderResponse) result).getData();
                    order_no = order.getOrder_no();
                    if ("open".equals(order.getStatus())) {
                        new CustomDialog.Builder(mAc)
                                .setMessage("你需要支付" + order.getAmount() + "元")
                                .setPositiveButton("确认支付", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        getCharge(order_no);
                                        dialog.dismiss();
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (payCallBack != null)
                                    payCallBack.onCanceled(order_no);
                                dialog.dismiss();
                            }
                        }).create(true)
                                .show();
                    }
                    if ("payed".equals(order.getStatus())) {
                        new CustomDialog.Builder(mAc).setMessage("确认下载?")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        downConsult(order_no);
                                        dialog.dismiss();
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (payCallBack != null)
                                    payCallBack.onCanceled(order_no);
                                dialog.dismiss();
                            }
                        }).create(true).show();
                    }
                    break;
            }
        } else if (result instanceof GetChargeResponse) {
            // The charge is passed to the payment activity under its extra key, and the outcome
            // returns through handleActivityResult with PAYMENT_REQ.
            Intent intent = new Intent(mAc, PaymentActivity.class);
            intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", ((GetChargeResponse) result).getData());
            mAc.startActivityForResult(intent, PAYMENT_REQ);
        } else if (result instanceof DownConsultResponse) {
            // Wi-Fi downloads at once and mobile data asks first. NO_NETWORK shows a no-connection
            // toast, and any other type does nothing.
            if (SystemUtil.returnNetType() == ConnectivityManager.TYPE_WIFI) {
                downloadConsult((DownConsultResponse) result);
            } else if (SystemUtil.returnNetType() == SystemUtil.NO_NETWORK) {
                MyToast.showBottom("当前无网络连接");
            } else if (SystemUtil.returnNetType() == ConnectivityManager.TYPE_MOBILE) {
                new CustomDialog.Builder(mAc).setMessage("当前使用手机流量下载").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MyDownToast.showBottom();
                        dialog.dismiss();
                        downloadConsult((DownConsultResponse) result);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create(true).show();
            }
        } else if (result instanceof StateResponse) {
            // Only the PPT_DOWNLOAD flag is handled; it follows the same network rules as the
            // report download above.
            final String url = ((StateResponse) result).getData();
            switch (flag) {
                case PPT_DOWNLOAD:
                    if (SystemUtil.returnNetType() == ConnectivityManager.TYPE_WIFI) {
                        downMonitorPPT(url);
                    } else if (SystemUtil.returnNetType() == SystemUtil.NO_NETWORK) {
                        MyToast.showBottom("当前无网络连接");
                    } else if (SystemUtil.returnNetType() == ConnectivityManager.TYPE_MOBILE) {
                        new CustomDialog.Builder(mAc).setMessage("当前使用手机流量下载").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                MyDownToast.showBottom();
                                downMonitorPPT(url);
                                dialog.dismiss();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create(true).show();
                    }
                    break;

            }
        }
    }

    /**
     * The file name is the fixed label, then downPrefix, then downName, then the URL's extension
     * from its last dot. For example, prefix "P", name "N" and a URL ending "a.pdf" give the label
     * followed by "PN.pdf".
     */
    private void downMonitorPPT(String url) {
        MobclickAgent.onEvent(mAc, downType == DOWN_FREE ? "downFreePPT" : "downMonitorPPT");
        RequestUtil.startDownload(mAc, "监测报告：" + downPrefix + downName +
                url.substring(url.lastIndexOf("."), url.length()), url, PPT_DOWNLOAD);
    }

    /**
     * Builds the name the same way as downMonitorPPT, with no prefix, and passes the same
     * PPT_DOWNLOAD code to startDownload.
     */
    private void downloadConsult(DownConsultResponse result) {
        String url = result.getData().getUrl();
        MobclickAgent.onEvent(mAc, "downDataReport");
        RequestUtil.startDownload(mAc, "数据报告：" + downName +
                url.substring(url.lastIndexOf("."), url.length()), url, PPT_DOWNLOAD);
    }

    /**
     * Every failed request, not only the payment check, reports onCheckError with the current
     * order_no, which may still be null, and then shows the server's message.
     */
    @Override
    public void onError(BaseResponse result) {
        if (payCallBack != null)
            payCallBack.onCheckError(order_no);
        MyToast.showBottom(result.getMessage());
    }

    /**
     * Every method receives the order_no that is current when it is called.
     */
    public interface OnPayCallBack {
        //会员支付成功或者购买成功用
        void onSuccess(String orderNo);

        void onFailed(String orderNo);

        void onCanceled(String orderNo);

        void onInvalid(String orderNo);

        void onCheckError(String orderNo);
    }

}
