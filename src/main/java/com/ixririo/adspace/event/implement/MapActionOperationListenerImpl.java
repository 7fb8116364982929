/*
 * Drives a map view for billboard listings. The constructor configures the map, sets up geocode
 * and district searches, and starts a location client; that client's first valid fix is kept in
 * lat and can be passed to a listener. onSuccess turns each item's "longitude,latitude" string
 * into a marker and keeps markers and markerDatas index-aligned, so onMarkerClick can find the
 * item and addView can show a popup with route and detail actions at the bottom of the map.
 * centerCity geocodes a name, and the result recenters the map through updateStatus. Subclasses
 * supply toDetail and read the clicked item through getT.
 */
package com.ixririo.adspace.event.implement;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MapViewLayoutParams;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.district.DistrictResult;
import com.baidu.mapapi.search.district.DistrictSearch;
import com.baidu.mapapi.search.district.OnGetDistricSearchResultListener;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.OpenClientUtil;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.ixririo.adspace.R;
import com.ixririo.adspace.event.MapActionOperationListener;
import com.ixririo.adspace.model.Billboard;
import com.ixririo.adspace.model.response.MyFollowResponse;
import com.ixririo.adspace.model.response.PurchaseResponse;
import com.miteno.framework.view.MyToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract because toDetail from the interface is left to subclasses. The interface is implemented
 * raw, so onSuccess takes an untyped List and casts its items to T.
 */
