/*
 * Checks the clip review screen that follows recording, in the two modes held in the static
 * VideoRecordActivity.videoType. In mode 992, posting needs a title and a signed-in user, and it
 * uploads the clip and closes the screen. In mode 991 the title field is hidden and the clip goes
 * back as a VideoItem event. The last test follows the cover picker and its reply event back into
 * the review screen.
 */
package com.lorromex.aijiyuan._activity._video._record;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._video.VideoTest;
import com.lorromex.aijiyuan._activity._video._all.VideoItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlaybackActivity2Test extends VideoTest {

    /**
     * The mode is a static field rather than an extra, so it is set before launch; startWithPath
     * is expected to start PlaybackActivity2, which next then resolves and starts.
     */
    private PlaybackActivity2 open(int type, long ms) throws Exception {
        VideoRecordActivity.videoType = type;
        Activity host = host();
        PlaybackActivity.startWithPath(host, clip(ms));
        return next(host, PlaybackActivity2.class);
    }

    @Test
    public void postUploadsTheClip() throws Exception {
        signIn("13800000001");
        PlaybackActivity2 a = open(992, 3000);
        click(a, R.id.tv_post);
        // An empty title only shows a prompt toast and uploads nothing.
        assertEquals("请输入标题~", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_content, "王屋山下的小溪");
        click(a, R.id.tv_post);
        JsonObject video = backend.store().find("videos", "videoTitle", "王屋山下的小溪");
        assertEquals("1001", video.get("personId").getAsString());
        // The upload stores the poster's id, state 1 and the length in whole seconds, so a 3000 ms
        // clip gives 3.
        assertEquals(1, video.get("videoState").getAsInt());
        assertEquals(3, video.get("videoTime").getAsInt());
        assertTrue(a.isFinishing());
    }

    @Test
    public void uploadNeedsLogin() throws Exception {
        PlaybackActivity2 a = open(992, 2000);
        type(a, R.id.et_content, "标题");
        click(a, R.id.tv_post);
        // Without sign-in nothing is stored and the screen stays open.
        assertEquals(null, backend.store().find("videos", "videoTitle", "标题"));
        assertTrue(!a.isFinishing());
    }

    @Test
    public void returnModeHandsTheClipBack() throws Exception {
        listen();
        PlaybackActivity2 a = open(991, 4000);
        assertEquals(View.GONE, a.findViewById(R.id.et_content).getVisibility());
        click(a, R.id.tv_post);
        // listen() records events posted to the bus; the first is the clip with a 4 s length and a
        // cover file already written to disk.
        VideoItem item = (VideoItem) events.posted.get(0);
        assertEquals(4, item.getVideoTime());
        assertTrue(item.getVideoCover().exists());
        assertTrue(a.isFinishing());
    }

    @Test
    public void chooseCoverFrame() throws Exception {
        listen();
        PlaybackActivity2 a = open(992, 5000);
        click(a, R.id.tv_cover);
        Intent intent = started(a, ChooseCoverActivity.class);
        ChooseCoverActivity cover = start(ChooseCoverActivity.class, intent);
        waitMs(1500);
        click(cover, R.id.play_button);
        waitMs(1000);
        click(cover, R.id.view_0318);
        int time = (Integer) events.posted.get(0);
        // The frame time posted back by the picker must fall within 1500 to 1599 ms, and the
        // review screen then shows that frame as its cover.
        assertTrue(time >= 1500 && time < 1600);
        assertTrue(cover.isFinishing());
        assertNotNull(((ImageView) a.findViewById(R.id.iv_cover)).getDrawable());
    }
}
