/*
 * Callbacks for the pay flow: creating an order by VIP id or purchase id, summing a price,
 * receiving activity results, and the four payment outcomes.
 */
package com.ixririo.adspace.event;

import android.content.Intent;

public interface OnPayEventListener {
    public void downLoadPPT();

    /**
     * 监听 - 创建订单
     */
    public void createOrder(int vip_id);

    public void createOrder(String purchase_id);

    public void sumPrice(String purchase_id);

    /**
     * 监听 - 支付 结果
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data);

    public void onPaySuccess();

    public void onPayFailed();

    public void onPayInvaild();


    public void onCanceled();
}
