/*
 * Robolectric tests of SupplyDemandActivity in its public (INDEX) and own (MINE) modes. tabs()
 * launches the screen from a host activity with a mode flag, and page() picks out the list of the
 * supply or the demand fragment. The first test seeds ten demand posts through the api and logs
 * in. It then checks the own pages, publishes a demand post through ReleaseSDActivity, and checks
 * that the screen comes back on the demand page with the new post first. The second test checks
 * that public pages hide publishing and that recycled rows reset their views, and that publishing
 * as another logged-in user starts only SelectAuthorizeTypeActivity.
 */
package com.ixririo.adspace.posts;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.common.SupplyDemandActivity;
import com.ixririo.adspace.activities.common.SupplyDemandDetailActivity;
import com.ixririo.adspace.activities.index.SupplyDemandSearchActivity;
import com.ixririo.adspace.activities.mine.ReleaseSDActivity;
import com.ixririo.adspace.activities.mine.authorize.SelectAuthorizeTypeActivity;
import com.ixririo.adspace.fragments.DemandFragment;
import com.ixririo.adspace.fragments.SupplyFragment;
import com.ixririo.adspace.model.response.SupplyDemandResponse;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SupplyDemandActivity: supply and demand pages, public or own, and publishing from them. */
public class SupplyDemandTabsTest extends Posts {

    /**
     * Returns the SupplyDemandActivity that the host launched, so the caller works with a live
     * screen in the mode given by flag.
     */
    SupplyDemandActivity tabs(int flag) throws Exception {
        Activity host = host();
        SupplyDemandActivity.start(host, flag);
        return next(host, SupplyDemandActivity.class);
    }

    /**
     * Both pages use the same list id, supply_list, so the fragment's class is what tells the
     * supply page from the demand page; the first attached fragment of that class wins.
     */
    static ListView page(SupplyDemandActivity tabs, Class<? extends Fragment> type) {
        for (Fragment f : tabs.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return list(f.getView(), R.id.supply_list);
        // With no attached fragment of that class, the test fails here with the page's name
        // instead of later on a null list.
        throw new AssertionError("no page " + type.getSimpleName());
    }

    @Test
    public void ownPagesListBothKindsAndPublishingReturnsToTheDemandPage() throws Exception {
        // These are ten demand posts (classify 2) for user 3, added before login, so the own
        // demand page has a known size of ten.
        for (int i = 1; i <= 10; i++)
            api("POST", "api/supply_and_demand", "user_id", "3", "classify", "2", "type", "广告设计", "title", "求购" + i, "contact", "王芳", "contact_phone", "13800000003");
        Thread.sleep(1000);
        login("13800000003", "adspace789");
        SupplyDemandActivity tabs = tabs(SupplyDemandActivity.MINE);
        assertEquals("我的供求", title(tabs));
        ListView supply = page(tabs, SupplyFragment.class), demand = page(tabs, DemandFragment.class);
        // The user already has two supply posts. The wait is needed because the counts are reached
        // only once both lists have loaded.
        assertTrue(waitFor(() -> count(supply) == 2 && count(demand) == 10));
        assertEquals(Arrays.asList("单立柱钢结构批发", "大型喷绘制作安装，48小时交付"), texts(supply, R.id.i_supply_demand_title));
        assertEquals(Arrays.asList("王芳", "王芳"), texts(supply, R.id.i_supply_demand_contact));
        assertEquals(View.VISIBLE, row(supply, 0).findViewById(R.id.i_supply_demand_v).getVisibility());

        ((ViewGroup) tabs.findViewById(R.id.sd_indicator)).getChildAt(1).performClick();
        ViewPager pager = tabs.findViewById(R.id.sd_pager);
        assertEquals(1, pager.getCurrentItem());
        tabs.findViewById(R.id.sd_publish_message).performClick();
        // Release must be started for a result, with request code 1929.
        ReleaseSDActivity release = nextForResult(tabs, ReleaseSDActivity.class, 1929);
        assertEquals("发布求购信息", title(release));
        release.findViewById(R.id.release_header_type_2).performClick();
        type(release, R.id.release_sd_title, "求购三面翻画面设计");
        type(release, R.id.release_sd_contact, "王芳");
        type(release, R.id.release_sd_phone, "13800000003");
        release.findViewById(R.id.release_sd_submit).performClick();
        toast("新建求购成功");
        // After returning with the result, the pager must still show the demand page, and the
        // demand list must reload with the new post at row 0.
        back(tabs, release);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(waitFor(() -> "求购三面翻画面设计".equals(text(row(demand, 0), R.id.i_supply_demand_title))));
        // There are now eleven demand posts, yet the count stays ten while the new one leads, so
        // the list shows ten rows at a time; the supply page is left unchanged at two.
        assertEquals(10, count(demand));
        assertEquals(2, count(supply));
        open(demand, 0);
        SupplyDemandDetailActivity detail = next(tabs, SupplyDemandDetailActivity.class);
        assertEquals("求购详情", title(detail));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.supply_demand_detail_more).getVisibility());
    }

    @Test
    public void publicPagesOfferNoPublishingAndAnUnverifiedUserIsSentToVerification() throws Exception {
        // No one is logged in here, and the public mode hides the publish button.
        SupplyDemandActivity open = tabs(SupplyDemandActivity.INDEX);
        assertEquals("供求信息", title(open));
        assertEquals(View.GONE, open.findViewById(R.id.sd_publish_message).getVisibility());
        ListView supply = page(open, SupplyFragment.class), demand = page(open, DemandFragment.class);
        assertTrue(waitFor(() -> count(supply) == 3 && count(demand) == 3));
        assertEquals("中原传媒广告有限公司", text(row(supply, 2), R.id.i_supply_demand_contact));
        assertEquals(View.GONE, row(supply, 2).findViewById(R.id.i_supply_demand_v).getVisibility());
        ((SupplyDemandResponse.SupplyDemand) supply.getItemAtPosition(supply.getHeaderViewsCount() + 1)).setUsers(null);
        // Rows rebound from another item must reset visibility: the badge is hidden and the
        // contact is shown again, rather than keeping the previous item's state.
        assertEquals(View.GONE, reused(supply, 0, 1).findViewById(R.id.i_supply_demand_v).getVisibility());
        assertEquals(View.VISIBLE, reused(supply, 1, 2).findViewById(R.id.i_supply_demand_contact).getVisibility());
        assertEquals("李明", text(row(demand, 1), R.id.i_supply_demand_contact));
        open.findViewById(R.id.sd_search).performClick();
        next(open, SupplyDemandSearchActivity.class);

        login("13800000002", "adspace456");
        SupplyDemandActivity mine = tabs(SupplyDemandActivity.MINE);
        ListView own = page(mine, DemandFragment.class);
        assertTrue(waitFor(() -> count(own) == 1));
        mine.findViewById(R.id.sd_publish_message).performClick();
        // getNextStartedActivity consumes what it returns, so the null that follows proves the
        // authorization screen was the only start and no release screen opened.
        assertEquals(SelectAuthorizeTypeActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(mine).getNextStartedActivity());
    }
}
