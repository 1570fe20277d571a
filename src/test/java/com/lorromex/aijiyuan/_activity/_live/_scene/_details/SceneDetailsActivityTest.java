/*
 * Tests of the scene live screen for scene "11": the signed live and recorded stream URLs, the
 * visit counter, sharing, the news feed with its seat list, and the chat, whose posting needs a
 * login and a length check. `open` picks live (type 1) or playback (type 2). `assertSigned` checks
 * a URL's path and its `wsSecret` against `SignUtils.sign`. `chatPage` finds the fragment whose
 * child fragment manager holds the comment dialog.
 */
package com.lorromex.aijiyuan._activity._live._scene._details;

import com.lorromex.aijiyuan.AppTest;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._login.LoginActivity;
import com.wrq.library.tools.SignUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Store;

import static com.lorromex.aijiyuan._activity._live.Rows.commentDialog;
import static com.lorromex.aijiyuan._activity._live.Rows.row;
import static com.lorromex.aijiyuan._activity._live.Rows.sendComment;
import static com.lorromex.aijiyuan._activity._live.Rows.shareText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SceneDetailsActivityTest extends AppTest {

    private SceneDetailsActivity open(int type) {
        return start(SceneDetailsActivity.class, new Intent().putExtra("liveId", "11").putExtra("type", type));
    }

    /**
     * Checks the path, then rebuilds the signature from the path without its first segment. For
     * "/live/scene/marathon/start.m3u8", `indexOf('/', 1)` is 5, so "/scene/marathon/start.m3u8"
     * is signed together with the key prefix and the URL's own `wsTime`.
     */
    private static void assertSigned(String playUrl, String path) {
        Uri url = Uri.parse(playUrl);
        assertEquals(path, url.getPath());
        String endUri = path.substring(path.indexOf('/', 1));
        assertEquals(SignUtils.sign("YOUR_CDN_AUTH_KEY" + endUri + url.getQueryParameter("wsTime")), url.getQueryParameter("wsSecret"));
    }

    /** LV6: live plays the main seat's signed stream, playback its recording; each visit counts; share. */
    @Test
    public void livePlaysTheMainSeatAndPlaybackItsRecording() {
        SceneDetailsActivity live = open(1);
        assertSigned(live.playUrl, "/live/scene/marathon/start.m3u8");
        assertSigned(open(2).playUrl, "/vod/scene/marathon/start.mp4");
        // Both opens above count as visits, and the stored play count reads 3202 afterwards.
        assertEquals(3202, Store.number(backend.store().find("scenes", "liveId", "11"), "playNum", 0));

        live.findViewById(R.id.iv_share).performClick();
        String text = shareText(live);
        assertTrue(text, text.startsWith("起点机位\n") && text.contains("/api/page/sceneLive?liveId=11"));
    }

    /** LV7: the live page shows the feed newest first under the seats; a seat tap switches the stream. */
    @Test
    public void feedShowsUnderTheSeatsAndASeatSwitchesTheStream() {
        SceneDetailsActivity activity = open(1);
        RecyclerView feed = activity.findViewById(R.id.rvMessage);
        // `row` lays the list out and fails the test if the headline is missing, before the full
        // text is compared.
        row(feed, "鸣枪瞬间");
        assertTrue(texts(feed).contains("鸣枪瞬间\n王记者\n2024-05-01 07:55:00\n起点已经聚集了上万名跑者。"));
        // The seat list is nested inside the feed list, so it is looked up under the feed's views.
        RecyclerView seats = feed.findViewById(R.id.rvRecommend);
        row(seats, "终点机位").performClick();
        idle();
        assertSigned(activity.playUrl, "/live/scene/marathon/finish.m3u8");
    }

    /** LV8: the chat shows the comments; posting needs a login and 1 to 150 characters, and is stored and shown. */
    @Test
    public void chatNeedsLoginAndChecksTheComment() {
        SceneDetailsActivity activity = open(1);
        activity.findViewById(R.id.rb_chat).performClick();
        idle();
        RecyclerView chat = activity.findViewById(R.id.recyclerview);
        assertTrue(texts(chat).contains("愚公后人\n2024-05-01 08:01:00\n加油！跑友们！"));

        // Without a session, the comment button opens the login screen instead of the dialog.
        activity.findViewById(R.id.tvComment).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        signIn("13800000001");
        idle();
        activity.findViewById(R.id.tvComment).performClick();
        idle();
        // The comment dialog is added to the chat page's child fragment manager, not the
        // activity's.
        FragmentManager fragments = chatPage(activity).getChildFragmentManager();
        commentDialog(fragments).listener.onSubmit("");
        assertEquals("评论不能为空！", ShadowToast.getTextOfLatestToast());
        // Builds 151 copies of one character, one over the 150 limit, by replacing the NUL chars
        // of a fresh array.
        commentDialog(fragments).listener.onSubmit(new String(new char[151]).replace('\0', '好'));
        assertEquals("留言内容过长~", ShadowToast.getTextOfLatestToast());
        sendComment(fragments, "终点见！");
        idle();
        List<JsonObject> stored = backend.store().where("liveComments", "content", "终点见！");
        // The comment is stored under person 1001, the account behind the number signed in above.
        assertEquals("1001", Store.text(stored.get(0), "personId", ""));
        row(chat, "终点见！");
    }

    /**
     * Scans the activity's top-level fragments for the one whose view contains the comment button.
     * It throws `AssertionError` when none does.
     */
    private static Fragment chatPage(SceneDetailsActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getView().findViewById(R.id.tvComment) != null) {
                return f;
            }
        }
        throw new AssertionError("no chat page");
    }

    @Test
    public void endedSceneShowsTheReason() {
        // Scene "13" is not live, so only the reason toast is expected.
        start(SceneDetailsActivity.class, new Intent().putExtra("liveId", "13"));
        assertEquals("直播不存在或已结束", ShadowToast.getTextOfLatestToast());
    }
}
