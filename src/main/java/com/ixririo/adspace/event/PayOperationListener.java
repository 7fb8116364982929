/*
 * Operations a payment screen exposes: downloading paid or free PPT files, creating VIP and
 * monitor orders, requesting a charge for a channel, buying a consult, and relaying activity
 * results.
 */
package com.ixririo.adspace.event;

import android.content.Intent;

public interface PayOperationListener {

	public void downPaidPPT(String orderId);

	public void downFreePPT(int pptId);

	public void createVipOrder(int timeType);

	public void createMonitorOrder(int timeType, String time);

	public void getCharge(String channel);

	public void setDownName(String downName);

	public void buyConsult(int consultId);

	public void handleActivityResult(int requestCode, int resultCode, Intent data); // 处理活动返回

}
