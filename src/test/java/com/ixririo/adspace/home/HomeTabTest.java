package com.ixririo.adspace.home;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixririo.adspace.ADSpaceApplication;
import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.MainActivity;
import com.ixririo.adspace.activities.common.SupplyDemandNewActivity;
import com.ixririo.adspace.activities.index.ConsultActivity;
import com.ixririo.adspace.activities.index.info.InfoActivity;
import com.ixririo.adspace.activities.index.info.InfoDetailActivity;
import com.ixririo.adspace.activities.index.map.MediaMapActivity;
import com.ixririo.adspace.fragments.IndexFragment;
import com.ixririo.adspace.fragments.MonitorFragment;
import com.ixririo.adspace.fragments.PurchaseFragment;
import com.miteno.framework.view.CustomDialog;
import com.miteno.framework.view.viewflow.ViewFlow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTabTest extends HomeBase {

    @Test
    public void bannerShortcutsNewsAndPullToRefresh() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = fragment(main, IndexFragment.class).getView();
        final ListView news = list(home, R.id.index_list);
        final LinearLayout dots = main.findViewById(R.id.index_indicator);
        assertTrue(waitFor(() -> news.getCount() == 10 && dots.getChildCount() == 3));
        assertEquals(Arrays.asList("会员服务全新上线", "积分兑换活动开启", "监测报告功能升级", "平台新增上海地区媒体资源",
                "品牌户外投放案例集", "城市地标媒体价值评估", "高速媒体车流量调研", "2026年户外广告市场报告"), rows(news, R.id.i_info_title));
        System.out.println("dots " + dots.getChildAt(0).getBackground() + " " + shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
        ViewFlow flow = main.findViewById(R.id.index_flow);
        flow.getSelectedView().findViewById(R.id.item_ad_pager_view).performClick();
        System.out.println("banner opens " + shadowOf(main).getNextStartedActivity().getIntExtra("info", -1));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(3500));
        settle(300);
        flow.getSelectedView().findViewById(R.id.item_ad_pager_view).performClick();
        System.out.println("banner opens " + shadowOf(main).getNextStartedActivity().getIntExtra("info", -1));
        for (int i = 0; i < 3; i++)
            System.out.println("dot " + i + " " + shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId() + " base " + R.drawable.indicator_base);

        pullDown(main.findViewById(R.id.index_list));
        System.out.println("after pull toast " + ShadowToast.getTextOfLatestToast() + " dialog " + org.robolectric.shadows.ShadowDialog.getLatestDialog());
        System.out.println("spinner " + ((android.view.ViewGroup) main.findViewById(R.id.index_list)).getChildAt(0).getVisibility());
        settle(1000);
        System.out.println("spinner " + ((android.view.ViewGroup) main.findViewById(R.id.index_list)).getChildAt(0).getVisibility());
        CustomDialog d = customDialog();
        System.out.println("custom dialog " + (d == null ? null : text(d, com.miteno.framework.R.id.custom_dialog_message)));
        System.out.println("loc label '" + ((TextView) main.findViewById(R.id.index_loc)).getText() + "'");
        d.findViewById(com.miteno.framework.R.id.custom_dialog_positive).performClick();
        System.out.println("loc label '" + ((TextView) main.findViewById(R.id.index_loc)).getText() + "'");
        EditText kw = main.findViewById(R.id.index_search);
        kw.setText("单立柱");
        kw.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        System.out.println("checked " + (main.mGroup.getCheckedRadioButtonId() == R.id.main_purchase));
        final ListView pl = list(fragment(main, PurchaseFragment.class).getView(), R.id.list);
        settle(1500);
        System.out.println(rows(pl, R.id.item_billboard_name) + " " + rows(pl, R.id.item_billboard_location));
        screenshot(main, "home");
    }
}
