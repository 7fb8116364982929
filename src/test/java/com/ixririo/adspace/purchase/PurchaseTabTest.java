package com.ixririo.adspace.purchase;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.MainActivity;
import com.ixririo.adspace.activities.index.ConsultActivity;
import com.ixririo.adspace.activities.login.LoginActivity;
import com.ixririo.adspace.fragments.PurchaseFragment;
import com.miteno.framework.view.CustomDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PurchaseTabTest extends Screens {

    /** MainActivity with the located city accepted on Home, switched to the Purchase tab. */
    static PurchaseFragment purchaseTab(MainActivity main) throws Exception {
        assertTrue("city offered", waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog));
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("当前定位城市为郑州市是否切换？", ((TextView) offer.findViewById(R.id.custom_dialog_message)).getText().toString());
        offer.findViewById(R.id.custom_dialog_positive).performClick();
        main.findViewById(R.id.main_purchase).performClick();
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof PurchaseFragment) return (PurchaseFragment) f;
        throw new AssertionError("no purchase tab");
    }

    static ListView list(Fragment tab) {
        return ((PullToRefreshListView) tab.getView().findViewById(R.id.list)).getRefreshableView();
    }

    @Test
    public void cityBillboardsPageSortFollowAndEntrust() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PurchaseFragment tab = purchaseTab(main);
        final ListView list = list(tab);
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 10));
        assertEquals(Collections.nCopies(10, "路段：河南-郑州"), texts(list, R.id.item_billboard_location));
        assertEquals("京港澳高速服务区牌", texts(list, R.id.item_billboard_name).get(0));

        list.setSelection(9);
        assertTrue("next page on scrolling", waitFor(() -> list.getAdapter().getCount() == 11));
        assertEquals("G4郑州北收费站单立柱", texts(list, R.id.item_billboard_name).get(10));
        list.setSelection(0);

        tab.getView().findViewById(R.id.search_filter_price).performClick();
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 10
                && "360000".equals(texts(list, R.id.item_billboard_price).get(0))));
        assertEquals(Arrays.asList("360000", "280000", "220000", "190000", "150000", "120000", "98000", "86000", "76000", "68000"),
                texts(list, R.id.item_billboard_price));
        tab.getView().findViewById(R.id.search_filter_price).performClick();
        assertTrue(waitFor(() -> "68000".equals(texts(list, R.id.item_billboard_price).get(1))));
        tab.getView().findViewById(R.id.search_filter_length).performClick();
        assertTrue(waitFor(() -> Arrays.asList("京港澳高速服务区牌", "京港澳高速郑州南LED屏", "G4郑州北收费站单立柱")
                .equals(texts(list, R.id.item_billboard_name).subList(0, 3))));
        tab.getView().findViewById(R.id.search_filter_time).performClick();
        assertTrue(waitFor(() -> "G4郑州北收费站单立柱".equals(texts(list, R.id.item_billboard_name).get(0))));

        list.getChildAt(0).findViewById(R.id.item_billboard_btn_interest).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        login("13800000002", "adspace456");
        list.getChildAt(0).findViewById(R.id.item_billboard_btn_interest).performClick();
        assertTrue(waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(followed(2, 1));
        list.getChildAt(0).findViewById(R.id.item_billboard_btn_interest).performClick();
        assertTrue(waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(!followed(2, 1));

        tab.getView().findViewById(R.id.purchase_entrust).performClick();
        ConsultActivity consult = next(main, ConsultActivity.class);
        assertEquals(2, ((ViewPager) consult.findViewById(R.id.consult_pager)).getCurrentItem());
    }
}
