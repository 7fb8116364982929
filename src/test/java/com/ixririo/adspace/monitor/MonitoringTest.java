/*
 * Robolectric tests for a monitored billboard's detail screen: photos, basic and detail tabs,
 * error correction, share and map. openFromTab, also used by BuyMonitoringTest, opens the Monitor
 * tab, clicks the named row and waits for the title. The first test continues from that screen
 * into the photo viewer, the correction dialog, the share board and the map marker. The second
 * covers a screen with no billboard, a removed billboard that shows an exit dialog, and a
 * billboard whose form disables the report button.
 */
package com.ixririo.adspace.monitor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.MapView;
import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.MainActivity;
import com.ixririo.adspace.activities.common.PhotoDetail;
import com.ixririo.adspace.activities.monitor.MonitorInMapActivity;
import com.ixririo.adspace.activities.monitor.MonitoringActivity;
import com.ixririo.adspace.fragments.MonitorFragment;
import com.ixririo.adspace.fragments.common.BillboardDetailFragment;
import com.ixririo.adspace.fragments.common.PhotoFragment;
import com.ixririo.adspace.model.response.PurchaseResponse.PurchaseBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: a monitored billboard's detail: photos by date, basic and detail tabs, error correction, share and map. */
public class MonitoringTest extends MonitorBase {

    /** Opens the detail of the named billboard from the Monitor tab. */
    static MonitoringActivity openFromTab(String name) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_monitor).performClick();
        final ListView list = list(fragment(main, MonitorFragment.class).getView(), R.id.list);
        assertTrue(waitFor(() -> count(list) > 0));
        // Clicks every adapter position whose name matches. If none matches, nothing opens, and
        // the call to next fails.
        for (int i = 0; i < count(list); i++) {
            if (name.equals(((PurchaseBase) list.getAdapter().getItem(i)).getName())) row(list, i).findViewById(R.id.item_billboard_new_root).performClick();
        }
        final MonitoringActivity detail = next(main, MonitoringActivity.class);
        // The title is polled because the detail loads in the background. A matching name marks
        // the load as done.
        assertTrue(waitFor(() -> name.equals(text(detail.getWindow().getDecorView(), R.id.billboard_detail_title))));
        return detail;
    }

    @Test
    public void showsPhotosTabsCorrectionShareAndMap() throws Exception {
        login("13800000001", "adspace123");
        final MonitoringActivity detail = openFromTab("连霍高速中牟段三面翻");
        View root = detail.getWindow().getDecorView();
        // The flow holds 6 photos. Clicking the first opens PhotoDetail showing position (1/6) and
        // that photo's time.
        assertEquals(6, ((ViewPager) root.findViewById(R.id.billboard_detail_flow)).getAdapter().getCount());
        settle(200);
        ((PhotoFragment) fragment(detail, BillboardDetailFragment.class).getChildFragmentManager().getFragments().get(0)).getView().findViewById(R.id.photo_detail).performClick();
        PhotoDetail photo = next(detail, PhotoDetail.class);
        assertEquals("(1/6)", text(photo.getWindow().getDecorView(), R.id.photodetail_text_num));
        assertEquals("时间:2026-11-15", text(photo.getWindow().getDecorView(), R.id.photodetail_text_dynamic));

        assertEquals("连霍高速", text(root, R.id.basic_express_way));
        assertEquals("三面翻", text(root, R.id.basic_form));
        ((ViewPager) root.findViewById(R.id.billboard_detail_pager)).setCurrentItem(1);
        settle(200);
        assertEquals("日均3万辆", text(root, R.id.detail_flowrate));

        root.findViewById(R.id.billboard_detail_leave_message).performClick();
        settle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Submitting an empty correction is refused. After text is entered, the stored row carries
        // purchase_id 2, the same id the map later passes to the detail.
        dialog.findViewById(R.id.f_error_submit).performClick();
        toast("请输入纠错内容");
        ((EditText) dialog.findViewById(R.id.f_error_content)).setText("画面已更换");
        ((EditText) dialog.findViewById(R.id.f_error_contact)).setText("13912345678");
        dialog.findViewById(R.id.f_error_submit).performClick();
        toast("纠错成功");
        JSONObject stored = table("error_corrections").getJSONObject(0);
        assertEquals("2", stored.getString("purchase_id"));
        assertEquals("画面已更换", stored.getString("content"));

        detail.findViewById(R.id.monitoring_share).performClick();
        AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("空间站监测分享", shadowOf(share).getTitle().toString());
        shadowOf(share).clickOnItem(1);
        toast("分享到微信成功了");

        // The map's first child is its drawing surface. A synthetic ACTION_UP at its centre, moved
        // 4 pixels up, hits the marker and opens the info window with the name. To-detail then
        // starts with data 2.
        root.findViewById(R.id.billboard_detail_locate).performClick();
        MonitorInMapActivity map = next(detail, MonitorInMapActivity.class);
        MapView mapView = map.findViewById(R.id.purchase_in_map_mapview);
        settle(100);
        View surface = mapView.getChildAt(0);
        long now = SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, surface.getWidth() / 2f, surface.getHeight() / 2f - 4, 0));
        assertEquals("连霍高速中牟段三面翻", text(mapView, R.id.map_show_name));
        mapView.findViewById(R.id.map_show_to_detail).performClick();
        assertEquals(2, shadowOf(map).getNextStartedActivity().getIntExtra("data", 0));
    }

    @Test
    public void goneOrSpecialBillboardsOfferNoReport() throws Exception {
        login("13800000002", "adspace456");
        // Built without extras, the screen toasts that the billboard is removed. Tapping the
        // report button there must not start anything or crash.
        MonitoringActivity none = Robolectric.buildActivity(MonitoringActivity.class).setup().get();
        toast("广告牌已下架");
        tap(none, R.id.monitoring_generating_scheme);

        // Billboard 4 opens a dialog whose OK finishes the screen. The dialog is polled because it
        // appears only after loading.
        MonitoringActivity.start(none, 4, 1);
        final MonitoringActivity gone = next(none, MonitoringActivity.class);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.exit_ok) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_ok).performClick();
        assertTrue(gone.isFinishing());

        final MonitoringActivity special = openFromTab("京港澳高速服务区牌");
        // This billboard's form is the service-area type, and its report button is disabled.
        assertFalse(special.findViewById(R.id.monitoring_generating_scheme).isEnabled());
        assertEquals("服务区", text(special.getWindow().getDecorView(), R.id.billboard_detail_form));
    }
}
