/*
 * Three pages, each a DataReportFragment created along with the adapter; getItem returns the same
 * instance for a position every time, and getCount follows the array length.
 */
package com.ixririo.adspace.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixririo.adspace.fragments.DataReportFragment;

/**
 * Three consult pages. The instances are kept, so getItem hands ConsultActivity the attached page.
 */
public class ConsultAdapter extends FragmentPagerAdapter {

    /**
     * No arguments are set, so the three pages start the same.
     */
    private Fragment[] fragments = {new DataReportFragment(), new DataReportFragment(), new DataReportFragment()};

    public ConsultAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
