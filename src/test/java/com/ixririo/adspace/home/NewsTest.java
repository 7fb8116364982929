/*
 * Exercises the news screens reached from the home tab. InfoActivity has a banner, a tab strip and
 * a ViewPager of InfoFragment lists. InfoDetailActivity shows a web body, a share board and a
 * source link that opens InfoByTypeActivity. InfoSearchActivity runs the keyword search. page()
 * finds a type's list through the fragment's "data" argument, and tests wait until it is non-null
 * before reading counts. Other tests check that a refresh that fails offline ends cleanly, and
 * that search refuses empty keywords and reports no matches.
 */
package com.ixririo.adspace.home;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.MainActivity;
import com.ixririo.adspace.activities.index.info.InfoActivity;
import com.ixririo.adspace.activities.index.info.InfoByTypeActivity;
import com.ixririo.adspace.activities.index.info.InfoDetailActivity;
import com.ixririo.adspace.activities.index.info.InfoSearchActivity;
import com.ixririo.adspace.fragments.InfoFragment;
import com.miteno.framework.view.viewflow.ViewFlow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** News: the news home with its banner and type tabs, a type list, a news item, and the search. */
public class NewsTest extends HomeBase {

    /**
     * Titles of the 行业报告 type, in order; they must match both the pager page and the list opened
     * from a detail's source link.
     */
    static final List<String> REPORTS = Arrays.asList("品牌户外投放案例集", "城市地标媒体价值评估", "高速媒体车流量调研", "2026年户外广告市场报告");

    /**
     * Scans the support fragment manager for an InfoFragment whose "data" argument equals type and
     * whose view exists, and returns the ListView inside it. Null means no such page has a view
     * yet. That is why every caller inside waitFor checks for null before reading the count.
     */
    static ListView page(InfoActivity info, String type) {
        for (Fragment f : info.getSupportFragmentManager().getFragments())
            if (f instanceof InfoFragment && type.equals(f.getArguments().getString("data")) && f.getView() != null)
                return list(f.getView(), R.id.list);
        return null;
    }

