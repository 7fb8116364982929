/*
 * Supplies the three pages of a pager. Each page is an InfoFragment told which category to show
 * through a "data" string argument: industry news, industry reports or updates.
 */
package com.ixririo.adspace.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixririo.adspace.fragments.InfoFragment;

public class InfoPagerAdapter extends FragmentPagerAdapter {
    public InfoPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // A position other than 0, 1 or 2 yields null, and getCount keeps the pager from asking
        // for one. FragmentPagerAdapter calls this only when no fragment exists yet for that
        // position.
        Fragment fragment = null;
        Bundle bundle = new Bundle();
        switch (position) {
            case 0:
                bundle.putString("data","行业资讯");
                fragment = new InfoFragment();
                fragment.setArguments(bundle);
                break;
            case 1:
                bundle.putString("data", "行业报告");
                fragment = new InfoFragment();
                fragment.setArguments(bundle);
                break;
            case 2:
                bundle.putString("data","动态");
                fragment = new InfoFragment();
                fragment.setArguments(bundle);
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }
}
