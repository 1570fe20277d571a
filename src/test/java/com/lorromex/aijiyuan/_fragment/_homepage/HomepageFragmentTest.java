/*
 * Tests for the home tab, run against MainActivity. Each test calls home() to start a fresh
 * activity and find the HomepageFragment's view, then drives taps through click(). Opened screens
 * are read back from the Robolectric shadow of that activity. Tests that swap a backend route
 * handler save the original first and put it back in a finally block. That way a failed assertion
 * cannot leave the failing handler in place for later tests.
 */
package com.lorromex.aijiyuan._fragment._homepage;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorromex.aijiyuan.AppTest;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._atlas.AtlasFragment;
import com.lorromex.aijiyuan._activity._auth._influencer.InfluencerActivity;
import com.lorromex.aijiyuan._activity._celebrity.CelebrityFragment;
import com.lorromex.aijiyuan._activity._community._activity.ActivityFragment;
import com.lorromex.aijiyuan._activity._community._content.ContentFragment;
import com.lorromex.aijiyuan._activity._login.LoginActivity;
import com.lorromex.aijiyuan._activity._main.MainActivity;
import com.lorromex.aijiyuan._activity._news.NewsFragment;
import com.lorromex.aijiyuan._activity._news._fuse.FuseNewsFragment;
import com.lorromex.aijiyuan._activity._news._fuse._type.FuseTypeFragment;
import com.lorromex.aijiyuan._activity._news._recommend.RecommendUserFragment;
import com.lorromex.aijiyuan._activity._podcast.PodcastFragment;
import com.lorromex.aijiyuan._activity._publish._text.PublishTextActivity;
import com.lorromex.aijiyuan._activity._search._input.SearchInputActivity;
import com.lorromex.aijiyuan._activity._video._all.ShortVideoFragment;
import com.lorromex.aijiyuan._activity._video._record.VideoRecordActivity;
import com.lorromex.aijiyuan._activity._web.WebActivity;
import com.lorromex.aijiyuan._fragment._goods.GoodsListFragment;
import com.lorromex.aijiyuan._fragment._politics.PoliticsFragment;
import com.lorromex.aijiyuan._fragment._visual.VisualFragment;
import com.lorromex.aijiyuan._fragment._web.WebFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home tab: category pages (ST6), notices into search (ST7), reporter link (ST8), publish menu (ST9).
 */
public class HomepageFragmentTest extends AppTest {

    /**
     * Reassigned on every home() call, so next() and the intent checks always read the most
     * recently started activity; home() must run before either.
     */
    private MainActivity main;

    /**
     * Starts a new MainActivity and returns the view of the first HomepageFragment among its
     * fragments. If none is attached it throws an AssertionError, so the test fails here instead
     * of getting a null view.
     */
    private View home() {
        main = start(MainActivity.class, new Intent());
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomepageFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no home page");
    }

