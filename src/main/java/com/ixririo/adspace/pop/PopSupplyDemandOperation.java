/*
 * Drop-down menu of owner actions on a post: edit, delete, take down and put up. The constructor
 * inflates the layout, routes four buttons to this click handler and stores the listener. show
 * anchors the popup below a view, and a tap closes it before calling the matching listener method.
 */
package com.ixririo.adspace.pop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.ixririo.adspace.R;

/**
 * Owner actions on one's own supply or demand post, dropped down from the "more" button.
 */
public class PopSupplyDemandOperation extends PopupWindow implements View.OnClickListener {

	OnPopListener listener;

	public interface OnPopListener {
		void onEdit();

		void onDelete();

		void onPullDown();

		void onPullUp();
	}

	public PopSupplyDemandOperation(Activity context, OnPopListener listener) {
		View view = View.inflate(context, R.layout.pop_supply_demand_operation, null);
		super.setContentView(view);
		setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		// A background drawable, even a transparent one, lets the focusable popup close on outside
		// touches and on the back key.
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		view.findViewById(R.id.pop_sd_edit).setOnClickListener(this);
		view.findViewById(R.id.pop_sd_delete).setOnClickListener(this);
		view.findViewById(R.id.pop_sd_down).setOnClickListener(this);
		view.findViewById(R.id.pop_sd_up).setOnClickListener(this);
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// Dismissed before dispatch, so the menu is already gone if the listener opens a dialog or
		// leaves the screen; a click on any other id only closes it.
		dismiss();
		switch (v.getId()) {
		case R.id.pop_sd_edit:
			listener.onEdit();
			break;
		case R.id.pop_sd_delete:
			listener.onDelete();
			break;
		case R.id.pop_sd_down:
			listener.onPullDown();
			break;
		case R.id.pop_sd_up:
			listener.onPullUp();
			break;
		}
	}

	public void show(View anchor) {
		showAsDropDown(anchor);
	}
}
