/*
 * Drives the launch flow under Robolectric: a first StartActivity shows a four-page welcome pager,
 * and its visible enter button finishes it and yields the Intent that builds MainActivity. The
 * home list and the three other tabs are then waited on and screenshotted. A later StartActivity
 * in the same test must skip the pager and leave by itself as a splash, which relies on the enter
 * taken before. The second test recreates the activity on the last page.
 */
package com.ixririo.adspace;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.ixririo.adspace.activities.MainActivity;
import com.ixririo.adspace.activities.StartActivity;
import com.ixririo.adspace.fragments.WelFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: StartActivity as the launcher starts it, into MainActivity and its four tabs, with a screenshot of each screen. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

    @Test
    public void firstRunWelcomePagesThenSplashIntoMainAndItsTabs() throws Exception {
        final StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ViewPager pager = start.findViewById(R.id.as_pager);
        assertEquals(4, pager.getAdapter().getCount());
        View enter = null;
        for (int i = 0; i < 4; i++) {
            // Passing false skips the smooth scroll, so the page is in place without an animation
            // before its screenshot.
            pager.setCurrentItem(i, false);
            settle(100);
            screenshot(start, "start-welcome-" + (i + 1));
        }
        // Keeps the welcome fragment whose enter button is showing; the click below needs such a
        // button to exist.
        for (Fragment f : start.getSupportFragmentManager().getFragments()) {
            View button = f.getView().findViewById(R.id.wel_enter_app);
            if (f instanceof WelFragment && button.getVisibility() == View.VISIBLE) enter = button;
        }
        enter.performClick();
        assertTrue(start.isFinishing());
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // The Intent StartActivity started is passed on, so MainActivity is built with what a real
        // launch would give it.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        final ListView home = list(main.getWindow().getDecorView(), R.id.index_list);
        // News has arrived once the list holds rows beyond its header and footer views.
        assertTrue("home news", waitFor(() -> home.getCount() > home.getHeaderViewsCount() + home.getFooterViewsCount()));
        assertTrue("freeway and options cached", waitFor(() -> ADSpaceApplication.getInstance().getFreewayResponse() != null
                && ADSpaceApplication.getInstance().getOptionsResponse() != null));
        screenshot(main, "main-home");
        String[] tabs = {"purchase", "monitor", "mine"};
        // Children 1 to 3 of the group follow home, and tabs[i - 1] names each, so i = 3 is mine.
        for (int i = 1; i < 4; i++) {
            main.mGroup.getChildAt(i).performClick();
            if (i < 3) {
                // The fragment at index i is taken as the one for tab i; purchase and monitor each
                // show a list that must fill, while mine has none and only gets time to draw.
                final View tab = main.getSupportFragmentManager().getFragments().get(i).getView();
                final ListView list = list(tab, R.id.list);
                assertTrue(tabs[i - 1], waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0));
            } else {
                settle(300);
            }
            screenshot(main, "main-" + tabs[i - 1]);
        }
        assertEquals(View.GONE, main.findViewById(R.id.main_message_count).getVisibility());
        // The first back press must leave the activity running, and only the second finishes it.
        main.onBackPressed();
        assertTrue(!main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());

        // Because the welcome pager was left through enter above, this launch hides the pager and
        // starts the next screen on its own within 1600 ms of looper time.
        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.as_pager).getVisibility());
        screenshot(again, "start-splash");
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertNotNull(shadowOf(again).getNextStartedActivity());
        assertTrue(again.isFinishing());
    }

    @Test
    public void welcomePagesKeepTheirPictureAndEnterWhenTheScreenIsRebuilt() throws Exception {
        // Moving to the last page before recreate puts the visible enter button in the rebuilt
        // state; fragments without a view are skipped, but each with one must still show its
        // picture.
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        ((ViewPager) controller.get().findViewById(R.id.as_pager)).setCurrentItem(3, false);
        settle(100);
        StartActivity start = controller.recreate().get();
        settle(100);
        View enter = null;
        for (Fragment f : start.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof WelFragment) || f.getView() == null) continue;
            assertNotNull(((ImageView) f.getView().findViewById(R.id.wel_img)).getDrawable());
            if (f.getView().findViewById(R.id.wel_enter_app).getVisibility() == View.VISIBLE) enter = f.getView().findViewById(R.id.wel_enter_app);
        }
        enter.performClick();
        assertTrue(start.isFinishing());
    }
}