public abstract class MapActionOperationListenerImpl<T extends Billboard>
		implements MapActionOperationListener, BaiduMap.OnMarkerClickListener,
		OnGetGeoCoderResultListener, OnGetDistricSearchResultListener {
	LocationClient mLocationClient;
	/**
	 * One shared icon for every billboard marker.
	 */
	BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
			.fromResource(R.drawable.icon_gcoding);
	BaiduMap map; // 百度地图
	MapView mapView; // 百度地图view
	/**
	 * markers and markerDatas are parallel lists: the marker at index k was placed for the item at
	 * index k.
	 */
	List<Marker> markers; // 标记
	List<T> datas; // 数据源
	List<T> markerDatas = new ArrayList<T>(); // 标记对应的数据
	Context mContext;
	MapStatus ms;
	GeoCoder mSearch = null; // 搜索
	DistrictSearch districtSearch;// 区域搜索
	View mapShow; // 放到百度地图上的view，点击标记显示
	/** 定位相关 */
	MyLocationListener myListener = new MyLocationListener();
	/**
	 * Set to false after the first valid fix, so lat and the listener callback are set only once.
	 */
	boolean isFirstLoc = true;

	boolean isMap = false;// 是否市地图视图

	// 接收定位位置回调
	public interface OnLocationReceiverListener {
		void onReceive(LatLng latLng);
	}

	/**
	 * Stays null until the first fix arrives; route planning is skipped while it is null.
	 */
	LatLng lat = null;// 定位获得位置
	OnLocationReceiverListener listener;

	/**
	 * @param mapView
	 *            地图
	 */
	public MapActionOperationListenerImpl(MapView mapView, Context context) {
		// Every constructor delegates to the four-argument one; this one keeps isMap false and
		// passes no listener.
		this(mapView, context, null);
	}

	/**
	 * @param mapView
	 *            地图
	 * @param isMap
	 *            是否市地图视图
	 */
	public MapActionOperationListenerImpl(MapView mapView, Context context,
			boolean isMap) {
		this(mapView, context, isMap, null);
	}

	/**
	 * @param mapView
	 *            地图
	 * @param listener
	 *            接受位置回调
	 */
	public MapActionOperationListenerImpl(MapView mapView, Context context,
			OnLocationReceiverListener listener) {
		this(mapView, context, false, listener);
	}

	/**
	 * @param mapView
	 *            地图
	 * @param isMap
	 *            是否市地图视图
	 * @param listener
	 *            接受位置回调
	 */
	public MapActionOperationListenerImpl(MapView mapView, Context context,
			boolean isMap, OnLocationReceiverListener listener) {
		this.isMap = isMap;
		this.mapView = mapView;
		mContext = context;
		this.listener = listener;
		// The map is taken from the view first, because all of the setup below goes through it.
		map = mapView.getMap();

		/**
		 * 当取消定位（map.setMyLocationEnabled(false)）时，如果自定义了定位图标MyLocationConfigeration
		 * ，则自定义图标也会消失
		 */
		map.setMyLocationEnabled(true);
		MyLocationConfiguration config = new MyLocationConfiguration(
				MyLocationConfiguration.LocationMode.NORMAL, // 模式定位模式
				true, null);
		map.setMyLocationConfigeration(config);
		markers = new ArrayList<Marker>();
		map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(ms));
		map.setOnMarkerClickListener(this); // 标记监听
		map.clear();
		mapView.removeViewAt(2);
		// Geocode results come back to onGetGeoCodeResult; centerCity is what requests them.
		mSearch = GeoCoder.newInstance();
		mSearch.setOnGetGeoCodeResultListener(this);
		// 创建搜索，并设置监听
		districtSearch = DistrictSearch.newInstance();
		districtSearch.setOnDistrictSearchListener(this);
		// Location updates start as soon as the object is built.
		initLoc();
	}

	private void initLoc() {
		// 定位初始化
		mLocationClient = new LocationClient(mContext);
		mLocationClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 是否打开高精度定位
		// bd09ll fixes are already in the map's own coordinates, so they are drawn without the
		// conversion that onSuccess applies to item coordinates.
		option.setCoorType("bd09ll");
		// Requests a fix every 1000 ms, although the listener stops the client after its first
		// valid fix.
		option.setScanSpan(1000);
		mLocationClient.setLocOption(option);
		mLocationClient.start();
	}

	/**
	 * 坐标转换处理，转为百度坐标
	 */
	public static LatLng convertGps2BD(LatLng sourceLatLng, CoordinateConverter.CoordType coordType) {
		CoordinateConverter converter = new CoordinateConverter();
		converter.from(coordType);
		converter.coord(sourceLatLng);
		return converter.convert();
	}

	/**
	 * 更新中心
	 * 
	 * @param latLng
	 *            经纬度
	 */
	public void updateStatus(LatLng latLng) {
		if (mapShow != null) {
			mapView.removeView(mapShow);
		}
		MyLocationData locData = new MyLocationData.Builder().accuracy(15)
				// 此处设置开发者获取到的方向信息，顺时针0-360
				.direction(100).latitude(latLng.latitude)
				.longitude(latLng.longitude).build();
		map.setMyLocationData(locData);
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(
				latLng, 12);
		map.animateMapStatus(mapStatusUpdate);

	}

	public void centerCity(String city) {
		// The city name is used as both city and address. The answer arrives asynchronously in
		// onGetGeoCodeResult, which recenters through updateStatus or shows a not-found toast.
		mSearch.geocode(new GeoCodeOption().city(city).address(city));
	}

	/**
	 * 清除地图覆盖物
	 */
	public void clearMap() {
		map.clear();
		map.setPadding(0, 0, 0, 0);
		if (mapShow != null) {
			mapView.removeView(mapShow);
		}

	}

	@Override
	public void destoryMap() {
		map.setMyLocationEnabled(false);
	}

	@Override
	public boolean onMarkerClick(Marker mar) {
		// Resets the padding and removes the previous popup before a new one may be added.
		map.setPadding(0, 0, 0, 0);
		mapView.removeView(mapShow);
		// Markers are matched by identity, and their index picks the item they were added for.
		for (int i = 0; i < markers.size(); i++) {
			if (mar == markers.get(i)) {
				addView(markerDatas.get(i), mar.getPosition());
			}
		}
		// Returning true marks the click as handled by this listener.
		return true;
	}

	/**
	 * 标记显示数据
	 * 
	 * @param data
	 */
	public void onSuccess(List data) {
		this.datas = data;
		if (datas == null || datas.size() == 0) {
			MyToast.showBottom("暂无媒体数据");
			return;
		}
		LatLng latLng;
		// j counts skipped items, so i - j is the number of markers this call has placed. Example:
		// with three items where the second lacks coordinates, the first and third go to indices 0
		// and 1 of both lists.
		int j = 0;
		for (int i = 0; i < data.size(); i++) {
			PurchaseResponse.PurchaseBase t = transT((T) data.get(i));
			if (t == null) {
				j++;
				continue;
			}
			if (t.getLongitude() == null || "".equals(t.getLongitude())) {
				j++;
				continue;
			}
			// Longitude comes first and latitude second: "116.40,39.90" gives LatLng(39.90,
			// 116.40), because LatLng takes latitude first.
			String[] lon_lat = t.getLongitude().split(",");
			if (lon_lat.length < 2) {
				j++;
				continue;
			}
			try {
				latLng = new LatLng(Double.parseDouble(lon_lat[1]),
						Double.parseDouble(lon_lat[0]));
			} catch (NumberFormatException exception) {
				exception.printStackTrace();
				j++;
				continue;
			}
			// Item coordinates are treated as GPS and converted before they are placed.
			latLng = convertGps2BD(latLng, CoordinateConverter.CoordType.GPS);// 转换成百度坐标
			OverlayOptions options = new MarkerOptions().position(latLng)
					.icon(bitmapDescriptor);// 设置标记
			Marker marker = (Marker) map.addOverlay(options);
			markers.add(i - j, marker);// 保存标记
			markerDatas.add(i - j, (T) data.get(i));
			// Outside the city-map view, each placed marker recenters the map at zoom 12, so the
			// map ends up centered on the last valid item.
			if (!isMap) {
				MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
						.newLatLngZoom(latLng, 12);
				map.animateMapStatus(mapStatusUpdate);
			}
		}
	}

	/**
	 * Resolves an item to its PurchaseBase, either directly or through getPurchase for a MyFollow.
	 * Any other type gives null, which onSuccess skips.
	 */
	private PurchaseResponse.PurchaseBase transT(T t) {
		PurchaseResponse.PurchaseBase p = null;
		if(t instanceof PurchaseResponse.PurchaseBase){
			p = (PurchaseResponse.PurchaseBase) t;
		}else if(t instanceof MyFollowResponse.MyFollow){
			p = ((MyFollowResponse.MyFollow) t).getPurchase();
		}
		return p;
	}

	/**
	 * 添加自定义覆盖物
	 * 
	 * @param t
	 *            PurchaseBase
	 * @param latLng
	 *            位置
	 */
	private void addView(T t, final LatLng latLng) {

		// onSuccess stores an item only after transT has returned a PurchaseBase for it, so the
		// popup is built from that same resolved record.
		final PurchaseResponse.PurchaseBase p = transT(t);
		mapShow = View.inflate(mContext, R.layout.layout_map_show, null);
		TextView mName = (TextView) mapShow.findViewById(R.id.map_show_name);
		TextView mNo = (TextView) mapShow.findViewById(R.id.map_show_no);
		TextView mSection = (TextView) mapShow
				.findViewById(R.id.map_show_section);

		mName.setText(p.getName() == null ? "" : p.getName());
		mNo.setText(p.getCode() == null ? "" : p.getCode());
		// Operator precedence makes the whole concatenation the else branch. A null section shows
		// nothing; otherwise the text is the section, two spaces, then the direction, or an empty
		// string when the direction is null.
		mSection.setText(p.getSection() == null ? "" : p.getSection() + "  "
				+ (p.getUp_or_down() == null ? "" : p.getUp_or_down()));
		// The resolved PurchaseBase, not the original item, becomes the value getT returns, so
		// clicking a MyFollow item yields its purchase.
		setT((T) p);

		mapShow.findViewById(R.id.map_show_route).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Route planning needs the first location fix; until it arrives, this
						// button does nothing.
						if (lat != null) {
							startRoutePlanDriving(lat, latLng, p);
						}
					}
				});
		// Three areas of the popup all lead to the subclass's toDetail.
		mapShow.findViewById(R.id.map_show_to_detail).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						toDetail();
					}
				});
		mapShow.findViewById(R.id.map_show_up_container).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						toDetail();
					}
				});
		mapShow.findViewById(R.id.map_show_detail).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						toDetail();
					}
				});
		MapViewLayoutParams.Builder builder = new MapViewLayoutParams.Builder();

		builder.layoutMode(MapViewLayoutParams.ELayoutMode.absoluteMode);

		// The popup spans the map's full width and is 13 times the padding_10 dimension tall,
		// anchored at the map's bottom edge. The map's bottom padding below uses the same height,
		// so the two must change together.
		builder.width(mapView.getWidth());
		builder.height(mContext.getResources().getDimensionPixelOffset(
				R.dimen.padding_10) * 13);
		builder.point(new android.graphics.Point(0, mapView.getHeight()));
		builder.align(1, 16);
		// 避免底部被遮挡
		map.setPadding(
				0,
				0,
				0,
				mContext.getResources().getDimensionPixelOffset(
						R.dimen.padding_10) * 13);
		mapView.addView(mapShow, builder.build());
	}

	/**
	 * Opens an external driving route from startLatLng to endLatLng, labelled with the item's
	 * address and city. Any exception from the launch is treated as the map app being missing or
	 * outdated and leads to showDialog.
	 */
	public void startRoutePlanDriving(LatLng startLatLng, LatLng endLatLng,
			PurchaseResponse.PurchaseBase p) {
		RouteParaOption para = new RouteParaOption()
				.startPoint(startLatLng).startName("当前位置")
				.endPoint(endLatLng).endName(p.getAddress())
				.cityName(p.getCity());
		try {
			BaiduMapRoutePlan.openBaiduMapDrivingRoute(para, mContext);
		} catch (Exception e) {
			e.printStackTrace();
			showDialog();
		}
	}

	/**
	 * Confirm dismisses the dialog and calls OpenClientUtil to get the latest map app; cancel only
	 * dismisses it.
	 */
	public void showDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				OpenClientUtil.getLatestBaiduMapApp(mContext);
			}
		});

		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		builder.create().show();
	}

	/**
	 * 位置监听
	 * 
	 */
	public class MyLocationListener implements BDLocationListener {

		/**
		 * On a non-null fix with a map view present, this unregisters and stops the client. On the
		 * first such fix, it also saves lat, notifies the listener and, in the city-map view,
		 * recenters through updateStatus. A null fix only shows a weak-GPS toast and keeps the
		 * client running.
		 */
		@Override
		public void onReceiveLocation(BDLocation location) {
			// 未获取到位置时只提示，不处理
			if (location == null || mapView == null)
				MyToast.showBottom("GPS信号弱,请确定打开GPS!");
			else {
				mLocationClient.unRegisterLocationListener(myListener);
				mLocationClient.stop();

				if (isFirstLoc) {
					lat = new LatLng(location.getLatitude(),
							location.getLongitude());
					if (listener != null) {
						listener.onReceive(lat);
					}
					isFirstLoc = false;
					if (isMap) {
						updateStatus(lat);
					}

				}
			}
		}

	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		// A failed or missing result shows a not-found toast and leaves the map unchanged.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			MyToast.showBottom("抱歉,未找到结果");
			return;
		}
		updateStatus(result.getLocation());
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

	}

	/**
	 * Draws the district boundary twice, as a dotted line and as a filled polygon over the same
	 * points. It then fits the camera to a box that contains every boundary point.
	 */
	@Override
	public void onGetDistrictResult(DistrictResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			return;
		}
		List<LatLng> polyLines = result.getPolylines();
		if (polyLines == null) {
			return;
		}

		OverlayOptions ooPolyline = new PolylineOptions().width(2)
				.points(polyLines).dottedLine(true)
				.color(mContext.getResources().getColor(R.color.base_color));
		map.addOverlay(ooPolyline);

		OverlayOptions ooPolygon = new PolygonOptions()
				.points(polyLines)
				.stroke(new Stroke(2, mContext.getResources().getColor(
						R.color.base_color)))
				.fillColor(
						mContext.getResources().getColor(R.color.divider_color));
		map.addOverlay(ooPolygon);

		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		for (LatLng latLng : polyLines) {
			builder.include(latLng);
		}
		map.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
	}

	@Override
	public void onDestory() {
		mLocationClient.unRegisterLocationListener(myListener);
		mLocationClient.stop();
		map.setMyLocationEnabled(false);
	}

	public void setT(T t) {
		this.t = t;
	}

	public T getT() {
		return t;
	}

	/**
	 * Last clicked item, set by addView through setT; null until a marker is clicked.
	 */
	T t;
}
