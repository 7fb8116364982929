/*
 * Lets the user pick a city and returns it to the caller as a RESULT_OK extra under CITY, then
 * finishes. Three paths lead to backForResult: tapping the located city in the list header,
 * tapping a hot-city grid cell, or tapping a non-section row of the sorted list. The header is the
 * list's first row, so list positions run one ahead of adapter positions. The side bar jumps the
 * list to the section of a touched letter.
 */
package com.ixririo.adspace.activities.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.mapapi.SDKInitializer;
import com.ixririo.adspace.ADSpaceApplication;
import com.ixririo.adspace.R;
import com.ixririo.adspace.adapters.HotCityGridAdapter;
import com.ixririo.adspace.adapters.PinnedSectionAdapter;
import com.ixririo.adspace.data.DataManager;
import com.ixririo.adspace.model.City;
import com.miteno.framework.view.MyToast;
import com.miteno.framework.view.NoScrollGridView;
import com.miteno.framework.view.pinnedsetionlistview.PinnedSectionListView;
import com.miteno.framework.view.pinnedsetionlistview.SideBar;

import java.util.ArrayList;

public class CitiesActivity extends TitleBarActivity
        implements SideBar.OnTouchingLetterChangedListener, HotCityGridAdapter.OnItemClickListener,
        AdapterView.OnItemClickListener {
    @Bind(R.id.cities_list)
    PinnedSectionListView mCityList;
    @Bind(R.id.cities_indic)
    TextView mIndic;
    @Bind(R.id.cities_sidebar)
    SideBar sideBar;
    PinnedSectionAdapter adapter;
    String locateCity;
    TextView mLocate;
    NoScrollGridView mHotCities;
    HotCityGridAdapter hotCityGridAdapter;

    /**
     * Shown in the header grid in this order.
     */
    public static final String[] hotCities = {"北京市","上海市","广州市","深圳市","杭州市","南京市","天津市","武汉市","重庆市"};

    ArrayList<City> cityDatas;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_cities;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKInitializer.initialize(getApplicationContext());
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        SDKInitializer.initialize( this );
        setTitle("城市切换");
        View header = LayoutInflater.from(this).inflate(R.layout.layout_city_header,null,false);
        // This may be null when no location is known. The header then shows a placeholder, and
        // tapping it only shows a toast.
        locateCity = ADSpaceApplication.getInstance().getBaiduCity();
        initHeader(header);
        // The header becomes list position 0, which onItemClick and onTouchingLetterChanged both
        // offset for.
        mCityList.addHeaderView(header);
        sideBar.setTextView(mIndic);
        sideBar.setOnTouchingLetterChangedListener(this);
        initViewDatas(new DataManager(this));

    }

    private void initViewDatas( DataManager dataManager) {
        // With a null list, no adapter and no item click listener are set.
        cityDatas = dataManager.returnSortedCities();
        if (cityDatas == null) {
            MyToast.showBottom("list is null");
        } else {
            adapter = new PinnedSectionAdapter(this, cityDatas);
            mCityList.setAdapter(adapter);
            mCityList.setOnItemClickListener(this);
        }
    }

    private void initHeader(View header) {
        mLocate = (TextView) header.findViewById(R.id.city_header_loc);
        mLocate.setText(locateCity==null? "暂无定位":locateCity);
        mLocate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (locateCity != null){
                    backForResult(locateCity);
                }else {
                    MyToast.showBottom("定位失败");
                }
            }
        });
        mHotCities = (NoScrollGridView) header.findViewById(R.id.city_header_grid);
        hotCityGridAdapter = new HotCityGridAdapter(this,this);
        hotCityGridAdapter.setList(hotCities);
        mHotCities.setAdapter(hotCityGridAdapter);
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // -1 means no section for that letter. "#" then jumps to the top of the list. The header
        // takes list position 0, so the section row is at pos + 1.
        int pos = adapter.getPositionBySection(s);
        if (pos != -1) {
            mCityList.setSelection(pos + 1);
        } else if("#".equals(s)){
            mCityList.setSelection(0);
        }
    }

    /**
     * HotCityGridAdapter calls this with a grid entry, and the entry is returned unchanged.
     */
    @Override
    public void onItemClick(String data) {
        backForResult(data);
    }

    /**
     * Every selection path ends here. The caller reads the chosen string from the CITY extra in
     * its onActivityResult.
     */
    private void backForResult(String data){
        Intent intent = new Intent();
        intent.putExtra(CITY,data);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

    /**
     * req comes back as requestCode in the caller's onActivityResult.
     */
    public static void startForResult(Activity ac,int req){
        Intent intent = new Intent(ac,CitiesActivity.class);
        ac.startActivityForResult(intent,req);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header, so list position 3 maps to adapter item 2. Section title rows
        // are skipped, so only a city row returns a result.
        City city = (City) adapter.getItem(position-1/*头部要减一*/);
        if (city != null) {
            if (!city.isSection()) {
                backForResult(city.getName());
            }
        }
    }
    public static final String CITY = "city";
}
