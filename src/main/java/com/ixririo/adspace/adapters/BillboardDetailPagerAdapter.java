/*
 * Supplies the billboard detail pager with one page for a special billboard, or with two pages
 * (basic info and detail info) otherwise. The mode is fixed at construction and decides which
 * fragments get created. getItem returns these same instances and set refreshes them, so data
 * pushed in after the pager is built reaches the pages already shown.
 */
package com.ixririo.adspace.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixririo.adspace.fragments.common.BillboardBasicInfoFragment;
import com.ixririo.adspace.fragments.common.BillboardDetailInfoFragment;
import com.ixririo.adspace.fragments.common.BillboardSpecialInfoFragment;
import com.ixririo.adspace.model.Billboard;
import com.miteno.framework.app.BaseFragmentV4;

public class BillboardDetailPagerAdapter extends FragmentPagerAdapter {

    private boolean showSpecial;
    private BillboardBasicInfoFragment basicInfoFragment;
    private BillboardDetailInfoFragment detailInfoFragment;
    private BillboardSpecialInfoFragment specialInfoFragment;

    public BillboardDetailPagerAdapter(FragmentManager fm, boolean showSpecial) {
        super(fm);
        this.showSpecial = showSpecial;
        if (!showSpecial) {
            basicInfoFragment = new BillboardBasicInfoFragment();
            detailInfoFragment = new BillboardDetailInfoFragment();
        } else {
            specialInfoFragment = new BillboardSpecialInfoFragment();
        }
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragmentV4 fragment = null;
        switch (position) {
            default:
                // Position 0, and any position other than 1, lands here. In special mode getCount
                // is 1, so position 1 is not requested, and the null detailInfoFragment is not
                // handed out.
                fragment = showSpecial ? specialInfoFragment : basicInfoFragment;
                break;
            case 1:
                fragment = detailInfoFragment;
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return showSpecial ? 1 : 2;
    }

    /**
     * Only the fragments created for the current mode are touched; the fragments for the other
     * mode stay null.
     */
    public void set(Billboard billboard) {
        if (showSpecial)
            specialInfoFragment.set(billboard);
        else {
            basicInfoFragment.set(billboard);
            detailInfoFragment.set(billboard);
        }
    }
}
