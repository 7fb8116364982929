/*
 * Callback pair for a photo operation: show it, then handle the activity result.
 */
package com.ixririo.adspace.event;

import android.content.Intent;

public interface PhotoOperationListener {

	public void show();

	public void handleActivityResult(int requestCode, int resultCode, Intent data); // 处理活动返回
}
