/*
 * Keeps a tab strip and a ViewPager in step in both directions. When the pager changes page, the
 * matching tab is selected, and during a swipe the indicator slides along with it. A tab click
 * moves the pager to that page. The indicator registers itself as its own tab-click listener when
 * it is built, and tab clicks do nothing until setViewPager attaches a pager.
 */
package com.miteno.framework.view.indicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class ViewPagerIndicator extends IndicatorLayout implements
        IndicatorLayout.OnTabClickListener,ViewPager.OnPageChangeListener{

    /**
     * Stays null until setViewPager is called, and onTabClick checks for that.
     */
    public ViewPager mViewPager;

    public ViewPagerIndicator(Context context) {
        this(context,null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTabClickListener(this);
    }


    public void setViewPager(ViewPager viewPager){
        setViewPager(viewPager,0);
    }
    /**
     * selectTab is also called directly, so the tab matches pos even when the pager reports no
     * page change, for example when pos is already the current page.
     */
    public void setViewPager(ViewPager viewPager,int pos){
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        mViewPager.setCurrentItem(pos);
        selectTab(pos);
    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        scrollIndicator(position,positionOffset);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabClick(View v, int position) {
        if(mViewPager!=null){
            mViewPager.setCurrentItem(position);
        }
    }

}
