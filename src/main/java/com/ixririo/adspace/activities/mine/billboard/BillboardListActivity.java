/*
 * Shows the user's own billboards in a pull-to-refresh list and keeps that list current. Paging is
 * left to an OnPullToRefreshImpl built in afterInject, whose loadMore sends RequestUtil.myPurchase
 * with this activity as both the result callback and the loading view. The list is reset and
 * fetched again when an add or modify event arrives on EventBus, or when the edit or detail screen
 * returns OK. A long press asks to delete an item, and the item is kept in purchaseBase so the
 * StateResponse handled in onSuccess can remove it from the list.
 */
package com.ixririo.adspace.activities.mine.billboard;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixririo.adspace.ADSpaceApplication;
import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.common.TitleBarActivity;
import com.ixririo.adspace.adapters.BillboardNewAdapter;
import com.ixririo.adspace.event.ModifyBillboardEvent;
import com.ixririo.adspace.event.NewBillboardEvent;
import com.ixririo.adspace.event.OnPullToRefreshListener;
import com.ixririo.adspace.event.implement.OnPullToRefreshImpl;
import com.ixririo.adspace.model.Billboard;
import com.ixririo.adspace.model.response.BaseResponse;
import com.ixririo.adspace.model.response.ListResponse;
import com.ixririo.adspace.model.response.MyBillboardResponse;
import com.ixririo.adspace.model.response.PurchaseResponse;
import com.ixririo.adspace.model.response.StateResponse;
import com.ixririo.adspace.utils.RequestUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miteno.framework.view.CustomDialog;
import com.miteno.framework.view.LoadingView;
import com.miteno.framework.view.MyToast;
import com.miteno.framework.view.ProgressDialog;
import com.miteno.framework.widget.SimpleAdapter;

import de.greenrobot.event.EventBus;

import java.util.List;

