package com.ixririo.adspace.mine;

import android.view.View;
import android.widget.ListView;

import com.ixririo.adspace.FileBrowseActivity;
import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.MainActivity;
import com.ixririo.adspace.activities.common.SupplyDemandNewActivity;
import com.ixririo.adspace.activities.mine.BuyMembershipActivity;
import com.ixririo.adspace.activities.mine.IntegralExchangeActivity;
import com.ixririo.adspace.activities.mine.InterestListActivity;
import com.ixririo.adspace.activities.mine.MessageActivity;
import com.ixririo.adspace.activities.mine.MyReportActivity;
import com.ixririo.adspace.activities.mine.MySettingActivity;
import com.ixririo.adspace.activities.mine.PersonalDataActivity;
import com.ixririo.adspace.activities.mine.authorize.SelectAuthorizeTypeActivity;
import com.ixririo.adspace.activities.mine.billboard.BillboardListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The Mine tab of MainActivity, and the messages screen it opens. */
public class MineTabTest extends MineScreens {

    @Test
    public void gatedEntryAsksForLoginThenOpensAndTheTabShowsTheUser() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        tap(main, R.id.main_mine);
        assertEquals("未登录 未登录 0", text(main, R.id.mine_name) + " " + text(main, R.id.mine_authentication) + " " + text(main, R.id.mine_integral));
        tap(main, R.id.mine_download);
        started(main, FileBrowseActivity.class);
        tap(main, R.id.mine_integral_exchange);
        started(main, IntegralExchangeActivity.class);

        tap(main, R.id.mine_billboard);
        loginWhenAsked(main, "13800000001", "adspace123");
        started(main, BillboardListActivity.class);
        c.pause().resume();
        assertEquals("张经理 已认证 120", text(main, R.id.mine_name) + " " + text(main, R.id.mine_authentication) + " " + text(main, R.id.mine_integral));

        Object[][] entries = {{R.id.mine_icon, PersonalDataActivity.class}, {R.id.mine_authentication, SelectAuthorizeTypeActivity.class},
                {R.id.mine_message, MessageActivity.class}, {R.id.mine_buy_membership, BuyMembershipActivity.class},
                {R.id.mine_billboard, BillboardListActivity.class}, {R.id.mine_supply, SupplyDemandNewActivity.class},
                {R.id.mine_demand, SupplyDemandNewActivity.class}, {R.id.mine_favorite, InterestListActivity.class},
                {R.id.mine_report, MyReportActivity.class}, {R.id.mine_download, FileBrowseActivity.class},
                {R.id.mine_integral_exchange, IntegralExchangeActivity.class}, {R.id.mine_settings, MySettingActivity.class}};
        for (Object[] e : entries) {
            tap(main, (Integer) e[0]);
            started(main, (Class<?>) e[1]);
        }
    }

    @Test
    public void messagesListedOneDeletedAndTheBadgeCleared() throws Exception {
        login("13800000001", "adspace123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.main_mine);
        assertTrue("unread badge", waitFor(() -> "1".equals(text(main, R.id.mine_message_count))
                && main.findViewById(R.id.mine_message_count).getVisibility() == View.VISIBLE));
        assertEquals("1", text(main, R.id.main_message_count));
        tap(main, R.id.mine_message);
        MessageActivity messages = next(main, MessageActivity.class);
        ListView list = list(messages);
        assertTrue(loaded(list, 2));
        assertEquals(Arrays.asList("我们有合适的资源，可以联系。", "请问单块灯箱一年多少钱？"), texts(list, R.id.leave_message_content));
        assertEquals(Arrays.asList("王芳", "李明"), texts(list, R.id.leave_message_title));

        row(list, 0).findViewById(R.id.item_message_root).performLongClick();
        confirm("删除此消息？");
        toast("删除成功");
        assertEquals(Arrays.asList("请问单块灯箱一年多少钱？"), texts(list, R.id.leave_message_content));
        assertNull(find("messages", "id", 3));
        assertNotNull(find("messages", "id", 1));
        messages.finish();
        assertEquals(View.GONE, main.findViewById(R.id.mine_message_count).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.main_message_count).getVisibility());
    }
}
