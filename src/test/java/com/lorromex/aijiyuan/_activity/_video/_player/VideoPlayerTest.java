/*
 * Drives the short-video screens against the test backend from VideoTest: the public, own and
 * collected grids, the full-screen player, the category feed with its rank list and publish
 * button, and a single category page. Each test builds a host for a fragment or activity and reads
 * the rendered text. It taps rows through clickIn or sends gestures through touch, then checks
 * started intents, toasts and records in backend.store(). Several tests first see a tap sent to
 * the login screen, then sign in and repeat the tap, so that order matters.
 */
package com.lorromex.aijiyuan._activity._video._player;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._login.LoginActivity;
import com.lorromex.aijiyuan._activity._video.VideoTest;
import com.lorromex.aijiyuan._activity._video._all.ShortVideoFragment;
import com.lorromex.aijiyuan._activity._video._player._activity.VideoPlayActivity;
import com.lorromex.aijiyuan._activity._video._player._container.ShortVideosFragment;
import com.lorromex.aijiyuan._activity._video._player._fragment.VideoPlayFragment;
import com.lorromex.aijiyuan._activity._video._rank.VideoRankActivity;
import com.lorromex.aijiyuan._activity._video._comment.VideoCommentActivity;
import com.lorromex.aijiyuan._activity._video._record.VideoRecordActivity;
import com.lorromex.aijiyuan._utils._likebutton.LikeButton;

import org.greenrobot.eventbus.EventBus;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * VD1-VD6 and UT9: the video grid, the players, the category feed and the ranking.
 */
public class VideoPlayerTest extends VideoTest {