public class BillboardListActivity extends TitleBarActivity implements
		BillboardNewAdapter.OnItemClickListener,
		RequestUtil.ResultCallBack<BaseResponse>, LoadingView {
	/**
	 * Request code for the detail screen, checked in onActivityResult; MyBillboardMapActivity also
	 * uses it when it starts the detail screen in mode 2.
	 */
	public static final int BILLBORAD_DETAIL = 1041;

	@Bind(R.id.list)
	PullToRefreshListView mList;
	/**
	 * Null until afterInject runs; onEvent checks for that, but onActivityResult and onSuccess
	 * assume it is set.
	 */
	OnPullToRefreshListener<PurchaseResponse.PurchaseBase> listener;

	@Bind(R.id.no_list)
	LinearLayout mNoDataView;

	@Bind(R.id.no_data_hint)
	TextView mNoDataHint;
	ProgressDialog progressDialog;
	/**
	 * The item from the most recent long press; a later long press replaces it before an earlier
	 * delete has answered.
	 */
	PurchaseResponse.PurchaseBase purchaseBase;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registering here and unregistering in onDestroy keeps events arriving while the screen
		// sits behind the edit screen, so the list is already reloaded on return.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * With an Object parameter, EventBus delivers every posted event here; only the new and modify
	 * billboard events act, and both cause the same full reload.
	 */
	public void onEvent(Object event) {
		if (event instanceof NewBillboardEvent) {
			if (listener != null)
				listener.loadMore(false);
		} else if (event instanceof ModifyBillboardEvent) {
			if (listener != null)
				listener.loadMore(false);
		}
	}

	@Override
	public int getLayoutRes() {
		return R.layout.activity_billboard_list;
	}

	@Override
	protected void afterInject(Bundle savedInstanceState) {
		setTitle("我的广告牌");
		// loadMore(false) resets the helper and then asks for its next page URL, which reloads the
		// list; loadMore(true) skips the reset and requests the page after the ones already held.
		listener = new OnPullToRefreshImpl<PurchaseResponse.PurchaseBase>() {
			@Override
			public void loadMore(boolean operate) {
				if (!operate)
					reset(operate);
				RequestUtil.myPurchase(getNextPageUrl(), BillboardListActivity.this,
						BillboardListActivity.this);
			}

			@Override
			public SimpleAdapter<PurchaseResponse.PurchaseBase> getAdapter() {
				// A new adapter is made on each call, in MINE_BILLBOARD mode, with this activity
				// receiving item clicks, long presses and button clicks.
				return new BillboardNewAdapter<>(BillboardListActivity.this, BillboardNewAdapter.MINE_BILLBOARD,
						BillboardListActivity.this);
			}

			@Override
			public PullToRefreshListView getListView() {
				return mList;
			}

			@Override
			public TextView getTextView() {
				return mNoDataHint;
			}

			@Override
			public LinearLayout getNoDataView() {
				return mNoDataView;
			}

			@Override
			public String noDataText() {
				return "您还没有广告牌哦！\n赶快新建一个吧！";
			}
		};
		// Called only after binding, because the helper's getters return the bound mList,
		// mNoDataHint and mNoDataView.
		listener.onAfterLoad();
		ADSpaceApplication.getInstance().loadUserInfo();
	}

	@OnClick(R.id.mine_billboards_btn_add)
	public void addBillboard() {
		// If isAuth returns false, the editor is not opened.
		if (!ADSpaceApplication.getInstance().isAuth(this))
			return;
		// BILL_EDIT_REQ must match the case in onActivityResult that reloads after an edit.
		BillboardEditActivity.start(this, BillboardEditActivity.TYPE_NEW, BillboardEditActivity.BILL_EDIT_REQ, null);
	}

	@OnClick(R.id.mine_billboards_btn_map)
	public void showMapping() {
		// Flag 2 makes the map screen request the user's own purchases and open the detail screen
		// when a marker is tapped.
		MyBillboardMapActivity.start(this, 2);
	}

	@Override
	public void onItemClick(Billboard billboard, int position) {
		// Items of any other Billboard type are ignored on tap.
		if (billboard instanceof PurchaseResponse.PurchaseBase)
			BillboardDetailActivity.start(this, billboard, BILLBORAD_DETAIL);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or other results leave the list as it is; both known request codes trigger the
		// same reset and reload.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				// Result from BillboardEditActivity, started in addBillboard.
				case BillboardEditActivity.BILL_EDIT_REQ:
					listener.loadMore(false);
					break;
				case BillboardListActivity.BILLBORAD_DETAIL:
					listener.loadMore(false);
					break;
			}
		}
	}

	@Override
	public void onButtonClick(Billboard billboard, int position) {

	}

	@Override
	public void onLongClick(final Billboard billboard, int position) {
		// Assumes every long-pressed item is a PurchaseBase; unlike onItemClick, there is no type
		// check before this cast.
		purchaseBase = (PurchaseResponse.PurchaseBase) billboard;
		new CustomDialog.Builder(this)
				.setMessage("是否删除此广告牌")
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The list is not changed here; the item is removed only when the
								// delete's StateResponse reaches onSuccess.
								RequestUtil.deletePurchase(((PurchaseResponse.PurchaseBase) billboard).getId(),
										BillboardListActivity.this, BillboardListActivity.this);
								dialog.dismiss();
							}
						})
				.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						}).create(false).show();
	}

	@Override
	public void onSuccess(BaseResponse result) {
		// Page responses go to the paging helper. A StateResponse removes the remembered item by
		// equals and pushes the list back. For example, deleting the second of three billboards
		// leaves two rows.
		if (result != null) {
			if (result instanceof MyBillboardResponse) {
				listener.onSuccess((ListResponse) result);
			} else if (result instanceof StateResponse) {
				List<PurchaseResponse.PurchaseBase> purchaseBases
						= listener.getLists();
				purchaseBases.remove(purchaseBase);
				listener.setLists(purchaseBases);
			}
		}
	}

	@Override
	public void onError(BaseResponse result) {
		// Assumes a non-null result.
		MyToast.showBottom(result.getMessage());
	}

	@Override
	public void showLoadingView() {
		// Each call replaces the stored dialog, so hideLoadingView dismisses only the most recent
		// one.
		progressDialog = ProgressDialog.show(this, "", true);
	}

	@Override
	public void hideLoadingView() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}
}
