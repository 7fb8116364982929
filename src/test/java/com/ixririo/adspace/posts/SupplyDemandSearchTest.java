/*
 * Searches posts by keyword from the public and own lists, checking the found rows, their order
 * and whether the detail screen offers the owner's menu. search opens a list with the given flag
 * and classify and taps its search button. find types a keyword and fires the search action as the
 * keyboard would.
 */
package com.ixririo.adspace.posts;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.common.SupplyDemandDetailActivity;
import com.ixririo.adspace.activities.common.SupplyDemandNewActivity;
import com.ixririo.adspace.activities.index.SupplyDemandSearchActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** SupplyDemandSearchActivity: posts found by keyword, public or one's own. */
public class SupplyDemandSearchTest extends Posts {

    SupplyDemandSearchActivity search(int flag, int classify) throws Exception {
        SupplyDemandNewActivity list = postList(flag, classify);
        list.findViewById(R.id.supply_demand_search).performClick();
        return next(list, SupplyDemandSearchActivity.class);
    }

    static void find(SupplyDemandSearchActivity search, String keyword) {
        EditText box = search.findViewById(R.id.sd_search_keywords);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void findPublicPostsThenOnlyOwnOnes() throws Exception {
        SupplyDemandSearchActivity search = search(SupplyDemandNewActivity.INDEX, 1);
        ListView found = list(search);
        find(search, "喷绘");
        assertTrue(waitFor(() -> count(found) == 2));
        assertEquals(Arrays.asList("求上海地区喷绘安装合作", "大型喷绘制作安装，48小时交付"), texts(found, R.id.i_supply_demand_title));
        assertEquals("2026-11-08", text(row(found, 0), R.id.i_supply_demand_date));
        find(search, "单立柱");
        // A second search replaces the found rows rather than adding to them.
        assertTrue(waitFor(() -> texts(found, R.id.i_supply_demand_title).equals(Arrays.asList("求购京港澳高速郑州段大牌", "单立柱钢结构批发"))));
        open(found, 1);
        assertEquals(View.GONE, next(search, SupplyDemandDetailActivity.class).findViewById(R.id.supply_demand_detail_more).getVisibility());

        // Logged in as user 1, the own search keeps only that user's match out of the two public
        // ones.
        login("13800000001", "adspace123");
        SupplyDemandSearchActivity mine = search(SupplyDemandNewActivity.MINE, 2);
        ListView own = list(mine);
        find(mine, "单立柱");
        assertTrue(waitFor(() -> count(own) == 1));
        assertEquals(Collections.singletonList("求购京港澳高速郑州段大牌"), texts(own, R.id.i_supply_demand_title));
        open(own, 0);
        // Opening one's own found post shows the owner menu, unlike the public result above.
        assertEquals(View.VISIBLE, next(mine, SupplyDemandDetailActivity.class).findViewById(R.id.supply_demand_detail_more).getVisibility());
    }

    @Test
    public void emptyKeywordIsRefusedAndNoMatchSaysSo() throws Exception {
        SupplyDemandSearchActivity search = search(SupplyDemandNewActivity.INDEX, 2);
        find(search, "");
        // An empty keyword is refused, and after a pause nothing is listed.
        toast("请输入感兴趣的内容!");
        settle(200);
        assertEquals(0, count(list(search)));
        find(search, "霓虹灯");
        // A keyword with no match shows the empty hint.
        assertTrue(waitFor(() -> search.findViewById(R.id.no_list).getVisibility() == View.VISIBLE));
        assertEquals("暂无搜索内容！", text(search.getWindow().getDecorView(), R.id.no_data_hint));
        search.findViewById(R.id.sd_search_cancel).performClick();
        // Cancel closes the search screen.
        assertTrue(search.isFinishing());
    }
}
