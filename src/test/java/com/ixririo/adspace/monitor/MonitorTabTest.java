/*
 * Robolectric tests for the Monitor tab's list of monitored billboards. The list loads in pages of
 * 10 and grows when the last row is selected. The length button flips the sort, and the filter
 * screen narrows the list. openTab fills the shared fields used by names and filter. filter drives
 * PreciseSearchActivity and passes its result back to MainActivity by hand. An empty result hides
 * the list and shows the empty hint.
 */
package com.ixririo.adspace.monitor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.MainActivity;
import com.ixririo.adspace.activities.common.PreciseSearchActivity;
import com.ixririo.adspace.fragments.MonitorFragment;
import com.ixririo.adspace.model.response.PurchaseResponse.PurchaseBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: the Monitor tab lists monitored billboards a page at a time, sorts and filters them. */
public class MonitorTabTest extends MonitorBase {

    /**
     * Set by openTab, which must run before names or filter use them.
     */
    MainActivity main;
    View tab;
    ListView list;

    void openTab() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_monitor).performClick();
        tab = fragment(main, MonitorFragment.class).getView();
        list = list(tab, R.id.list);
    }

    List<String> names() {
        List<String> names = new ArrayList<>();
        // Names come from adapter items rather than views, so rows scrolled off screen are
        // included.
        for (int i = 0; i < count(list); i++) names.add(((PurchaseBase) list.getAdapter().getItem(i)).getName());
        return names;
    }

    /** Fills the filter screen the tab opens and hands its answer back. */
    void filter(Object... fields) throws Exception {
        // fields alternates view id and text. The intent started for a result is captured first,
        // so the search screen's result can be fed back to MainActivity, since Robolectric does
        // not deliver it by itself.
        tab.findViewById(R.id.monitor_filter).performClick();
        Intent started = shadowOf(main).peekNextStartedActivityForResult().intent;
        PreciseSearchActivity search = next(main, PreciseSearchActivity.class);
        for (int i = 0; i < fields.length; i += 2) ((EditText) search.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
        search.findViewById(R.id.precise_search_filter).performClick();
        assertTrue(search.isFinishing());
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, shadowOf(search).getResultIntent());
    }

    @Test
    public void listsPagesSortsAndFiltersMonitoredBillboards() throws Exception {
        // Adds two copies of billboard 1 with later ids. The first page holds 10, and selecting
        // position 9 loads the rest, for 12. The 650 copy is listed before the 40 copy, matching
        // its later updated_at.
        addMonitored(19, "测试监测甲", "2025-01-02 10:00:00", "650");
        addMonitored(20, "测试监测乙", "2025-01-01 10:00:00", "40");
        openTab();
        assertTrue(waitFor(() -> count(list) == 10));
        assertEquals("京港澳高速服务区牌", names().get(0));
        assertTrue(!names().contains("郑州绕城高速东南角单立柱"));

        list.setSelection(9);
        assertTrue("next page", waitFor(() -> count(list) == 12));
        assertEquals("测试监测甲", names().get(10));
        assertEquals("测试监测乙", names().get(11));

        // The first tap sorts longest first and the second shortest first, with "12" as the
        // smallest length.
        tab.findViewById(R.id.search_filter_length).performClick();
        assertTrue("longest first", waitFor(() -> "京沪高速安亭跨线桥".equals(names().get(0))));
        tab.findViewById(R.id.search_filter_length).performClick();
        assertTrue("shortest first", waitFor(() -> "12".equals(((PurchaseBase) list.getAdapter().getItem(0)).getLength())));

        // A length range of 600 to 700 keeps 4 rows, including the 650 copy but not the 40 one.
        filter(R.id.precise_search_length_start, "600", R.id.precise_search_length_end, "700");
        assertTrue(waitFor(() -> count(list) == 4));
        assertTrue(names().containsAll(java.util.Arrays.asList("G4郑州北收费站单立柱", "京港澳高速郑州南LED屏", "连霍高速荥阳段双立柱", "测试监测甲")));
    }

    @Test
    public void filterMatchingNothingShowsTheEmptyHint() throws Exception {
        openTab();
        assertTrue(waitFor(() -> count(list) == 10));
        // A keyword matching nothing shows the no_list hint with the empty text and hides the
        // list.
        filter(R.id.precise_search_keywords, "没有这块牌");
        assertTrue(waitFor(() -> tab.findViewById(R.id.no_list).getVisibility() == View.VISIBLE));
        assertEquals("暂无监测项目哦！", text(tab, R.id.no_data_hint));
        assertEquals(View.GONE, tab.findViewById(R.id.list).getVisibility());
    }
}
