/*
 * Shows images full screen in a swipeable pager. It opens in one of two modes, depending on which
 * start method built the intent. One mode takes a list with a starting index and a date caption.
 * The other takes a single URL, hides the counter, caption and download button, and wraps the URL
 * in a one-item list. Each page change rewrites the counter and caption and stores selectedPage,
 * which doDownload reads; tapping an image or the close button finishes the activity.
 */
package com.ixririo.adspace.activities.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.ixririo.adspace.R;
import com.ixririo.adspace.adapters.PhotoFlowAdapter;
import com.ixririo.adspace.adapters.TouchImageAdapter;
import com.ixririo.adspace.model.PhotoTimeModel;
import com.ixririo.adspace.utils.RequestUtil;
import com.miteno.framework.app.BaseActivity;

import java.util.ArrayList;

public class PhotoDetail extends BaseActivity implements TouchImageAdapter.OnImageTouchListener{
	@Bind(R.id.photodetail_vp) ViewPager vp;
	@Bind(R.id.photodetail_text_num) TextView text_num;
	@Bind(R.id.photodetail_text_dynamic) TextView text_dynamic;

	private ArrayList<PhotoFlowAdapter.PhotoFlow> imageUrls = null;
	String imageUrl;
	/**
	 * Index into imageUrls of the page on screen; it starts from the intent's ID and is updated on
	 * every page change.
	 */
	int selectedPage = 0;

	/**
	 * The list must be non-empty and id must lie within its range, because afterInject sizes the
	 * counter from the list and opens the pager at id.
	 */
	public static void start(Activity ac , int id,String date,ArrayList<PhotoFlowAdapter.PhotoFlow> list){
		Intent mIntent = new Intent(ac, PhotoDetail.class);
		mIntent.putExtra("ID",id);//选中页
		mIntent.putExtra("date", date);
		mIntent.putParcelableArrayListExtra("imageUrls", list);//该list全部对象,可跨页浏览大图
		ac.startActivity(mIntent);
	}

	public static void start(Activity ac ,String url){
		Intent mIntent = new Intent(ac, PhotoDetail.class);
		mIntent.putExtra("imageUrl",url);
		ac.startActivity(mIntent);
	}

	@Override
	protected void afterInject(Bundle savedInstanceState) {
		super.afterInject(savedInstanceState);

		Intent mIntent = getIntent();
		imageUrl = mIntent.getStringExtra("imageUrl");
		String desc;
		// A non-null imageUrl selects single-image mode; otherwise the ID, imageUrls and date
		// extras from the first start method are required.
		if(imageUrl == null){
			int id = mIntent.getIntExtra("ID", 0);
			imageUrls = mIntent.getParcelableArrayListExtra("imageUrls");
			selectedPage = id;
			// The counter is one-based: ID 2 in a five-item list shows (3/5).
			text_num.setText("(" + (id + 1) + "/" + imageUrls.size() + ")");

			String date = mIntent.getStringExtra("date");
			// A string containing date is parsed as JSON into PhotoTimeModel, and only the text
			// before the first space of its date is shown, so "X Y" becomes X; any other string is
			// shown unchanged.
			if(date.contains("date")){
				PhotoTimeModel model = JSON.parseObject(date,PhotoTimeModel.class);
				desc = model.getDate();
				desc = desc.split(" ")[0];
				text_dynamic.setText("时间:" + desc);
			}else{
				text_dynamic.setText("时间:" + date);
			}
			text_num.setVisibility(View.VISIBLE);
			text_dynamic.setVisibility(View.VISIBLE);
			findViewById(R.id.photodetail_img_download).setVisibility(View.VISIBLE);
		}else{
			text_num.setVisibility(View.GONE);
			text_dynamic.setVisibility(View.GONE);
			findViewById(R.id.photodetail_img_download).setVisibility(View.GONE);
			imageUrls = new ArrayList<>();
			// Wrapping the single URL lets the same adapter and download code index imageUrls in
			// both modes.
			imageUrls.add(0, new PhotoFlowAdapter.PhotoFlow(imageUrl,"0",0));
		}
		vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				text_num.setText("(" + (position + 1) + "/"
						+ imageUrls.size() + ")");
				selectedPage = position;

				String desc;
				String date = imageUrls.get(position).getTitle();
				if(date.contains("date")){
					PhotoTimeModel model = JSON.parseObject(date,PhotoTimeModel.class);
					desc = model.getDate();
					desc = desc.split(" ")[0];
					text_dynamic.setText("时间:" + desc);
				} else {
					text_dynamic.setText("时间:" + date);
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		adapter_img = new TouchImageAdapter(imageUrls,this,this);
		vp.setAdapter(adapter_img);
		// The adapter is set before setCurrentItem so that the starting index already exists in
		// the pager.
		vp.setCurrentItem(selectedPage);
	}

	private TouchImageAdapter adapter_img ;

	@Override
	public void onImageTouched() {
		finish();
	}

	@OnClick(R.id.photodetail_close)
	public void close(){
		finish();
	}

	@OnClick(R.id.photodetail_img_download)
	public void doDownload(){
		String url = imageUrls.get(selectedPage).getUrl();
		// The file name is the URL from its last slash onward, slash included: a URL ending in
		// /pics/a.jpg gives /a.jpg.
		RequestUtil.startDownload(this,url.substring(url.lastIndexOf("/"),url.length()),url,0);
	}

	@Override
	public int getLayoutRes() {
		return R.layout.content_activity_photodetail;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc();
	}
}
