/*
 * Tests of the media-map tools opened from Home: a search around a position by radius and form, a
 * search by city, filter and highway, a lookup by billboard number, and the detail screen's
 * locate. mediaMap() taps the map entry on a fresh MainActivity and leaves the offered-city dialog
 * unanswered. openMarker() taps a marker, checks the name in the popup, opens the detail and
 * checks the id passed in its "data" extra. Each test narrows the marker set step by step and
 * waits for the marker count after every change, since markers appear only after loading.
 */
package com.ixririo.adspace.purchase;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.MainActivity;
import com.ixririo.adspace.activities.common.CitiesActivity;
import com.ixririo.adspace.activities.common.ExpressWayActivity;
import com.ixririo.adspace.activities.common.PreciseSearchActivity;
import com.ixririo.adspace.activities.index.map.LocationActivity;
import com.ixririo.adspace.activities.index.map.MediaAroundActivity;
import com.ixririo.adspace.activities.index.map.MediaMapActivity;
import com.ixririo.adspace.activities.index.map.RetrievalActivity;
import com.ixririo.adspace.activities.purchase.ProcurementActivity;
import com.ixririo.adspace.activities.purchase.PurchaseInMapActivity;
import com.miteno.framework.view.ProgressDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MapToolsTest extends Screens {

    static MediaMapActivity mediaMap() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.index_media_map);
        return next(main, MediaMapActivity.class);
    }

    /** Taps the marker, checks the billboard the popup names and opens its detail. */
    static void openMarker(android.app.Activity screen, MapView map, int index, String name, int id) throws Exception {
        tapMarker(map, markers(map).get(index));
        assertEquals(name, text(screen, R.id.map_show_name));
        tap(screen, R.id.map_show_to_detail);
        ProcurementActivity detail = next(screen, ProcurementActivity.class);
        // The id comes in the "data" int extra, and 0 is the fallback, so a missing extra fails
        // the check.
        assertEquals(id, detail.getIntent().getIntExtra("data", 0));
    }

    @Test
    public void aroundByRadiusAndFormOpensAndRoutes() throws Exception {
        MediaMapActivity maps = mediaMap();
        tap(maps, R.id.map_media_around);
        MediaAroundActivity around = next(maps, MediaAroundActivity.class);
        MapView map = around.findViewById(R.id.media_around_mapview);
        assertTrue("15 km around the fix", waitFor(() -> markers(map).size() == 6));
        choose(around, R.id.media_around_distance, 0);
        choose(around, R.id.media_around_form, 1);
        // Distance item 0 counts as no distance chosen: picking a form after it is refused by
        // toast, and the map is left with no markers.
        assertEquals("请选择附近的距离", ShadowToast.getTextOfLatestToast());
        assertEquals(0, markers(map).size());
        // Item 7 is the 30KM entry, which widens the search to three markers.
        choose(around, R.id.media_around_distance, 7);
        assertTrue(waitFor(() -> markers(map).size() == 3));
        assertEquals("30KM", text(around, R.id.media_around_distance));
        tapMarker(map, markers(map).get(0));
        assertEquals("ZZ0009", text(around, R.id.map_show_no));
        tap(around, R.id.map_show_route);
        AlertDialog noApp = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(noApp.isShowing());
        // With no map app installed, the route button offers to install one instead of routing.
        assertEquals("您尚未安装百度地图app或app版本过低，点击确认安装？", shadowOf(noApp).getMessage().toString());
        openMarker(around, map, 0, "绕城高速西南单立柱", 9);
        // A search from the filter while a radius search still loads: both loading dialogs close.
        tap(around, R.id.media_around_search);
        PreciseSearchActivity filter = next(around, PreciseSearchActivity.class);
        tap(filter, R.id.precise_search_filter);
        // The radius is changed on the around screen while the filter screen is still open, so two
        // loads overlap.
        choose(around, R.id.media_around_distance, 7);
        back(around, filter);
        answerAll();
        // After answerAll, every ProgressDialog ever shown must be closed, so neither overlapping
        // load leaves its dialog open.
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d instanceof ProgressDialog && d.isShowing());
    }

    @Test
    public void retrievalByCityFilterAndHighway() throws Exception {
        MediaMapActivity maps = mediaMap();
        tap(maps, R.id.map_retrieval);
        RetrievalActivity retrieval = next(maps, RetrievalActivity.class);
        MapView map = retrieval.findViewById(R.id.retrieval_mapview);
        tap(retrieval, R.id.retrieval_express);
        ExpressWayActivity anyCity = next(retrieval, ExpressWayActivity.class);
        ((EditText) anyCity.findViewById(R.id.express_way_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入感兴趣的内容!", ShadowToast.getTextOfLatestToast());
        anyCity.finish();
        back(retrieval, anyCity);
        tap(retrieval, R.id.retrieval_city);
        CitiesActivity cities = next(retrieval, CitiesActivity.class);
        GridView hot = cities.findViewById(R.id.city_header_grid);
        tap(hot.getChildAt(1).findViewById(R.id.item_hot_city));
        back(retrieval, cities);
        assertTrue(waitFor(() -> markers(map).size() == 3));
        // The map centre is read by reflection from BaiduMap's target field, and its latitude must
        // be within 0.01 of 31.23 after the city is chosen.
        assertEquals(31.23, ((LatLng) field(BaiduMap.class, "target").get(map.getMap())).latitude, 0.01);

        tap(retrieval, R.id.retrieval_search);
        PreciseSearchActivity filter = next(retrieval, PreciseSearchActivity.class);
        choose(filter, R.id.precise_search_orientation_container, 2);
        tap(filter, R.id.precise_search_filter);
        back(retrieval, filter);
        // Orientation item 2 narrows the three markers to two.
        assertTrue(waitFor(() -> markers(map).size() == 2));

        tap(retrieval, R.id.retrieval_express);
        ExpressWayActivity highways = next(retrieval, ExpressWayActivity.class);
        final ListView roads = highways.findViewById(R.id.express_way_list);
        assertTrue(waitFor(() -> Arrays.asList("京沪高速", "沪昆高速", "沈海高速").equals(texts(roads, R.id.i_express_way_tv))));
        // The adapter position is one ahead of the listed names, because of a header row: position
        // 2 is the second name, 沪昆高速.
        roads.performItemClick(null, 2, 2);
        back(retrieval, highways);
        assertEquals("沪昆高速", text(retrieval, R.id.retrieval_express));
        assertTrue(waitFor(() -> markers(map).size() == 1));
        openMarker(retrieval, map, 0, "沪昆高速松江单立柱", 14);
    }

    @Test
    public void locateByNumber() throws Exception {
        MediaMapActivity maps = mediaMap();
        tap(maps, R.id.map_location);
        LocationActivity locate = next(maps, LocationActivity.class);
        MapView map = locate.findViewById(R.id.location_mapview);
        tap(locate, R.id.location_search);
        assertEquals("请输入编号!", ShadowToast.getTextOfLatestToast());
        ((EditText) locate.findViewById(R.id.location_keywords)).setText("XX0001");
        tap(locate, R.id.location_search);
        assertTrue(waitFor(() -> "暂无媒体数据".equals(ShadowToast.getTextOfLatestToast())));
        // JSONObject.put returns the previous value, which is kept so that row 13's longitude can
        // be restored after the search.
        Object longitude = table("purchases").getJSONObject(13).put("longitude", "");
        ((EditText) locate.findViewById(R.id.location_keywords)).setText("SH001");
        tap(locate, R.id.location_search);
        // The billboard whose longitude was blanked gets no marker, leaving two.
        assertTrue("SH0014 has no coordinates", waitFor(() -> markers(map).size() == 2));
        table("purchases").getJSONObject(13).put("longitude", longitude);
        openMarker(locate, map, 0, "京沪高速安亭跨线桥", 15);
    }

    @Test
    public void detailLocateShowsTheBillboard() throws Exception {
        ProcurementActivity detail = DetailTest.detail();
        tap(detail, R.id.billboard_detail_locate);
        PurchaseInMapActivity inMap = next(detail, PurchaseInMapActivity.class);
        MapView map = inMap.findViewById(R.id.purchase_in_map_mapview);
        // Only the billboard being viewed is marked.
        assertEquals(1, markers(map).size());
        openMarker(inMap, map, 0, "绕城高速西南单立柱", 9);
    }
}