    @Test
    public void newsHomeTabsTypeListDetailShareAndSearch() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.index_more).performClick();
        final InfoActivity info = next(main, InfoActivity.class);
        final LinearLayout dots = info.findViewById(R.id.info_flow_indicator);
        assertTrue(waitFor(() -> dots.getChildCount() == 3 && page(info, "行业资讯") != null && page(info, "行业资讯").getCount() == 4));
        ((ViewFlow) info.findViewById(R.id.info_flow)).getSelectedView().findViewById(R.id.item_ad_pager_view).performClick();
        // The first banner page of the news home opens info 9, the same as on the home tab.
        assertEquals(9, shadowOf(info).getNextStartedActivity().getIntExtra("info", 0));
        assertEquals(Arrays.asList("LED户外屏投放效果观察", "新规下的户外广告审批流程", "户外媒体价格走势分析", "高速公路户外广告投放指南"),
                texts(page(info, "行业资讯"), R.id.i_info_title));
        ViewGroup tabs = info.findViewById(R.id.info_indicator);
        ViewPager pager = info.findViewById(R.id.info_pager);
        // Clicking the third tab moves the pager to item 2, the 动态 page, whose first title is the
        // newest item.
        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(waitFor(() -> page(info, "动态") != null && page(info, "动态").getCount() == 4));
        assertEquals("会员服务全新上线", texts(page(info, "动态"), R.id.i_info_title).get(0));
        // Setting the pager directly must update the strip the other way: tab 1 is selected and
        // tab 2 is not.
        pager.setCurrentItem(1);
        assertTrue(tabs.getChildAt(1).isSelected() && !tabs.getChildAt(2).isSelected());
        assertTrue(waitFor(() -> page(info, "行业报告") != null && page(info, "行业报告").getCount() == 4));
        ListView reports = page(info, "行业报告");
        assertEquals(REPORTS, texts(reports, R.id.i_info_title));

        row(reports, 0).findViewById(R.id.i_info_root).performClick();
        final InfoDetailActivity detail = next(info, InfoDetailActivity.class);
        final TextView source = detail.findViewById(R.id.info_detail_source);
        // The detail fills in asynchronously, so the test waits for the source label before it
        // reads the title and date.
        assertTrue(waitFor(() -> "行业报告".equals(source.getText().toString())));
        assertEquals("品牌户外投放案例集", text(detail, R.id.info_detail_title));
        assertEquals("2026-09-09 08:30:00", text(detail, R.id.info_detail_date));
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.info_detail_web)).getLastLoadedUrl().endsWith("/infor/mobile/8"));
        // The share board's second item reports a WeChat share by toast.
        tap(detail.findViewById(R.id.info_detail_share));
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("空间站资讯分享", shadowOf(board).getTitle().toString());
        shadowOf(board).clickOnItem(1);
        assertEquals("分享到微信成功了", ShadowToast.getTextOfLatestToast());
        // Tapping the source label opens the list for that type, titled with it and holding the
        // same four reports.
        tap(source);
        InfoByTypeActivity byType = next(detail, InfoByTypeActivity.class);
        assertEquals("行业报告", title(byType));
        final ListView typeList = list(byType.getWindow().getDecorView(), R.id.list);
        assertTrue(waitFor(() -> typeList.getCount() == 4));
        assertEquals(REPORTS, texts(typeList, R.id.i_info_title));

        // The search is opened from InfoActivity, which is still alive under the detail and type
        // screens.
        tap(info.findViewById(R.id.info_search));
        InfoSearchActivity search = next(info, InfoSearchActivity.class);
        EditText keywords = search.findViewById(R.id.info_search_keywords);
        keywords.setText("户外");
        keywords.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final ListView found = list(search.getWindow().getDecorView(), R.id.list);
        // Searching 户外 matches six titles: first the two reports, then the four industry news
        // items.
        assertTrue(waitFor(() -> found.getCount() == 6));
        assertEquals(Arrays.asList("品牌户外投放案例集", "2026年户外广告市场报告", "LED户外屏投放效果观察", "新规下的户外广告审批流程",
                "户外媒体价格走势分析", "高速公路户外广告投放指南"), texts(found, R.id.i_info_title));
        row(found, 2).findViewById(R.id.i_info_root).performClick();
        // The third result opens info 4.
        assertEquals(4, shadowOf(search).getNextStartedActivity().getIntExtra("info", 0));
    }

    @Test
    public void aFailedPullDownSaysSoAndEndsTheRefresh() throws Exception {
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        assertTrue(waitFor(() -> page(info, "行业资讯") != null && page(info, "行业资讯").getCount() == 4));
        // The ListView's parent is the pull container; its first child is the refresh header.
        LinearLayout pull = (LinearLayout) page(info, "行业资讯").getParent();
        offline(() -> {
            pullDown(pull);
            toast("网络连接失败");
        });
        // After the failure toast the header is hidden again, so a failed refresh still ends.
        assertEquals(View.GONE, pull.getChildAt(0).getVisibility());
    }

    @Test
    public void searchRefusesNoKeywordAndSaysWhenNothingMatches() throws Exception {
        InfoSearchActivity search = Robolectric.buildActivity(InfoSearchActivity.class).setup().get();
        EditText keywords = search.findViewById(R.id.info_search_keywords);
        // Submitting with no text shows a toast instead of searching; after settling, the
        // no-result view has not been shown.
        keywords.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入感兴趣的内容!", ShadowToast.getTextOfLatestToast());
        settle(300);
        final View none = search.findViewById(R.id.no_list);
        assertEquals(View.GONE, none.getVisibility());

        keywords.setText("户外");
        keywords.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final ListView found = list(search.getWindow().getDecorView(), R.id.list);
        assertTrue(waitFor(() -> found.getCount() == 6));
        // A search with no match reuses the same list: its count drops from 6 to 0 and the
        // no-result view appears with its hint.
        keywords.setText("地铁");
        keywords.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(waitFor(() -> none.getVisibility() == View.VISIBLE));
        assertEquals("暂无搜索内容！", text(search, R.id.no_data_hint));
        assertEquals(0, found.getCount());
        // Cancel finishes the search screen.
        tap(search.findViewById(R.id.info_search_cancel));
        assertTrue(search.isFinishing());
    }
}
