/*
 * Shows consult lists as pages of a ViewPager with a tab indicator, opening on the page passed to
 * start, or the first page by default. afterInject connects ConsultAdapter to the pager and the
 * indicator to the pager, then jumps to currentPage. onActivityResult forwards successful results
 * to the fragment of the page currently on screen.
 */
package com.ixririo.adspace.activities.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.common.TitleBarActivity;
import com.ixririo.adspace.adapters.ConsultAdapter;
import com.miteno.framework.view.indicator.ViewPagerIndicator;

public class ConsultActivity extends TitleBarActivity{

    @Bind(R.id.consult_indicator)
    ViewPagerIndicator indicator;
    @Bind(R.id.consult_pager)
    ViewPager pager;

    ConsultAdapter adapter;

    int currentPage = 0;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_consult;
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);

        setTitle("咨询列表");

        currentPage = getIntent().getIntExtra("currentPage",0);

        adapter = new ConsultAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        indicator.setViewPager(pager);

        // Called after setViewPager. For example, start(context, 2) opens on the third page.
        pager.setCurrentItem(currentPage);


    }

    public static void start(Context context){
        context.startActivity(new Intent(context, ConsultActivity.class));
    }

    public static void start(Context context, int page){
        Intent mIntent = new Intent(context, ConsultActivity.class);
        mIntent.putExtra("currentPage", page);
        context.startActivity(mIntent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are passed on, and only to the fragment that adapter.getItem
        // returns for current pages 0 to 2.
        if(resultCode == RESULT_OK){
            Fragment fragment=null;

            switch (pager.getCurrentItem()){
                case 0:
                    fragment = adapter.getItem(0);
                    break;
                case 1:
                    fragment = adapter.getItem(1);
                    break;
                case 2:
                    fragment = adapter.getItem(2);
                    break;
            }

            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
