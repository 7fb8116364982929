/*
 * Single-method callback fired on a submit action.
 */
package com.ixririo.adspace.event;

public interface OnSubmitListener {

	public void onSubmit();
}
