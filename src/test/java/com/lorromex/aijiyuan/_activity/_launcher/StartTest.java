/*
 * Robolectric tests of the launcher screen: the splash with its countdown, a tap on the splash
 * image, deep links and the first-run guide. Each test builds a launcher intent with `launch`,
 * moves the main looper on in simulated seconds with `countDown`, and reads the next started
 * screen with `next`. Stored preferences steer the flow, above all "guide", which is set to false
 * before each test that expects the main screen. Permissions are granted in `grant` before every
 * test, and the `backend` from `AppTest` holds the theme, launcher and link data.
 */
package com.lorromex.aijiyuan._activity._launcher;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.lorromex.aijiyuan.AppTest;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._guide.GuideActivity;
import com.lorromex.aijiyuan._activity._main.MainActivity;
import com.lorromex.aijiyuan._activity._web.WebActivity;
import com.wrq.library.util.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Start jobs: splash (ST1), splash tap (ST2), deep link (ST3), first-run guide (ST4).
 */
public class StartTest extends AppTest {

    /**
     * Set in `grant` before each test and reused there to reach the shadow application.
     */
    private Application app;

    @Before
    public void grant() {
        app = RuntimeEnvironment.getApplication();
        // Grants the storage and phone-state permissions up front, so the launcher sees them as
        // already held in every test.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * A null `data` gives a plain launch from the home screen, while a `Uri` turns the same intent
     * into a deep link.
     */
    private LauncherActivity launch(Uri data) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setData(data);
        return start(LauncherActivity.class, intent);
    }

    private void countDown(int seconds) {
        // Runs every main-looper task due within the simulated span, so countdown ticks posted
        // with a delay fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Robolectric's `getNextStartedActivity` takes the intent off the queue. A later call
     * therefore sees only screens started afterwards, which lets the tests prove that nothing more
     * opened.
     */
    private String next(LauncherActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void splashStoresTheThemeAndCountsDownIntoTheMainScreen() {
        PreferenceUtils.put("guide", false);
        LauncherActivity activity = launch(null);
        // The label starts at five seconds, reads three after two simulated seconds, and after
        // four more (six in all) the main screen has opened.
        assertEquals("跳过|5s", ((TextView) activity.findViewById(R.id.tv_skip)).getText().toString());
        assertEquals(backend.baseUrl() + "static/launch.png", PreferenceUtils.get("launcherImg", ""));
        assertEquals(backend.baseUrl() + "static/tab1.png", PreferenceUtils.get("bottom1", ""));
        assertEquals(backend.baseUrl() + "static/top_nav.png", PreferenceUtils.get("topNav", ""));
        countDown(2);
        assertEquals("跳过|3s", ((TextView) activity.findViewById(R.id.tv_skip)).getText().toString());
        assertNull(next(activity));
        countDown(4);
        assertEquals(MainActivity.class.getName(), next(activity));
    }

    @Test
    public void noThemeClearsTheStoredOneAndAFailedFetchShowsTheCachedImage() {
        PreferenceUtils.put("bottom1", "old");
        backend.store().all("themes").clear();
        launch(null);
        // With no theme on the backend, the stored tab image is reset to empty and the gray mode
        // is stored as false; the defaults passed to `get` differ from those results, so the
        // asserts can tell them apart.
        assertEquals("", PreferenceUtils.get("bottom1", "x"));
        assertEquals(false, PreferenceUtils.get("GRAY_MODULE", true));

        backend.store().all("launchers").clear();
        PreferenceUtils.put("launcherImg", "cached.png");
        LauncherActivity again = launch(null);
        // With no launcher record, the image view is tagged with the URL cached from an earlier
        // run.
        assertEquals("cached.png", again.findViewById(R.id.iv_launcher).getTag(R.id.image_loader_url));
    }

    @Test
    public void skipOpensTheMainScreenAtOnce() {
        PreferenceUtils.put("guide", false);
        LauncherActivity activity = launch(null);
        activity.findViewById(R.id.tv_skip).performClick();
        idle();
        assertEquals(MainActivity.class.getName(), next(activity));
        // After a skip, six more seconds start nothing, so the countdown cannot open the main
        // screen a second time.
        countDown(6);
        assertNull(next(activity));
    }

    @Test
    public void tappingTheSplashOpensItsPageAndStopsTheCountdown() {
        PreferenceUtils.put("guide", false);
        LauncherActivity activity = launch(null);
        activity.findViewById(R.id.iv_launcher).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(backend.baseUrl() + "api/page/link?linkId=4", web.getStringExtra("url"));
        // Once the splash page has opened, the countdown no longer starts any screen.
        countDown(6);
        assertNull(next(activity));
    }

    @Test
    public void deepLinkOpensTheResolvedPage() {
        PreferenceUtils.put("guide", false);
        // The shared link carries an extra `source` parameter; the page opened has it removed and
        // keeps only `linkId`.
        String shared = backend.baseUrl() + "api/page/link?linkId=4&source=dxrm_avtivity_from_app";
        LauncherActivity activity = launch(Uri.parse("aijiyuan://open?redirectUrl=" + Uri.encode(shared)));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(backend.baseUrl() + "api/page/link?linkId=4", web.getStringExtra("url"));

        // A redirect to a host outside the backend shows the expired-link toast and starts
        // nothing.
        LauncherActivity broken = launch(Uri.parse("aijiyuan://open?redirectUrl=" + Uri.encode("https://elsewhere.example/x")));
        assertEquals("链接已失效", ShadowToast.getTextOfLatestToast());
        assertNull(next(broken));
    }

    @Test
    public void firstRunShowsTheGuideWhichEndsInTheMainScreen() {
        // No "guide" value is stored here, so the countdown ends in the guide instead of the main
        // screen.
        LauncherActivity activity = launch(null);
        countDown(6);
        assertEquals(GuideActivity.class.getName(), next(activity));

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        androidx.viewpager.widget.ViewPager pager = guide.findViewById(R.id.view_pager);
        int[] nextButtons = {R.id.iv_interest, R.id.iv_reading, R.id.iv_publish, R.id.iv_video, R.id.iv_message};
        // Each of the five buttons moves the pager on by one page, so after the button at index i
        // the current page is i + 1, ending on page 5.
        for (int i = 0; i < nextButtons.length; i++) {
            guide.findViewById(nextButtons[i]).performClick();
            assertEquals(i + 1, pager.getCurrentItem());
        }
        guide.findViewById(R.id.tv_enter).performClick();
        // Entering stores "guide" as false, so later launches go straight to the main screen.
        assertEquals(false, PreferenceUtils.get("guide", true));
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }
}
