/*
 * Checks the clip cutter. CutVideoActivity is launched through its static launch method on a plain
 * host screen and started from the recorded intent. It shows the clip length, and on next it
 * either cuts the clip or passes it on to PublishVideoActivity. The cut runs off the main thread,
 * so the tests run the main looper until a screen starts or a toast appears.
 */
package com.lorromex.aijiyuan._activity._video._camera;

import android.app.Activity;
import android.widget.TextView;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._video.VideoTest;
import com.lorromex.aijiyuan._activity._video._camera._publish.PublishVideoActivity;
import com.wrq.cameraview.cut.VideoInfoReader;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CutVideoActivityTest extends VideoTest {

    private CutVideoActivity open(String path) {
        Activity host = host();
        CutVideoActivity.launch(host, path);
        return next(host, CutVideoActivity.class);
    }

    @Test
    public void longClipIsCutToTheMaximum() throws Exception {
        String source = clip(70000);
        CutVideoActivity a = open(source);
        assertEquals("时长：70s", ((TextView) a.findViewById(R.id.tv_duration)).getText().toString());
        click(a, R.id.tv_next);
        // A 70 s clip comes out near 60 s, within 1 s.
        until(() -> shadowOf(a).peekNextStartedActivity() != null);
        String cut = started(a, PublishVideoActivity.class).getStringExtra("videoPath");
        VideoInfoReader info = new VideoInfoReader(cut);
        assertEquals(60000, info.getDuration(), 1000);
        info.release();
    }

    @Test
    public void wholeShortClipGoesOnUncut() throws Exception {
        String source = clip(20000);
        CutVideoActivity a = open(source);
        click(a, R.id.tv_next);
        until(() -> shadowOf(a).peekNextStartedActivity() != null);
        // A 20 s clip is handed on under its own path, with no new file.
        assertEquals(source, started(a, PublishVideoActivity.class).getStringExtra("videoPath"));
    }

    @Test
    public void failedCutShowsTheFailure() throws Exception {
        String source = clip(70000);
        CutVideoActivity a = open(source);
        // The source is removed after the screen has read it, so only the cut itself fails and no
        // next screen starts.
        assertTrue(new File(source).delete());
        click(a, R.id.tv_next);
        until(() -> "视频裁剪失败，请重试！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(a).peekNextStartedActivity());
    }

    @Test
    public void missingFile() {
        Activity host = host();
        CutVideoActivity.launch(host, "/nonexistent/clip.mp4");
        assertTrue(start(CutVideoActivity.class, shadowOf(host).getNextStartedActivity()).isFinishing());
        assertEquals("视频文件不存在", ShadowToast.getTextOfLatestToast());
        // A null path is refused the same way.
        CutVideoActivity.launch(host, null);
        assertTrue(start(CutVideoActivity.class, shadowOf(host).getNextStartedActivity()).isFinishing());
    }
}
