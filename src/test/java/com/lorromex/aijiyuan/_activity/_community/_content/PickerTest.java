/*
 * Checks the location and reporter pickers, which hand back the choice by posting it on the
 * default EventBus and then finishing. The test instance registers as a subscriber around each
 * test and records every event in posted. Place search is answered by ShadowPoiSearch, whose
 * KEYWORDS list records each query string sent. Both lists start empty in each test, so their
 * contents show exactly what one screen searched for and posted.
 */
package com.lorromex.aijiyuan._activity._community._content;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._community.CommunityTest;
import com.lorromex.aijiyuan._activity._community._content._location.LocationActivity;
import com.lorromex.aijiyuan._activity._community._content._reporter.ReporterActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** CM5 choose a location and CM6 choose a reporter: both hand the choice back on EventBus. */
@Config(shadows = ShadowPoiSearch.class, instrumentedPackages = "com.amap.api.services.poisearch")
public class PickerTest extends CommunityTest {

    /**
     * Events in arrival order; index 0 is read as the picker's choice.
     */
    private final List<Object> posted = new ArrayList<>();

    /**
     * Takes Object, so PoiItem, PersonItem and the plain no-location string are all caught.
     */
    @Subscribe
    public void on(Object event) {
        posted.add(event);
    }

    @Before
    public void listen() {
        EventBus.getDefault().register(this);
        // KEYWORDS is static and outlives a test, so it is cleared before each one.
        ShadowPoiSearch.KEYWORDS.clear();
    }

    @After
    public void stop() {
        // Unregistering keeps this instance from staying on the default bus into later tests.
        EventBus.getDefault().unregister(this);
    }

    private LocationActivity location(String keyWord) {
        return open(LocationActivity.class, () -> LocationActivity.start(caller(), keyWord));
    }

    @Test
    public void placeSearchListsPlacesAndPostsTheChosenOne() {
        LocationActivity activity = location("济源市");
        // Opening the screen runs one search with the keyword that was passed in.
        assertEquals("[济源市]", ShadowPoiSearch.KEYWORDS.toString());
        // Rows join city, district and name. The no-location row sits at position 0, so place rows
        // start at 1.
        assertTrue(texts(activity.getWindow().getDecorView()).contains("不显示位置\n济源市济源市济源市民中心\n济源市济源市王屋山景区"));
        ((EditText) activity.findViewById(R.id.et_keyword)).setText("王屋");
        // Typing runs a new search; idle() delivers the result that the shadow posts to the main
        // looper.
        idle();
        assertEquals("[济源市, 王屋]", ShadowPoiSearch.KEYWORDS.toString());
        clickRow((RecyclerView) activity.findViewById(R.id.recyclerView), 1);
        assertEquals("王屋山景区", ((PoiItem) posted.get(0)).getTitle());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noLocationAndEmptySearch() {
        // A null keyword is searched as an empty string, which is the first entry in KEYWORDS
        // below.
        LocationActivity activity = location(null);
        ((EditText) activity.findViewById(R.id.et_keyword)).setText("小浪底");
        ((EditText) activity.findViewById(R.id.et_keyword)).setText("");
        // Clearing the field shows the prompt toast and, as KEYWORDS shows, sends no search for
        // the empty text.
        assertEquals("请输入搜索关键字", toast());
        assertEquals("[, 小浪底]", ShadowPoiSearch.KEYWORDS.toString());
        click(activity.findViewById(R.id.tv_btn));
        // The no-location button posts the plain string Not Address.
        assertEquals("[Not Address]", posted.toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reporterListPostsTheChosenReporter() {
        ReporterActivity activity = open(ReporterActivity.class, () -> ReporterActivity.start(caller()));
        String shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("王记者\n时政新闻\n李记者\n民生热点\n赵记者\n文体旅游"));
        clickRow((RecyclerView) activity.findViewById(R.id.recyclerView), 1);
        // Row 1 is the second reporter, whose id is 1402.
        assertEquals("1402", ((PersonItem) posted.get(0)).getPersonId());
        assertTrue(activity.isFinishing());
    }
}
