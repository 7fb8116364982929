/*
 * Drives MainActivity's home tab under Robolectric and checks what reaches the screen: the banner
 * ViewFlow and its indicator dots, the news list and its pull-down refresh, the shortcut buttons,
 * the offer to switch to the located city, and the keyword search. Each test builds a fresh
 * MainActivity and polls with waitFor until the asynchronous loads land. It then asserts on rows,
 * dialogs, toasts and started intents. The city tests share state through ADSpaceApplication's
 * located city. In the second test both tab lists are loaded before the offer is answered, so that
 * the reload it causes can be observed.
 */
package com.ixririo.adspace.home;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ixririo.adspace.ADSpaceApplication;
import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.MainActivity;
import com.ixririo.adspace.activities.common.SupplyDemandNewActivity;
import com.ixririo.adspace.activities.index.ConsultActivity;
import com.ixririo.adspace.activities.index.info.InfoActivity;
import com.ixririo.adspace.activities.index.info.InfoDetailActivity;
import com.ixririo.adspace.activities.index.map.MediaMapActivity;
import com.ixririo.adspace.fragments.MonitorFragment;
import com.ixririo.adspace.fragments.PurchaseFragment;
import com.miteno.framework.view.CustomDialog;
import com.miteno.framework.view.ProgressDialog;
import com.miteno.framework.view.viewflow.ViewFlow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Home tab: banner, news, shortcuts, the located city and the keyword search. */
public class HomeTabTest extends HomeBase {

    /**
     * Eight titles, in order, that the news list must show after the first load and again after a
     * pull-down refresh.
     */
    static final List<String> NEWEST = Arrays.asList("会员服务全新上线", "积分兑换活动开启", "监测报告功能升级", "平台新增上海地区媒体资源",
            "品牌户外投放案例集", "城市地标媒体价值评估", "高速媒体车流量调研", "2026年户外广告市场报告");

    /**
     * Returns the index of the first dot whose background was inflated from indicator_base, or -1
     * if none has it; the tests treat that dot as the lit one and expect it to move from 0 to 1
     * when the banner advances.
     */
    static int litDot(LinearLayout dots) {
        for (int i = 0; i < dots.getChildCount(); i++)
            if (shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId() == R.drawable.indicator_base) return i;
        return -1;
    }

    /**
     * Clicks the page the ViewFlow currently shows and reads the "info" extra of the launch,
     * defaulting to 0. getNextStartedActivity removes that intent from the queue, so each call
     * sees only the launch its own click caused.
     */
    static int bannerOpens(MainActivity main) {
        ((ViewFlow) main.findViewById(R.id.index_flow)).getSelectedView().findViewById(R.id.item_ad_pager_view).performClick();
        return shadowOf(main).getNextStartedActivity().getIntExtra("info", 0);
    }

    @Test
    public void bannerLoopsNewsRefreshesAndShortcutsOpenTheirScreens() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ListView news = list(main.getWindow().getDecorView(), R.id.index_list);
        final LinearLayout dots = main.findViewById(R.id.index_indicator);
        // Waits for both loads: the list must hold two rows more than NEWEST has titles, and the
        // banner must have three dots.
        assertTrue(waitFor(() -> news.getCount() == NEWEST.size() + 2 && dots.getChildCount() == 3));
        assertEquals(NEWEST, texts(news, R.id.i_info_title));
        assertEquals(0, litDot(dots));
        assertEquals(9, bannerOpens(main));
        // Advancing the main looper by 3.6 seconds must be enough for exactly one banner advance,
        // as the next checks show: the lit dot goes from 0 to 1 and the opened info goes from 9 to
        // 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
        draw(main);
        draw(main);
        assertEquals(1, litDot(dots));
        assertEquals(1, bannerOpens(main));

