/*
 * Covers the Mine tab of MainActivity, first logged out and then after login, including which
 * entries ask for login and where each entry leads. It also covers the message list, where a
 * delete clears the unread badges on both the Mine tab and the main tab. The followed-billboards
 * list is unfollowed from a row and from the procurement detail. The list must reload and show its
 * empty view when the detail changes a follow.
 */
package com.ixririo.adspace.mine;

import android.view.View;
import android.widget.ListView;

import com.ixririo.adspace.FileBrowseActivity;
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
import com.ixririo.adspace.activities.mine.billboard.MyBillboardMapActivity;
import com.ixririo.adspace.activities.purchase.ProcurementActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


import java.util.List;

import static com.ixririo.adspace.R.id.*;
import static org.junit.Assert.*;

/** The Mine tab of MainActivity, and the messages and followed-billboard screens it opens. */
public class MineTabTest extends MineScreens {

    @Test
    public void gatedEntryAsksForLoginThenOpensAndTheTabShowsTheUser() throws Exception {
        // The controller is kept so the activity can be paused and resumed after login.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        tap(main, main_mine);
        // Logged out, the name and verification read 未登录 and the points read 0.
        assertEquals("未登录 未登录 0", text(main, mine_name) + " " + text(main, mine_authentication) + " " + text(main, mine_integral));
        // Download and points exchange open without asking for login.
        tap(main, mine_download);
        started(main, FileBrowseActivity.class);
        tap(main, mine_integral_exchange);
        started(main, IntegralExchangeActivity.class);

        // The billboard entry asks for login first, then opens the list.
        tap(main, mine_billboard);
        loginWhenAsked(main, "13800000001", "adspace123");
        started(main, BillboardListActivity.class);
        // Pausing and resuming makes the tab show the logged-in user's name, verification and
        // points.
        c.pause().resume();
        assertEquals("张经理 已认证 120", text(main, mine_name) + " " + text(main, mine_authentication) + " " + text(main, mine_integral));

        // Pairs of entry id and expected screen; supply and demand both open
        // SupplyDemandNewActivity.
        Object[][] entries = {{mine_icon, PersonalDataActivity.class}, {mine_authentication, SelectAuthorizeTypeActivity.class},
                {mine_message, MessageActivity.class}, {mine_buy_membership, BuyMembershipActivity.class},
                {mine_billboard, BillboardListActivity.class}, {mine_supply, SupplyDemandNewActivity.class},
                {mine_demand, SupplyDemandNewActivity.class}, {mine_favorite, InterestListActivity.class},
                {mine_report, MyReportActivity.class}, {mine_download, FileBrowseActivity.class},
                {mine_integral_exchange, IntegralExchangeActivity.class}, {mine_settings, MySettingActivity.class}};
        for (Object[] e : entries) {
            tap(main, (Integer) e[0]);
            started(main, (Class<?>) e[1]);
        }
    }

    @Test
    public void messagesListedOneDeletedAndTheBadgeCleared() throws Exception {
        login("13800000001", "adspace123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, main_mine);
        // One unread message shows as a visible badge on the Mine tab and the same count on the
        // main tab.
        assertTrue("unread badge", waitFor(() -> "1".equals(text(main, mine_message_count))
                && main.findViewById(mine_message_count).getVisibility() == View.VISIBLE));
        assertEquals("1", text(main, main_message_count));
        tap(main, mine_message);
        MessageActivity messages = next(main, MessageActivity.class);
        ListView list = list(messages);
        assertTrue(loaded(list, 2));
        assertEquals(List.of("我们有合适的资源，可以联系。", "请问单块灯箱一年多少钱？"), texts(list, leave_message_content));
        assertEquals(List.of("王芳", "李明"), texts(list, leave_message_title));

        // Row 0 is message 3, as the storage checks below confirm; message 1 must survive the
        // delete.
        row(list, 0).findViewById(item_message_root).performLongClick();
        confirm("删除此消息？");
        toast("删除成功");
        assertEquals(List.of("请问单块灯箱一年多少钱？"), texts(list, leave_message_content));
        assertNull(find("messages", "id", 3));
        assertNotNull(find("messages", "id", 1));
        // Finishing the message screen hides both badges.
        messages.finish();
        assertEquals(View.GONE, main.findViewById(mine_message_count).getVisibility());
        assertEquals(View.GONE, main.findViewById(main_message_count).getVisibility());
    }

    @Test
    public void followedListedMappedUnfollowedOpenedAndReloadedOnChange() throws Exception {
        InterestListActivity interests = fromMine("13800000001", "adspace123", mine_favorite, InterestListActivity.class);
        ListView list = list(interests);
        assertTrue(loaded(list, 2));
        assertEquals(List.of("京港澳高速郑州南LED屏", "G4郑州北收费站单立柱"), texts(list, item_billboard_name));

        tap(interests, interest_list_map);
        MyBillboardMapActivity map = next(interests, MyBillboardMapActivity.class);
        assertTrue(waitFor(() -> markers(map.findViewById(my_billboard_mapview)).size() == 2));

        // The row's follow button unfollows item 5 after the confirm, and only the second
        // billboard remains.
        row(list, 0).findViewById(item_billboard_btn_interest).performClick();
        confirm("确定取消此广告牌的关注吗？");
        toast("取消关注成功~");
        assertEquals(List.of("G4郑州北收费站单立柱"), texts(list, item_billboard_name));
        assertFalse(followed(1, 5));

        row(list, 0).findViewById(item_billboard_new_root).performClick();
        ProcurementActivity detail = next(interests, ProcurementActivity.class);
        assertTrue(waitFor(() -> "G4郑州北收费站单立柱".equals(text(detail, billboard_detail_title))));
        // Unfollowing in the detail screen removes the follow of item 1.
        tap(detail, procurement_favorite);
        confirm("确定取消此广告牌的关注吗？");
        toast("取消成功");
        assertFalse(followed(1, 1));
        // Clearing toasts keeps the next check from matching the toast already shown.
        ShadowToast.reset();
        tap(detail, procurement_favorite);
        confirm("确定取消此广告牌的关注吗？");
        toast("取消成功");
        // The list behind the detail reloads on the change and, with nothing followed, shows its
        // empty view and hint.
        assertTrue(waitFor(() -> interests.findViewById(no_list).getVisibility() == View.VISIBLE));
        assertEquals("您还没有关注的项目哦！", text(interests, no_data_hint));
    }
}
