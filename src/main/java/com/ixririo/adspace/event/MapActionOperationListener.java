/*
 * Contract for a map screen: center it, clear overlays, show billboards as markers, move to a
 * city, open details, tear down, and return the clicked item.
 */
package com.ixririo.adspace.event;

import com.baidu.mapapi.model.LatLng;
import com.ixririo.adspace.model.Billboard;

import java.util.List;

public interface MapActionOperationListener<T extends Billboard> {

	void updateStatus(LatLng latLng);// 设置中心位置

	void clearMap();// 清除覆盖物

	void onSuccess(List<T> data);// 结果回调处理

	void onDestory();// 销毁地图

	void destoryMap();// 关闭定位图层

	void centerCity(String city); // 到城市中心

	void toDetail();// 到详情

	T getT(); // 返回地图点击对象
}
