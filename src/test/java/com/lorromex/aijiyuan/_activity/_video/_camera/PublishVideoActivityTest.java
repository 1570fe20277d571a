package com.lorromex.aijiyuan._activity._video._camera;

import android.app.Activity;
import android.graphics.SurfaceTexture;

import com.google.gson.JsonObject;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._video.VideoTest;
import com.lorromex.aijiyuan._activity._video._all.VideoItem;
import com.lorromex.aijiyuan._activity._video._camera._publish.PublishVideoActivity;
import com.lorromex.aijiyuan._activity._video._record.ChooseCoverActivity;

import cn.jzvd.JzvdStd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PublishVideoActivityTest extends VideoTest {

    private PublishVideoActivity open(int type) throws Exception {
        // The mode is static state, so each test sets it before opening the screen.
        CameraActivity.type = type;
        Activity host = host();
        PublishVideoActivity.start(host, clip(12000));
        return next(host, PublishVideoActivity.class);
    }

    @Test
    public void publishUploadsWithTitle() throws Exception {
        signIn("13800000002");
        PublishVideoActivity a = open(992);
        click(a, R.id.btn_publish);
        // Publishing without a title only shows the title toast.
        assertEquals("请输入标题~", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_content, "济水公园的清晨");
        click(a, R.id.btn_publish);
        JsonObject video = backend.store().find("videos", "videoTitle", "济水公园的清晨");
        assertEquals("1002", video.get("personId").getAsString());
        assertEquals(1, video.get("videoState").getAsInt());
        click(a, R.id.tv_choose_cover);
        started(a, ChooseCoverActivity.class);
    }

    @Test
    public void returnModePostsTheClip() throws Exception {
        listen();
        PublishVideoActivity a = open(991);
        click(a, R.id.btn_publish);
        VideoItem item = (VideoItem) events.posted.get(0);
        assertTrue(item.getVideoPath().endsWith(".mp4"));
        // The return mode also writes a cover image file for the clip.
        assertTrue(item.getVideoCover().exists());
        assertTrue(a.isFinishing());
    }

    @Test
    public void afterTheCoverScreenThePublishedTimeIsStillTheClipLength() throws Exception {
        signIn("13800000002");
        CameraActivity.type = 992;
        Activity host = host();
        PublishVideoActivity.start(host, clip(12000));
        ActivityController<PublishVideoActivity> screen =
                Robolectric.buildActivity(PublishVideoActivity.class, started(host, PublishVideoActivity.class)).setup();
        PublishVideoActivity a = screen.get();
        showPreview(a);
        click(a, R.id.tv_choose_cover);
        started(a, ChooseCoverActivity.class);
        // Returning from the cover screen replays the lifecycle of the same instance. The preview
        // is given a surface again before publishing, so the player reports its duration.
        screen.pause().stop().restart().start().resume();
        showPreview(a);
        type(a, R.id.et_content, "济水公园的清晨");
        click(a, R.id.btn_publish);
        assertEquals(10, backend.store().find("videos", "videoTitle", "济水公园的清晨").get("videoTime").getAsInt());
    }

    /** Gives the player view shown on the screen the surface the display would, and lets it play. */
    private static void showPreview(PublishVideoActivity a) {
        JzvdStd player = a.findViewById(R.id.jzvd_std);
        // Only an attached texture view gets a surface. The listener call stands in for the
        // display, and the wait lasts until the player has read the 10 s duration.
        if (player.textureView.isAttachedToWindow()) {
            player.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 1280);
            until(() -> player.getDuration() > 0);
        }
    }
}
