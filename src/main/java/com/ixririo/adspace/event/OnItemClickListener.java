/*
 * Callback that receives the supply-demand record behind a clicked list item.
 */
package com.ixririo.adspace.event;

import com.ixririo.adspace.model.response.SupplyDemandResponse;

/**
 * 条目点击事件
 * 
 */
public interface OnItemClickListener {

	public void onItemClick(SupplyDemandResponse.SupplyDemand supplyDemand);
}
