/*
 * Entry screen of the media map section. It sets its title, and its three buttons open the
 * around-me, retrieval or location screen, each through that screen's static start method.
 */
package com.ixririo.adspace.activities.index.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.common.TitleBarActivity;

/**
 * description:媒体地图Activity入口
 */
public class MediaMapActivity extends TitleBarActivity{
    /**
     * This layout must contain the three ids the view binder looks up, or binding fails.
     */
    @Override
    public int getLayoutRes() {
        return R.layout.activity_media_map;
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);
        setTitle("媒体地图");
    }
    @OnClick(R.id.map_media_around)
    public void mediaAround(){
        //媒体周边页面
        MediaAroundActivity.start(this);

    }
    @OnClick(R.id.map_retrieval)
    public void mapRetrieval(){
      //地图检索页面
        RetrievalActivity.start(this);
    }
    @OnClick(R.id.map_location)
    public void mapLocation(){
      //媒体定位页面
        LocationActivity.start(this);
    }

    /**
     * 开启活动
     * @param context
     */
    public static void start(Context context){
        context.startActivity(new Intent(context,MediaMapActivity.class));
    }
}