    /**
     * Taps the row at an adapter position, or a child of it when id is nonzero, then idles so
     * posted work runs; id 0 means the row itself. The row must already be laid out, because the
     * view holder is looked up without scrolling and a missing one would throw.
     */
    private static void clickIn(View root, int listId, int position, int id) {
        View row = ((RecyclerView) root.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
        idle();
    }

    /** A finger put down at (x, y) on the screen, moved up or down by dy and lifted. */
    private static void touch(Activity screen, float x, float y, float dy) {
        View root = screen.getWindow().getDecorView();
        long now = android.os.SystemClock.uptimeMillis();
        // Events go to the decor view, so they pass through the normal dispatch tree to whatever
        // view is under the point.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Each move steps y by dy/5 every 10 ms: for dy -250 from y 300 the moves land at 250,
        // 200, 150, 100 and 50, and the lift at 50 after 60 ms. With dy 0 the loop is skipped and
        // the gesture is a plain tap.
        for (int i = 1; i <= 5 && dy != 0; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 5, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    @Test
    public void gridOpensThePlayerWhichLikesAndComments() {
        FragmentActivity host = host(ShortVideoFragment.newInstance());
        String grid = texts(host.findViewById(R.id.recyclerView));
        // Each grid cell reads as title, play count after the ▶ sign and like count, joined by
        // newlines; the monkey video is absent here but appears in its owner's grid in the next
        // test.
        assertTrue(grid.contains("王屋山云海日出\n▶1520\n30赞"));
        assertFalse(grid.contains("五龙口的猴子"));
        clickIn(host.getWindow().getDecorView(), R.id.recyclerView, 0, 0);
        Intent intent = started(host, VideoPlayActivity.class);
        // The player is handed the whole grid list of six videos, not just the tapped one.
        assertEquals(6, ((List<?>) intent.getSerializableExtra("shortVideoBeanList")).size());

        Activity player = start(VideoPlayActivity.class, intent);
        View page = player.findViewById(R.id.rv_videoplay);
        assertTrue(texts(page).contains("济源小编\n清晨五点的王屋山，云海翻涌"));
        // Liking while signed out only opens the login screen; signIn makes the later likes go
        // through.
        clickIn(page, R.id.rv_videoplay, 0, R.id.likeBtn);
        started(player, LoginActivity.class);
        signIn("13800000001");
        // A single tap followed by a 400 ms wait, long enough for the double-tap window to pass,
        // reaches the poster view, whose last event is the lift.
        touch(player, 100, 200, 0);
        waitMs(400);
        assertEquals(MotionEvent.ACTION_UP, shadowOf((View) page.findViewById(R.id.poster)).getLastTouchEvent().getAction());
        // Two rounds of double taps leave one collection record and a like count of 2, so a double
        // tap only ever likes and never unlikes or adds a second record.
        for (int i = 0; i < 2; i++) {
            touch(player, 100, 200, 0);
            touch(player, 100, 200, 0);
            waitMs(400);
            assertEquals(1, backend.store().filter("videoCollections",
                    o -> o.get("personId").getAsString().equals("1001") && o.get("videoId").getAsString().equals("v1")).size());
            assertEquals("2", ((TextView) page.findViewById(R.id.tv_play_like)).getText().toString());
        }
        assertEquals("4", ((TextView) page.findViewById(R.id.tv_play_comment)).getText().toString());
        clickIn(page, R.id.rv_videoplay, 0, R.id.tv_play_comment);
        assertEquals("v1", started(player, VideoCommentActivity.class).getStringExtra("videoId"));
        // Posting "add" on the default EventBus raises the shown comment count from 4 to 5 without
        // any reload.
        EventBus.getDefault().post("add");
        idle();
        assertEquals("5", ((TextView) page.findViewById(R.id.tv_play_comment)).getText().toString());
        // An upward drag of 250 pixels pages the player on to the next video, by a different
        // author.
        touch(player, 100, 300, -250);
        waitMs(400);
        assertTrue(texts(page).contains("愚公后人\n黄河边的傍晚，风很舒服"));
    }

    @Test
    public void ownGridDeletesAndSharesOnlyPassedVideos() {
        signIn("13800000001");
        // Owner id "1001" with mode 1 lists that person's own uploads, including one that has not
        // passed.
        FragmentActivity host = host(ShortVideoFragment.newInstanceWithOtherId("1001", 1));
        View list = host.findViewById(R.id.recyclerView);
        assertTrue(texts(list).contains("五龙口的猴子"));
        ((RecyclerView) list).findViewHolderForAdapterPosition(0).itemView.performLongClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_content3).performClick();
        idle();
        assertEquals("已删除！", ShadowToast.getTextOfLatestToast());
        assertNull(backend.store().find("videos", "videoId", "v8"));
        assertFalse(texts(list).contains("未通过的视频"));

        // Row 0 is now a video that has not passed; in the player its user_cricle tap is refused
        // with a toast instead of opening the share dialog.
        clickIn(host.getWindow().getDecorView(), R.id.recyclerView, 0, 0);
        Activity player = start(VideoPlayActivity.class, started(host, VideoPlayActivity.class));
        clickIn(player.findViewById(R.id.rv_videoplay), R.id.rv_videoplay, 0, R.id.user_cricle);
        assertEquals("审核未通过，暂不可操作！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void collectedGrid() {
        signIn("13800000001");
        // Mode 2 lists the videos person 1001 collected rather than uploaded.
        FragmentActivity host = host(ShortVideoFragment.newInstanceWithOtherId("1001", 2));
        String grid = texts(host.findViewById(R.id.recyclerView));
        assertTrue(grid.contains("小浪底的晚霞") && grid.contains("济源烩面探店"));
        assertFalse(grid.contains("王屋山云海日出"));
    }

    @Test
    public void categoryFeedWithRankAndPublish() {
        FragmentActivity host = host(ShortVideosFragment.newInstance());
        assertTrue(texts(host.findViewById(R.id.rv_category)).contains("济源风光\n美食探店\n生活记录"));
        assertTrue(texts(host.findViewById(R.id.view_pager)).contains("清晨五点的王屋山，云海翻涌"));
        // Publishing needs sign-in first, then camera and microphone permissions, before the
        // recorder opens in mode 992.
        click(host, R.id.iv_publish);
        started(host, LoginActivity.class);
        signIn("13800000002");
        shadowOf(host.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        click(host, R.id.iv_publish);
        assertEquals(992, started(host, VideoRecordActivity.class).getIntExtra("type", 0));
        click(host, R.id.iv_rank);
        Activity rank = next(host, VideoRankActivity.class);
        String ranking = texts(rank.findViewById(R.id.recycler_view));
        assertTrue(ranking.contains("1\n济源烩面探店\n发布者:愚公后人\n点赞数:2\n获取50积分"));
        // Adapter position 1 of the rank list opens the player at position 0.
        clickIn(rank.getWindow().getDecorView(), R.id.recycler_view, 1, 0);
        assertEquals(0, started(rank, VideoPlayActivity.class).getIntExtra("position", -1));
    }

    @Test
    public void categoryPageLikesByDoubleTapAndShares() {
        // Replies arrive after the click handler returns, as they do from the network.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
        signIn("13800000002");
        // Person 1002 already likes the video on category page "2", so the like button starts
        // selected and a click turns it off.
        FragmentActivity host = host(VideoPlayFragment.newInstance("2"));
        View page = host.findViewById(R.id.rv_videoplay);
        assertTrue(texts(page).contains("愚公后人\n一碗烩面，满满的羊汤"));
        LikeButton like = page.findViewById(R.id.likeBtn);
        assertTrue(like.isSelected());
        clickIn(host.getWindow().getDecorView(), R.id.rv_videoplay, 0, R.id.likeBtn);
        assertFalse(like.isSelected());
        // A double tap adds one floating heart to likeView at once, before the delayed reply
        // lands; after 400 ms the button is selected again and exactly one record exists.
        touch(host, 100, 200, 0);
        touch(host, 100, 200, 0);
        assertEquals(1, ((ViewGroup) host.findViewById(R.id.likeView)).getChildCount());
        waitMs(400);
        assertTrue(like.isSelected());
        assertEquals(1, backend.store().filter("videoCollections",
                o -> o.get("personId").getAsString().equals("1002") && o.get("videoId").getAsString().equals("v3")).size());
        // For a video that has passed, the same tap opens the share dialog instead of the refusal
        // toast.
        clickIn(host.getWindow().getDecorView(), R.id.rv_videoplay, 0, R.id.user_cricle);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
