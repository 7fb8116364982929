/*
 * Builds the info home screen: a tabbed pager fed by InfoPagerAdapter with its indicator, above an
 * auto-scrolling banner. afterInject sets up the pager and then sends the loop request. onSuccess
 * stores the returned list and calls setFlow, which fills the banner adapter, starts auto-play and
 * adds one dot per banner. A switch listener keeps the dots in step with the banner. Tapping a
 * banner opens its detail page, and the search button opens the search screen.
 */
package com.ixririo.adspace.activities.index.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.common.TitleBarActivity;
import com.ixririo.adspace.adapters.InfoPagerAdapter;
import com.ixririo.adspace.adapters.LoopFlowAdapter;
import com.ixririo.adspace.model.response.BaseResponse;
import com.ixririo.adspace.model.response.LoopResponse;
import com.ixririo.adspace.utils.RequestUtil;
import com.miteno.framework.view.indicator.ViewPagerIndicator;
import com.miteno.framework.view.viewflow.ViewFlow;

import java.util.ArrayList;
import java.util.List;

public class InfoActivity extends TitleBarActivity implements LoopFlowAdapter.OnLoopListener, RequestUtil.ResultCallBack<BaseResponse> {
    @Bind(R.id.info_flow)
    ViewFlow mFlow;
    @Bind(R.id.info_indicator)
    ViewPagerIndicator indicator;
    @Bind(R.id.info_flow_indicator)
    LinearLayout mIndicator;
    @Bind(R.id.info_pager)
    ViewPager mPager;
    LoopFlowAdapter pagerAdapter;
    InfoPagerAdapter adapter;

    /**
     * Holds the last banner list received from the loop request. It stays null until the first
     * success.
     */
    List<LoopResponse.Loop> loops;
    List<TextView> points = null;
    LinearLayout.LayoutParams params;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_info;
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);
        // init has to run before the request, because setFlow, reached from the callback, uses the
        // pagerAdapter that init creates.
        init();
        // The result comes back through onSuccess. onError does nothing, so a failed request
        // leaves the banner empty.
        RequestUtil.loop(this, null);
    }

    private void init(){
        setTitle("资讯");
        pagerAdapter = new LoopFlowAdapter(this, this);
        adapter = new InfoPagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(adapter);
        indicator.setViewPager(mPager);
    }

    private void setFlow(List<LoopResponse.Loop> loops) {
        pagerAdapter.setLoops(loops);
        mFlow.setTimeSpan(3000);
        mFlow.setAdapter(pagerAdapter);
        mFlow.setmSideBuffer(pagerAdapter.getDataSize()); // 实际图片张数，

        // 设置起始位置
        mFlow.setSelection(pagerAdapter.getDataSize() * 1000);
        // Auto-play starts only with two or more banners. With one banner the flow stays still,
        // and with none the loop below adds no dots.
        if (loops.size() > 1) {
            mFlow.startAutoFlowTimer(); // 启动自动播放
        }
        // 添加指示图标
        points = new ArrayList<>();
        // LayoutParams takes raw pixels, so each dot is 8x8 px with 8 px on each side. All the
        // dots share this one params object.
        params = new LinearLayout.LayoutParams(8, 8);
        params.leftMargin = 8;
        params.rightMargin = 8;
        for (int i = 0; i < loops.size(); i++) {
            TextView t = new TextView(this);
            t.setLayoutParams(params);
            // The first dot starts highlighted because the start position, dataSize * 1000, is a
            // multiple of the count. For example, 3 banners give 3000 % 3 = 0.
            if (i == 0) {
                t.setBackgroundResource(R.drawable.indicator_base);
            } else {
                t.setBackgroundResource(R.drawable.indicator_white);
            }
            t.setGravity(Gravity.CENTER);
            points.add(t);
            mIndicator.addView(t);
        }
        mFlow.setOnViewSwitchListener(new ViewFlow.ViewSwitchListener() {
            @Override
            public void onSwitched(View view, int position) {
                // Every dot is reset on each switch, so exactly one dot is highlighted at a time.
                for (int i = 0; i < loops.size(); i++) {
                    // This maps the virtual position to a real banner index. With 3 banners,
                    // position 3001 gives 3001 % 3 = 1, the second dot.
                    if (position % loops.size() == i) {
                        points.get(i).setBackgroundResource(R.drawable.indicator_base);
                    } else {
                        points.get(i).setBackgroundResource(R.drawable.indicator_white);
                    }
                }
            }
        });
    }

    @OnClick(R.id.info_search)
    public void search(){
        InfoSearchActivity.start(this);
    }

    public static void start(Context context){
        context.startActivity(new Intent(context, InfoActivity.class));
    }

    @Override
    public void onLoop(LoopResponse.Loop loop) {
        // A banner tap opens the detail screen for that loop's id.
        InfoDetailActivity.start(this, loop.getId());
    }

    @Override
    public void onSuccess(BaseResponse result) {
        // Only a LoopResponse is handled. Any other response type is ignored.
        if (result instanceof LoopResponse) {
            loops = ((LoopResponse) result).getData();
            setFlow(loops);
        }
    }

    @Override
    public void onError(BaseResponse result) {

    }
}
