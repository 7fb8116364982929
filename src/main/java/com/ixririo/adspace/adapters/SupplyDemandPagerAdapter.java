/*
 * Two fixed pages, supply at position 0 and demand at position 1. Each fragment is created once in
 * the constructor and returned by getItem every time.
 */
package com.ixririo.adspace.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixririo.adspace.fragments.DemandFragment;
import com.ixririo.adspace.fragments.SupplyFragment;

/**
 * Page 0 supply, page 1 demand. The pages read their own flag from the host's intent.
 */
public class SupplyDemandPagerAdapter extends FragmentPagerAdapter {

    private Fragment[] fragments;

    public SupplyDemandPagerAdapter(FragmentManager fm, int flag) {
        super(fm);
        fragments = new Fragment[]{new SupplyFragment(), new DemandFragment()};
        for (int i = 0; i < fragments.length; i++) {
            Bundle bundle = new Bundle();
            // The classify argument is the index plus one: supply gets 1 and demand gets 2.
            bundle.putInt("classify", i + 1);
            fragments[i].setArguments(bundle);
        }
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