    /**
     * Idling after the click lets posted work, dialogs and started activities settle before the
     * caller asserts on them.
     */
    private static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * Takes the next started intent off the activity shadow's queue, so each call consumes it.
     * Returns that intent's class name, or null when nothing was started; for example, a tap that
     * requires login yields LoginActivity's name.
     */
    private String next() {
        Intent intent = shadowOf(main).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void categoriesBuildEveryPageClassAndOpenOnTheSecond() {
        View home = home();
        ViewPager pager = home.findViewById(R.id.view_pager);
        assertEquals(16, pager.getAdapter().getCount());
        // The pager opens on index 1, the second page, not the first.
        assertEquals(1, pager.getCurrentItem());
        // The order must match the adapter positions. FuseNewsFragment sits at positions 1, 2 and
        // 12, so one page class can serve several categories.
        Class<?>[] expected = {NewsFragment.class, FuseNewsFragment.class, FuseNewsFragment.class, ShortVideoFragment.class,
                PoliticsFragment.class, RecommendUserFragment.class, AtlasFragment.class, VisualFragment.class,
                ActivityFragment.class, ContentFragment.class, CelebrityFragment.class, FuseTypeFragment.class,
                FuseNewsFragment.class, GoodsListFragment.class, PodcastFragment.class, WebFragment.class};
        for (int i = 0; i < expected.length; i++) {
            // getItem is asked for the fragment at each position, and only its class is compared.
            assertEquals(expected[i], ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i).getClass());
        }
        assertTrue(texts(home.findViewById(R.id.rv_category)).startsWith("愚公号\n推荐\n视频"));
        // The reporter icon shows on the opening page and hides once the pager moves to index 3.
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_reporter).getVisibility());
        pager.setCurrentItem(3);
        assertEquals(View.GONE, home.findViewById(R.id.iv_reporter).getVisibility());
    }

    @Test
    public void aCategoryOfAnUnknownPageClassGetsNeitherTabNorPage() {
        // Sets state 1 on the category whose pageName is "旧版" before the screen loads. Both counts
        // stay at 16, so that category must be dropped from the tab list and the pager alike,
        // keeping the two in step.
        backend.store().find("categories", "pageName", "旧版").addProperty("state", 1);
        View home = home();
        assertEquals(16, ((ViewPager) home.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertEquals(16, ((RecyclerView) home.findViewById(R.id.rv_category)).getAdapter().getItemCount());
    }

    @Test
    public void failedCategoriesShowTheRetryViewWhichReloads() {
        Router router = backend.router();
        // The original handler is kept so it can be restored both before the retry and in the
        // finally block.
        Router.Handler categories = router.handler("getCategories");
        // Installed before home(), so the very first category load fails and its message is
        // expected as a toast.
        router.post("getCategories", req -> {
            throw new Router.ApiError(500, "服务器繁忙");
        });
        try {
            View home = home();
            assertEquals(View.VISIBLE, home.findViewById(R.id.viewError).getVisibility());
            assertEquals("服务器繁忙", ShadowToast.getTextOfLatestToast());
            // Restored before the tap on the error view, so the reload succeeds: the error view
            // goes away and the 16 pages appear.
            router.post("getCategories", categories);
            click(home.findViewById(R.id.viewError));
            assertEquals(View.GONE, home.findViewById(R.id.viewError).getVisibility());
            assertEquals(16, ((ViewPager) home.findViewById(R.id.view_pager)).getAdapter().getCount());
        } finally {
            // Runs even when an assertion above fails.
            router.post("getCategories", categories);
        }
    }

    @Test
    public void noticeOpensSearchAndAFailedFetchShowsTheFixedNotice() {
        View home = home();
        // The notice marquee is a TextSwitcher; getCurrentView gives the notice currently shown.
        TextView notice = (TextView) ((android.widget.TextSwitcher) home.findViewById(R.id.view_marquee)).getCurrentView();
        assertEquals("济源市政府常务会议召开", notice.getText().toString());
        click(home.findViewById(R.id.view_search));
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchInputActivity.class.getName(), search.getComponent().getClassName());
        // The notice on screen is handed to the search screen as its keyword extra.
        assertEquals("济源市政府常务会议召开", search.getStringExtra("keyword"));

        Router.Handler notices = backend.router().handler("getNotices");
        // With getNotices failing, a second home() starts a new MainActivity, and its marquee
        // falls back to a fixed text.
        backend.router().post("getNotices", req -> {
            throw new Router.ApiError(500, "服务器繁忙");
        });
        try {
            View again = home();
            TextView fixed = (TextView) ((android.widget.TextSwitcher) again.findViewById(R.id.view_marquee)).getCurrentView();
            assertEquals("党政要闻", fixed.getText().toString());
        } finally {
            backend.router().post("getNotices", notices);
        }
    }

    @Test
    public void reporterLinkNeedsLogin() {
        View home = home();
        click(home.findViewById(R.id.iv_reporter));
        assertEquals(LoginActivity.class.getName(), next());
        signIn("13800000002");
        click(home.findViewById(R.id.iv_reporter));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // startsWith lets the link carry further query parameters after linkId=1.
        assertTrue(web.getStringExtra("url").startsWith(backend.baseUrl() + "api/page/link?linkId=1"));
    }

    /**
     * Taps the publish menu and returns the view with the given id from the latest dialog. The
     * user must already be signed in, because without sign-in the tap opens login and no menu
     * dialog appears.
     */
    private View menuItem(View home, int id) {
        click(home.findViewById(R.id.menu));
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    @Test
    public void publishMenuChecksLoginCertificationAndPermissions() {
        View home = home();
        click(home.findViewById(R.id.menu));
        // Without sign-in, the menu tap opens login instead of the menu.
        assertEquals(LoginActivity.class.getName(), next());

        signIn("13800000002");
        // For this account the interrogation entry shows a certification prompt, and its positive
        // button leads to InfluencerActivity.
        click(menuItem(home, R.id.tvInterrogation));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("暂无权限，\n去进行大V认证？", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        click(ask.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(InfluencerActivity.class.getName(), next());

        click(menuItem(home, R.id.tvWords));
        Intent words = shadowOf(main).getNextStartedActivity();
        assertEquals(PublishTextActivity.class.getName(), words.getComponent().getClassName());
        // The text entry opens PublishTextActivity with flag 2; the interrogation entry for the
        // other account uses flag 1.
        assertEquals(2, words.getIntExtra("flag", 0));

        click(menuItem(home, R.id.tvVideo));
        // Simulates a refusal by passing -1, PERMISSION_DENIED, for both requested permissions
        // back to the activity. The activity answers with a toast asking for camera and audio.
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode,
                shadowOf(main).getLastRequestedPermission().requestedPermissions, new int[]{-1, -1});
        assertEquals("拍摄视频需要相机和音频权限，请允许！", ShadowToast.getTextOfLatestToast());
        // Once both permissions are granted, the same video entry opens the recorder without
        // asking.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        click(menuItem(home, R.id.tvVideo));
        Intent record = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoRecordActivity.class.getName(), record.getComponent().getClassName());

        // After switching accounts, the interrogation entry skips the certification prompt and
        // opens PublishTextActivity with flag 1.
        signIn("13800000001");
        click(menuItem(home, R.id.tvInterrogation));
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(PublishTextActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(1, article.getIntExtra("flag", 0));
    }
}