        View pull = main.findViewById(R.id.index_list);
        // A drag from the top of index_list starts a refresh that shows a ProgressDialog.
        pullDown(pull);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());
        // index_list is a LinearLayout here, and its first child is the refresh header, which must
        // be visible during the refresh and gone, with the dialog closed, once the refresh ends.
        final View spinner = ((LinearLayout) pull).getChildAt(0);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        assertTrue(waitFor(() -> spinner.getVisibility() == View.GONE && !ShadowDialog.getLatestDialog().isShowing()));
        // The refresh reloads the same eight titles in the same order.
        assertEquals(NEWEST, texts(news, R.id.i_info_title));

        row(news, 0).findViewById(R.id.i_info_root).performClick();
        Intent detail = started(main, InfoDetailActivity.class);
        assertEquals(12, detail.getIntExtra("info", 0));
        // shortcuts and screens are parallel arrays, so index i of one goes with index i of the
        // other; supply and demand both expect SupplyDemandNewActivity.
        int[] shortcuts = {R.id.index_media_map, R.id.index_supply, R.id.index_demand, R.id.index_consult, R.id.index_more};
        Class<?>[] screens = {MediaMapActivity.class, SupplyDemandNewActivity.class, SupplyDemandNewActivity.class, ConsultActivity.class, InfoActivity.class};
        for (int i = 0; i < shortcuts.length; i++) {
            main.findViewById(shortcuts[i]).performClick();
            started(main, screens[i]);
        }
    }

    @Test
    public void locatedCityReachesPurchaseAndMonitorTabsAndKeywordsSearchPurchases() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The offer to switch city appears without any tap. It is held in offer so it can be
        // answered later, after the other tabs have loaded.
        assertTrue(waitFor(() -> customDialog() != null));
        CustomDialog offer = customDialog();
        assertEquals("当前定位城市为郑州市是否切换？", text(offer, com.miteno.framework.R.id.custom_dialog_message));
        // mGroup children 1 and 2 select the purchase and monitor tabs. Opening them now loads
        // both lists for the current city, so the change after accepting can be seen.
        main.mGroup.getChildAt(1).performClick();
        final ListView purchases = list(fragment(main, PurchaseFragment.class).getView(), R.id.list);
        assertTrue(waitFor(() -> purchases.getCount() == 10));
        main.mGroup.getChildAt(2).performClick();
        final ListView monitored = list(fragment(main, MonitorFragment.class).getView(), R.id.list);
        assertTrue(waitFor(() -> monitored.getCount() == 10));
        // Before the switch the monitor list still has a Beijing row, which proves the later
        // all-Zhengzhou check follows a real reload.
        assertTrue(texts(monitored, R.id.item_billboard_location).contains("路段：北京-北京"));
        main.mGroup.getChildAt(0).performClick();

        offer.findViewById(com.miteno.framework.R.id.custom_dialog_positive).performClick();
        assertFalse(offer.isShowing());
        // The label and the stored located city both drop the trailing 市 that appears in the
        // offer's message.
        assertEquals("郑州", text(main, R.id.index_loc));
        assertEquals("郑州", ADSpaceApplication.getInstance().getLocateCity());
        // After accepting, the monitor list shrinks from 10 to 6 rows and every purchase row must
        // name the Henan-Zhengzhou road section.
        assertTrue(waitFor(() -> monitored.getCount() == 6 && purchases.getCount() == 10
                && texts(purchases, R.id.item_billboard_location).stream().allMatch("路段：河南-郑州"::equals)));
        for (String place : texts(monitored, R.id.item_billboard_location)) assertEquals("路段：河南-郑州", place);

        EditText keywords = main.findViewById(R.id.index_search);
        keywords.setText("单立柱");
        keywords.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Submitting keywords switches the radio group to the purchase tab before the three
        // matches arrive.
        assertEquals(R.id.main_purchase, main.mGroup.getCheckedRadioButtonId());
        assertTrue(waitFor(() -> purchases.getCount() == 3));
        assertEquals(Arrays.asList("绕城高速西南单立柱", "郑州绕城高速东南角单立柱", "G4郑州北收费站单立柱"), texts(purchases, R.id.item_billboard_name));
    }

    @Test
    public void noKeywordsNoSwitchWhenDeclinedAndNoOfferWhenAlreadyThereOrLeft() throws Exception {
        // A MainActivity is created and at once destroyed, then the looper settles; no city offer
        // may appear for a screen that is gone.
        Robolectric.buildActivity(MainActivity.class).create().destroy();
        settle(300);
        assertNull(customDialog());
        answerAll();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EditText keywords = main.findViewById(R.id.index_search);
        // Keywords made only of spaces count as none: a toast asks for a name and the tab stays on
        // the index.
        keywords.setText("  ");
        keywords.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索名称", ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.main_index, main.mGroup.getCheckedRadioButtonId());

        assertTrue(waitFor(() -> customDialog() != null));
        customDialog().findViewById(com.miteno.framework.R.id.custom_dialog_negative).performClick();
        assertNull(customDialog());
        // Declining leaves the location label empty and the located city null.
        assertEquals("", text(main, R.id.index_loc));
        assertNull(ADSpaceApplication.getInstance().getLocateCity());

        // With 郑州市 already stored, a new MainActivity shows 郑州 at once and, after settling, makes
        // no offer, while the Baidu city reads the full 郑州市.
        ADSpaceApplication.getInstance().setLocateCity("郑州市");
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("郑州", text(again, R.id.index_loc));
        settle(500);
        assertNull(customDialog());
        assertEquals("郑州市", ADSpaceApplication.getInstance().getBaiduCity());
    }
}
