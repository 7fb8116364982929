/*
 * Checks a logged-in user's billboard list, the map of its items, and deletion by long press. The
 * map's info panel opens the billboard detail for own items. For monitored items it opens
 * ProcurementActivity instead.
 */
package com.ixririo.adspace.mine;

import android.content.Intent;
import android.widget.ListView;

import com.baidu.mapapi.map.MapView;

import com.ixririo.adspace.activities.mine.MyMonitorActivity;
import com.ixririo.adspace.activities.mine.billboard.BillboardDetailActivity;
import com.ixririo.adspace.activities.mine.billboard.BillboardListActivity;
import com.ixririo.adspace.activities.mine.billboard.MyBillboardMapActivity;
import com.ixririo.adspace.activities.purchase.ProcurementActivity;

import org.junit.Test;
import org.robolectric.Robolectric;


import java.util.List;

import static com.ixririo.adspace.R.id.*;
import static org.junit.Assert.*;

/** My billboards: the list, the map of own and of monitored items, delete. */
public class BillboardTest extends MineScreens {

    @Test
    public void ownBillboardsListedShownOnTheMapAndOneDeleted() throws Exception {
        BillboardListActivity board = fromMine("13800000001", "adspace123", mine_billboard, BillboardListActivity.class);
        ListView list = list(board);
        assertTrue(loaded(list, 2));
        assertEquals(List.of("金水路自有双立柱", "北三环自有单立柱"), texts(list, item_billboard_name));

        tap(board, mine_billboards_btn_map);
        MyBillboardMapActivity map = next(board, MyBillboardMapActivity.class);
        MapView mapView = map.findViewById(my_billboard_mapview);
        // The map gets one marker per billboard, and marker 1 belongs to the second list row.
        assertTrue(waitFor(() -> markers(mapView).size() == 2));
        tapMarker(mapView, markers(mapView).get(1));
        assertEquals("北三环自有单立柱", text(map, map_show_name));
        map.findViewById(map_show_to_detail).performClick();
        BillboardDetailActivity detail = next(map, BillboardDetailActivity.class);
        assertFalse("under review, so it can't be taken off", detail.findViewById(billboard_detail_off).isEnabled());

        // Long-pressing the second row and confirming removes it from both the list and storage.
        row(list, 1).findViewById(item_billboard_new_root).performLongClick();
        confirm("是否删除此广告牌");
        assertTrue(loaded(list, 1));
        assertEquals(List.of("金水路自有双立柱"), texts(list, item_billboard_name));
        assertNull(find("purchases", "name", "北三环自有单立柱"));
    }

    @Test
    public void monitoredItemsShowOnTheMapAndOpen() throws Exception {
        login("13800000001", "adspace123");
        MyMonitorActivity monitor = Robolectric.buildActivity(MyMonitorActivity.class).setup().get();
        tap(monitor, my_monitoring_map);
        MyBillboardMapActivity map = next(monitor, MyBillboardMapActivity.class);
        MapView mapView = map.findViewById(my_billboard_mapview);
        assertTrue(waitFor(() -> markers(mapView).size() == 2));
        // On the monitor map, marker 0 is the first monitored item.
        tapMarker(mapView, markers(mapView).get(0));
        assertEquals("连霍高速中牟段三面翻", text(map, map_show_name));
        map.findViewById(map_show_to_detail).performClick();
        Intent open = started(map, ProcurementActivity.class);
        // Both extras are joined into one string so a single assertion checks data 2 and flag 4; a
        // missing extra would read 0.
        assertEquals("2 4", open.getIntExtra("data", 0) + " " + open.getIntExtra("flag", 0));
    }
}
