/*
 * Checks the three ways to pick a city from Home (the located city, a hot city and the
 * alphabetical list with its side index) and that each choice returns to Home. The choice updates
 * the location label and reloads the monitor tab's list. openCities starts the picker from Home's
 * label. chosen hands the picker's result back to MainActivity, and touchLetter presses the side
 * bar at one letter slot. A second test covers a missing location and backing out, which must
 * leave the label empty.
 */
package com.ixririo.adspace.home;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.MainActivity;
import com.ixririo.adspace.activities.common.CitiesActivity;
import com.ixririo.adspace.fragments.IndexFragment;
import com.ixririo.adspace.fragments.MonitorFragment;
import com.ixririo.adspace.model.City;
import com.miteno.framework.view.pinnedsetionlistview.SideBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing a city from Home: the located city, a hot city, or the alphabetical list with its side index. */
public class CitiesTest extends HomeBase {

    /**
     * The picker must be started for result with IndexFragment.CITY_REQ; it is then built from
     * that same intent.
     */
    static CitiesActivity openCities(MainActivity main) {
        tap(main.findViewById(R.id.index_loc));
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(IndexFragment.CITY_REQ, asked.requestCode);
        return Robolectric.buildActivity(CitiesActivity.class, asked.intent).setup().get();
    }

    /**
     * The result is delivered to main for its earlier request, so Home handles it as a real
     * return; the picked name comes from the CITY extra.
     */
    static String chosen(MainActivity main, CitiesActivity cities) {
        assertTrue(cities.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cities).getResultCode());
        Intent result = shadowOf(cities).getResultIntent();
        shadowOf(main).receiveResult(new Intent(main, CitiesActivity.class), Activity.RESULT_OK, result);
        return result.getStringExtra(CitiesActivity.CITY);
    }

    /**
     * The bar is split into 27 equal slots; for index 19 on a 540-pixel bar, y = 19.5 × 540 / 27 =
     * 390, the middle of the 20th slot.
     */
    static void touchLetter(SideBar bar, int index) {
        long t = SystemClock.uptimeMillis();
        float y = (index + 0.5f) * bar.getHeight() / 27;
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
    }

    @Test
    public void locatedHotAndListedCitiesReturnToHome() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The startup dialog is dismissed with its negative button before any tab is used.
        assertTrue(waitFor(() -> customDialog() != null));
        customDialog().findViewById(com.miteno.framework.R.id.custom_dialog_negative).performClick();
        // Visiting tab 2 creates the monitor list, which is kept to check later reloads; tab 0
        // then returns to Home.
        main.mGroup.getChildAt(2).performClick();
        final ListView monitored = list(fragment(main, MonitorFragment.class).getView(), R.id.list);
        main.mGroup.getChildAt(0).performClick();
        answerAll();
        TextView label = main.findViewById(R.id.index_loc);

        CitiesActivity cities = openCities(main);
        TextView located = cities.findViewById(R.id.city_header_loc);
        assertEquals("郑州市", located.getText().toString());
        located.performClick();
        assertEquals("郑州市", chosen(main, cities));
        // The label drops the trailing 市 of the returned name; a name without it is shown as is.
        assertEquals("郑州", label.getText().toString());
        answerAll();

        cities = openCities(main);
        GridView hot = cities.findViewById(R.id.city_header_grid);
        // The hot grid holds 9 cities; position 0 is the one returned below.
        assertEquals(9, hot.getCount());
        hot.getAdapter().getView(0, null, hot).findViewById(R.id.item_hot_city).performClick();
        assertEquals("北京市", chosen(main, cities));
        assertEquals("北京", label.getText().toString());
        // Changing city reloads the monitor list, which shows two rows for that city.
        assertTrue(waitFor(() -> monitored.getCount() == 2
                && texts(monitored, R.id.item_billboard_location).equals(Arrays.asList("路段：北京-北京", "路段：北京-北京"))));

        cities = openCities(main);
        ListView all = cities.findViewById(R.id.cities_list);
        // Position 1 is the "A" section entry and position 2 its first city, so sections and
        // cities share one list.
        assertEquals(1 + 168 + 22, all.getCount());
        assertEquals("A", ((City) all.getItemAtPosition(1)).getName());
        assertEquals("安庆", ((City) all.getItemAtPosition(2)).getName());
        SideBar bar = cities.findViewById(R.id.cities_sidebar);
        // Touching the side bar scrolls the list to that letter's section and shows the letter in
        // cities_indic.
        touchLetter(bar, 19);
        settle(200);
        assertEquals("S", text(cities, R.id.cities_indic));
        int first = all.getFirstVisiblePosition();
        assertEquals("S", ((City) all.getItemAtPosition(first)).getName());
        // Two rows into the S section, the list is drawn, then tapped near its top edge; that tap
        // must not pick a city.
        all.setSelection(first + 2);
        settle(200);
        draw(cities);
        long t = SystemClock.uptimeMillis();
        all.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 5, 0));
        all.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 5, 0));
        settle(300);
        assertFalse(cities.isFinishing());
        // A click on position first + 3 picks a city and finishes the picker.
        all.performItemClick(null, first + 3, first + 3);
        assertEquals("上海", chosen(main, cities));
        assertEquals("上海", label.getText().toString());
        assertTrue(waitFor(() -> texts(monitored, R.id.item_billboard_location).equals(Arrays.asList("路段：上海-上海", "路段：上海-上海"))));
    }

    @Test
    public void noLocationYetAndBackingOutLeaveTheCityAsItWas() throws Exception {
        // With no location known yet, the header shows the no-location text, and tapping it only
        // toasts a failure.
        Activity caller = host();
        CitiesActivity.startForResult(caller, IndexFragment.CITY_REQ);
        CitiesActivity cities = next(caller, CitiesActivity.class);
        TextView located = cities.findViewById(R.id.city_header_loc);
        assertEquals("暂无定位", located.getText().toString());
        located.performClick();
        assertEquals("定位失败", ShadowToast.getTextOfLatestToast());
        assertFalse(cities.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(waitFor(() -> customDialog() != null));
        customDialog().findViewById(com.miteno.framework.R.id.custom_dialog_negative).performClick();
        cities = openCities(main);
        // Backing out cancels; the label stays empty.
        cities.onBackPressed();
        assertTrue(cities.isFinishing());
        shadowOf(main).receiveResult(new Intent(main, CitiesActivity.class), Activity.RESULT_CANCELED, shadowOf(cities).getResultIntent());
        assertEquals("", text(main, R.id.index_loc));
    }
}
