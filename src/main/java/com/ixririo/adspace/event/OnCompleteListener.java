/*
 * Single-method callback invoked when some operation completes.
 */
package com.ixririo.adspace.event;

public interface OnCompleteListener {

	public void onComplete();
}
