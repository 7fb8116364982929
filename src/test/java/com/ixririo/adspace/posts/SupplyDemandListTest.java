/*
 * Opens the public supply and demand lists without logging in, and the own supply list after
 * logging in. It checks row order, row fields, paging, and whether the detail screen offers the
 * owner's menu. The first test posts eleven supply posts for user 3 through the server so that the
 * own list needs a second page. The second checks that publishing first asks for login with
 * request code 291, then opens the release screen with 1929.
 */
package com.ixririo.adspace.posts;

import android.view.View;
import android.widget.ListView;

import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.common.SupplyDemandDetailActivity;
import com.ixririo.adspace.activities.common.SupplyDemandNewActivity;
import com.ixririo.adspace.activities.login.LoginActivity;
import com.ixririo.adspace.activities.mine.ReleaseSDActivity;
import com.ixririo.adspace.model.response.SupplyDemandResponse;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** SupplyDemandNewActivity: public and own lists of supply and demand posts. */
public class SupplyDemandListTest extends Posts {

    @Test
    public void publicAndOwnListsPageAndOpenAPost() throws Exception {
        SupplyDemandNewActivity supply = postList(SupplyDemandNewActivity.INDEX, 1);
        ListView rows = list(supply);
        assertTrue(waitFor(() -> count(rows) == 3));
        assertEquals("供应", title(supply));
        assertEquals(Arrays.asList("单立柱钢结构批发", "大型喷绘制作安装，48小时交付", "郑州东站出站口灯箱招商"), texts(rows, R.id.i_supply_demand_title));
        assertEquals(Arrays.asList("来源：王芳", "来源：王芳", "来源：中原传媒广告有限公司"), texts(rows, R.id.i_supply_demand_contact));
        ((SupplyDemandResponse.SupplyDemand) rows.getItemAtPosition(rows.getHeaderViewsCount() + 1)).setUsers(null);
        // After users is cleared on row 1's item, that row's contact line stays visible.
        assertEquals(View.VISIBLE, reused(rows, 1, 0).findViewById(R.id.i_supply_demand_contact).getVisibility());
        assertEquals("更新时间：2026-11-05", text(row(rows, 0), R.id.i_supply_demand_date));
        open(rows, 2);
        SupplyDemandDetailActivity detail = next(supply, SupplyDemandDetailActivity.class);
        assertEquals("供应详情", title(detail));
        // A public post opened without login shows no owner menu.
        assertEquals(View.GONE, detail.findViewById(R.id.supply_demand_detail_more).getVisibility());

        SupplyDemandNewActivity demand = postList(SupplyDemandNewActivity.INDEX, 2);
        ListView demands = list(demand);
        assertTrue(waitFor(() -> count(demands) == 3));
        assertEquals("求购", title(demand));
        assertEquals(Arrays.asList("价格：面议", "价格：5000元", "价格：20万以内"), texts(demands, R.id.i_supply_demand_price));

        // Eleven posts by user 3 are added, each answered with status 1.
        for (int i = 1; i <= 11; i++)
            assertEquals(1, api("POST", "api/supply_and_demand", "user_id", "3", "classify", "1", "type", "广告设计",
                    "title", "我的设计" + i, "contact", "王芳", "contact_phone", "13800000003").getIntValue("status"));
        login("13800000003", "adspace789");
        SupplyDemandNewActivity mine = postList(SupplyDemandNewActivity.MINE, 1);
        ListView own = list(mine);
        // The own list loads 10 of user 3's 13 supply posts first; scrolling loads the other 3.
        assertTrue(waitFor(() -> count(own) == 10));
        assertEquals("我的供应", title(mine));
        assertEquals("待审核", text(row(own, 0), R.id.i_supply_demand_state));
        scrollToBottom(own);
        assertTrue("next page", waitFor(() -> count(own) == 13));
        // Row 11 is one of the two older posts and is already published; as the user's own post,
        // its detail shows the owner menu.
        assertEquals("单立柱钢结构批发", text(row(own, 11), R.id.i_supply_demand_title));
        assertEquals("已发布", text(row(own, 11), R.id.i_supply_demand_state));
        open(own, 11);
        detail = next(mine, SupplyDemandDetailActivity.class);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.supply_demand_detail_more).getVisibility());
    }

    @Test
    public void publishingAsksForLoginFirstAndEmptyOwnListSaysSo() throws Exception {
        SupplyDemandNewActivity demand = postList(SupplyDemandNewActivity.INDEX, 2);
        demand.findViewById(R.id.supply_demand_release).performClick();
        LoginActivity login = nextForResult(demand, LoginActivity.class, 291);
        type(login, R.id.login_phone, "13800000002");
        type(login, R.id.login_pwd, "adspace456");
        login.findViewById(R.id.login_submit).performClick();
        // Login must finish and its result must be returned before the release screen is expected.
        assertTrue(waitFor(login::isFinishing));
        back(demand, login);
        ReleaseSDActivity release = nextForResult(demand, ReleaseSDActivity.class, 1929);
        assertEquals("发布求购信息", title(release));

        SupplyDemandNewActivity mine = postList(SupplyDemandNewActivity.MINE, 1);
        // User 2 has no supply posts, so the hint shows and the list is hidden.
        assertTrue(waitFor(() -> mine.findViewById(R.id.no_list).getVisibility() == View.VISIBLE));
        assertEquals("您还没有供应哦！\n赶快新建一个吧！", text(mine.getWindow().getDecorView(), R.id.no_data_hint));
        assertEquals(View.GONE, mine.findViewById(R.id.list).getVisibility());
    }
}
