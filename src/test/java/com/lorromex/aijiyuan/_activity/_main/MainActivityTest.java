/*
 * Checks the main screen. Starting it saves the city and weather strings to preferences. The five
 * bottom tabs take icon URLs from preferences and switch the pager, and gray mode gives the window
 * a hardware layer. The convenience tab renders a banner, weather and a service list whose entries
 * open a web page. Icons are read back through the tag the image loader leaves on the icon view,
 * and list rows are found by their text.
 */
package com.lorromex.aijiyuan._activity._main;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lorromex.aijiyuan.AppTest;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._web.WebActivity;
import com.lorromex.aijiyuan._fragment._convenient.ConvenientFragment;
import com.wrq.library.util.PreferenceUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Main shell (ST5) and the convenience tab (CV1).
 */
public class MainActivityTest extends AppTest {

    @Test
    public void startWritesTheWeatherOfTheCity() {
        start(MainActivity.class, new Intent());
        // City and weather come from the backend's seeded data; the details string is checked only
        // for its high-temperature part.
        assertEquals("济源", PreferenceUtils.get("cityLocation", ""));
        assertEquals("济源 晴 12℃", PreferenceUtils.get("WEATHER", ""));
        assertTrue(PreferenceUtils.get("WEATHER_DETAILS", "").contains("高温 14℃"));
    }

    @Test
    public void tabsSwitchAndShowTheThemeAndGrayMode() {
        // Themed icon URLs must be in preferences before start, since the tab bar reads them while
        // it is built.
        PreferenceUtils.put("bottom1_check", "themed-home.png");
        PreferenceUtils.put("bottom4", "themed-convenient.png");
        PreferenceUtils.put("GRAY_MODULE", true);
        MainActivity main = start(MainActivity.class, new Intent());
        ViewPager pager = main.findViewById(R.id.main_pager);
        LinearLayout tabs = main.findViewById(R.id.main_tabs);
        assertEquals(5, tabs.getChildCount());
        assertEquals("themed-home.png", icon(tabs, 0));
        assertEquals("themed-convenient.png", icon(tabs, 3));
        tabs.getChildAt(3).performClick();
        assertEquals(3, pager.getCurrentItem());
        // Once tab 0 is no longer selected, its icon view carries no loader URL, so its themed
        // checked-state icon is not kept after deselection.
        assertNull(icon(tabs, 0));
        assertTrue(tabs.getChildAt(3).isSelected());
        // Gray mode shows up only as the decor view's layer type, which is hardware when
        // GRAY_MODULE is true.
        assertEquals(View.LAYER_TYPE_HARDWARE, main.getWindow().getDecorView().getLayerType());
        // The static accessor must hand back the very pager the layout holds.
        assertEquals(pager, MainActivity.getViewPager());
    }

    /**
     * Returns the URL the image loader tagged on the tab's icon view, or null when nothing was
     * loaded into it.
     */
    private static Object icon(LinearLayout tabs, int index) {
        return tabs.getChildAt(index).findViewById(R.id.tab_icon).getTag(R.id.image_loader_url);
    }

    @Test
    public void convenienceTabShowsBannerWeatherAndServicesThatOpenTheirPage() {
        MainActivity main = start(MainActivity.class, new Intent());
        ((LinearLayout) main.findViewById(R.id.main_tabs)).getChildAt(3).performClick();
        // Idling lets the tab switch and the fragment's loads finish before its view tree is read.
        idle();
        View page = null;
        // The fragment is found by type; if none is attached, page stays null and the next lines
        // fail with a NullPointerException.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ConvenientFragment) {
                page = f.getView();
            }
        }
        String shown = texts(page);
        // The weather card shows the condition alone on one line, then city, condition and wind;
        // the full text dump is the failure message.
        assertTrue(shown, shown.contains("晴\n") && shown.contains("济源\n晴 北风2级"));
        assertTrue(shown, shown.contains("出行服务") && shown.contains("公交查询"));
        assertTrue(page.findViewById(R.id.bannerView).isShown());

        find(page, "公交查询").performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("公交查询", web.getStringExtra("title"));
        // startsWith allows the app to add further query parameters after the item id.
        assertTrue(web.getStringExtra("url").startsWith(backend.baseUrl() + "api/page/convenient?itemId=1"));

        find(page, "出行服务").performClick();
        // Clicking the section heading starts no activity; only the service entries open a page.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** The list row showing this text. */
    private static View find(View root, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View v = found.get(0);
        // Climbs from the matched text view until its parent is the RecyclerView, so the click
        // lands on the row that holds the adapter's listener; no match makes get(0) throw, and a
        // view with no RecyclerView ancestor ends in a NullPointerException.
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }
}
