/*
 * Runs a four-tab header for release types: tapping a tab's label or its indicator calls
 * OnReleaseTitleSelectListener.resetUI with that type's title and highlights the chosen tab
 * through showIndicator. The constructor binds views, gathers labels and indicators into parallel
 * arrays indexed 0 to 3, attaches the shared click handler and then selects the first tab.
 */
package com.ixririo.adspace.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixririo.adspace.R;

import org.xutils.common.util.LogUtil;

public class ReleaseTitleAdapter implements View.OnClickListener{

    @Bind(R.id.release_header_type_1)
    TextView mType1;
    @Bind(R.id.release_header_type_2)
    TextView mType2;
    @Bind(R.id.release_header_type_3)
    TextView mType3;
    @Bind(R.id.release_header_type_4)
    TextView mType4;
    @Bind(R.id.release_header_type_1_indicator)
    TextView mType1Indicator;
    @Bind(R.id.release_header_type_2_indicator)
    TextView mType2Indicator;
    @Bind(R.id.release_header_type_3_indicator)
    TextView mType3Indicator;
    @Bind(R.id.release_header_type_4_indicator)
    TextView mType4Indicator;

    private TextView[] typeLabels;
    private View[] indicators;

    private OnReleaseTitleSelectListener listener;
    /**
     * -1 matches no tab, so the first showIndicator call always paints every tab.
     */
    private int currentPosition = -1;
    Context mContext;

    public ReleaseTitleAdapter(View titleView, OnReleaseTitleSelectListener listener){
        ButterKnife.bind(this, titleView);
        mContext = titleView.getContext();
        typeLabels = new TextView[]{mType1, mType2, mType3, mType4};
        indicators = new View[]{mType1Indicator, mType2Indicator, mType3Indicator, mType4Indicator};
        initClick();
        // Must be set before the performClick calls below, since onClick calls the listener
        // without a null check.
        this.listener = listener;
        mType1.performClick();
        // currentPosition is already 0 here, so this click repeats resetUI for the first type and
        // leaves the colors unchanged.
        mType1Indicator.performClick();
    }

    private void initClick(){
        mType1.setOnClickListener(this);
        mType2.setOnClickListener(this);
        mType3.setOnClickListener(this);
        mType4.setOnClickListener(this);
        mType1Indicator.setOnClickListener(this);
        mType2Indicator.setOnClickListener(this);
        mType3Indicator.setOnClickListener(this);
        mType4Indicator.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.release_header_type_1:
            case R.id.release_header_type_1_indicator:
                showIndicator(0);
                // The titles are display advertising, ad design, print and install, and structural
                // steel, for tabs 1 to 4.
                listener.resetUI("广告展示");
                break;
            case R.id.release_header_type_2:
            case R.id.release_header_type_2_indicator:
                listener.resetUI("广告设计");
                showIndicator(1);
                break;
            case R.id.release_header_type_3:
            case R.id.release_header_type_3_indicator:
                listener.resetUI("喷绘安装");
                showIndicator(2);
                break;
            case R.id.release_header_type_4:
            case R.id.release_header_type_4_indicator:
                listener.resetUI("结构钢");
                showIndicator(3);
                break;
        }
    }

    /**
     * Callable from outside, where it moves the highlight without notifying the listener;
     * selecting the current tab again does nothing.
     */
    public void showIndicator(int position){
        if (currentPosition != position){
            currentPosition = position;
            for (int i = 0; i < indicators.length; i++){
                if (i == position){
                    // The selected tab gets base_color_new on its label text and indicator
                    // background; the others get grey_8d text and a white indicator.
                    typeLabels[i].setTextColor(mContext.getResources().getColor(R.color.base_color_new));
                    indicators[i].setBackgroundResource(R.color.base_color_new);
                }else{
                    typeLabels[i].setTextColor(mContext.getResources().getColor(R.color.grey_8d));
                    indicators[i].setBackgroundResource(R.color.white);
                }
                // Logs once per tab on each repaint.
                LogUtil.i("===position is " + position);
            }
        }
    }

    public interface OnReleaseTitleSelectListener{
        void resetUI(String title);
    }
}
