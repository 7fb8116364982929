/*
 * Tests of the Purchase tab in MainActivity after the offered city is accepted. The first test
 * covers loading a second page on scroll, sorting by price, length and time, following with and
 * without login, and the entrust button. The other two drive PreciseSearchActivity: a filter that
 * narrows the list to two billboards, then refused inputs, an empty result and the choices kept
 * when the filter is reopened. Every change reloads the list, so each check waits on its contents.
 */
package com.ixririo.adspace.purchase;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.MainActivity;
import com.ixririo.adspace.activities.common.ExpressWayActivity;
import com.ixririo.adspace.activities.common.PreciseSearchActivity;
import com.ixririo.adspace.activities.index.ConsultActivity;
import com.ixririo.adspace.activities.login.LoginActivity;
import com.ixririo.adspace.fragments.PurchaseFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PurchaseTabTest extends Screens {

    @Test
    public void cityBillboardsPageSortFollowAndEntrust() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PurchaseFragment tab = purchaseTab(main);
        final ListView list = list(tab);
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 10));
        // All ten rows show the accepted city's road section.
        assertEquals(Collections.nCopies(10, "路段：河南-郑州"), texts(list, R.id.item_billboard_location));
        assertEquals("京港澳高速服务区牌", texts(list, R.id.item_billboard_name).get(0));

        list.setSelection(9);
        // Selecting the last row loads the next page; the count rises from 10 to 11, so the second
        // page holds a single billboard.
        assertTrue("next page on scrolling", waitFor(() -> list.getAdapter().getCount() == 11));
        assertEquals("G4郑州北收费站单立柱", texts(list, R.id.item_billboard_name).get(10));
        // The list goes back to the top so that getChildAt(0) below is the first billboard listed.
        list.setSelection(0);

        tap(tab.getView().findViewById(R.id.search_filter_price));
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 10
                && "360000".equals(texts(list, R.id.item_billboard_price).get(0))));
        // The first price tap sorts from highest to lowest and shows ten rows again.
        assertEquals(Arrays.asList("360000", "280000", "220000", "190000", "150000", "120000", "98000", "86000", "76000", "68000"),
                texts(list, R.id.item_billboard_price));
        tap(tab.getView().findViewById(R.id.search_filter_price));
        // A second tap reverses the order. 68000, the lowest of the previous ten, comes second,
        // behind a cheaper billboard that the descending page had left out.
        assertTrue(waitFor(() -> "68000".equals(texts(list, R.id.item_billboard_price).get(1))));
        tap(tab.getView().findViewById(R.id.search_filter_length));
        assertTrue(waitFor(() -> Arrays.asList("京港澳高速服务区牌", "京港澳高速郑州南LED屏", "G4郑州北收费站单立柱")
                .equals(texts(list, R.id.item_billboard_name).subList(0, 3))));
        tap(tab.getView().findViewById(R.id.search_filter_time));
        assertTrue(waitFor(() -> "G4郑州北收费站单立柱".equals(texts(list, R.id.item_billboard_name).get(0))));

        tap(list.getChildAt(0).findViewById(R.id.item_billboard_btn_interest));
        // A follow tap without login starts LoginActivity instead.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        login("13800000002", "adspace456");
        tap(list.getChildAt(0).findViewById(R.id.item_billboard_btn_interest));
        assertTrue(waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(followed(2, 1));
        // Tapping the same row again after following undoes it.
        tap(list.getChildAt(0).findViewById(R.id.item_billboard_btn_interest));
        assertTrue(waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(!followed(2, 1));

        tap(tab.getView().findViewById(R.id.purchase_entrust));
        ConsultActivity consult = next(main, ConsultActivity.class);
        // Entrust opens ConsultActivity on pager page 2.
        assertEquals(2, ((ViewPager) consult.findViewById(R.id.consult_pager)).getCurrentItem());
    }

    @Test
    public void filterShowsOnlyMatches() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PurchaseFragment tab = purchaseTab(main);
        final ListView list = list(tab);
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 10));
        tap(tab.getView().findViewById(R.id.purchase_search));
        PreciseSearchActivity filter = next(main, PreciseSearchActivity.class);
        choose(filter, R.id.precise_search_form_container, 1);
        choose(filter, R.id.precise_search_price_container, 2);
        tap(filter, R.id.precise_search_road_section_container);
        ExpressWayActivity highways = next(filter, ExpressWayActivity.class);
        final ListView roads = highways.findViewById(R.id.express_way_list);
        // There are five adapter entries for four names because of a header row. Position 3
        // therefore picks the third name, 郑州绕城高速.
        assertTrue(waitFor(() -> roads.getAdapter().getCount() == 5));
        assertEquals(Arrays.asList("京港澳高速", "连霍高速", "郑州绕城高速", "郑州机场高速"), texts(roads, R.id.i_express_way_tv));
        roads.performItemClick(null, 3, 3);
        back(filter, highways);
        assertEquals("郑州绕城高速", text(filter, R.id.precise_search_road_section));
        // The arguments are an offset from 1970 and a zero-based month: 2026 - 1970 = 56 and 5 - 1
        // = 4, that is May 2026.
        choose(filter, R.id.precise_search_date_start, 2026 - 1970, 5 - 1);
        tap(filter, R.id.precise_search_filter);
        // Once a start date is set, an end date is required, and the filter stays open.
        assertEquals("必须选择下刊日期", ShadowToast.getTextOfLatestToast());
        assertTrue(!filter.isFinishing());
        choose(filter, R.id.precise_search_date_end, 2026 - 1970, 6 - 1);
        tap(filter, R.id.precise_search_filter);
        back(main, filter);
        // Only two billboards match all of the chosen conditions.
        assertTrue(waitFor(() -> Arrays.asList("绕城高速西南单立柱", "郑州绕城高速东南角单立柱").equals(texts(list, R.id.item_billboard_name))));
    }

    @Test
    public void filterRefusalsEmptyResultAndKeptChoices() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PurchaseFragment tab = purchaseTab(main);
        final ListView list = list(tab);
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 10));
        tap(tab.getView().findViewById(R.id.purchase_search));
        PreciseSearchActivity filter = next(main, PreciseSearchActivity.class);
        ((EditText) filter.findViewById(R.id.precise_search_keywords)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A keyword search with an empty box is refused.
        assertEquals("请输入搜索名称", ShadowToast.getTextOfLatestToast());
        choose(filter, R.id.precise_search_date_end, 2026 - 1970, 6 - 1);
        tap(filter, R.id.precise_search_filter);
        // An end date without a start date is refused.
        assertEquals("必须选择上刊日期", ShadowToast.getTextOfLatestToast());
        tap(filter, R.id.precise_search_date_online_state);
        // Checking the online-state box clears the end date already chosen.
        assertEquals("", text(filter, R.id.precise_search_date_end));
        // Price item 1 yields no billboards, so the tab shows its empty view and hint.
        choose(filter, R.id.precise_search_price_container, 1);
        tap(filter, R.id.precise_search_filter);
        back(main, filter);
        assertTrue(waitFor(() -> tab.getView().findViewById(R.id.no_list).getVisibility() == View.VISIBLE));
        assertEquals("暂无采购项目哦！", text(tab.getView(), R.id.no_data_hint));

        tap(tab.getView().findViewById(R.id.purchase_search));
        PreciseSearchActivity again = next(main, PreciseSearchActivity.class);
        // Reopening the filter keeps the earlier choices: price item 1 shows as 5万, and the
        // online-state box stays checked.
        assertEquals("5万", text(again, R.id.precise_search_price));
        assertTrue(((CheckBox) again.findViewById(R.id.precise_search_date_online_state)).isChecked());
    }
}
