/*
 * Covers joining picked clips. open wraps each path in a LocalMedia and starts
 * VideoComposeActivity with the list. tv_right composes and moves to VideoTrimActivity, whose done
 * button forwards the result to PlaybackActivity2. duration reads a file's length in milliseconds
 * through VideoInfoReader and releases the reader afterwards.
 */
package com.lorromex.aijiyuan._activity._video._record._compose;

import android.app.Activity;
import android.widget.TextView;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._video.VideoTest;
import com.lorromex.aijiyuan._activity._video._record.PlaybackActivity2;
import com.luck.picture.lib.entity.LocalMedia;
import com.wrq.cameraview.cut.VideoInfoReader;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class VideoComposeActivityTest extends VideoTest {

    private VideoComposeActivity open(String... paths) {
        List<LocalMedia> list = new ArrayList<>();
        for (String path : paths) {
            LocalMedia media = new LocalMedia();
            media.setPath(path);
            list.add(media);
        }
        Activity host = host();
        VideoComposeActivity.start(host, list);
        return next(host, VideoComposeActivity.class);
    }

    private static long duration(String path) {
        VideoInfoReader info = new VideoInfoReader(path);
        long ms = info.getDuration();
        info.release();
        return ms;
    }

    @Test
    public void joinTwoClipsThenTrim() throws Exception {
        // Clips of 4 s and 6 s join to 10 s; the trimmer selects the whole range by default, and
        // confirming without change keeps 10 s, within 100 ms.
        VideoComposeActivity a = open(clip(4000), clip(6000));
        assertEquals("合成", ((TextView) a.findViewById(R.id.tv_right)).getText().toString());
        click(a, R.id.tv_right);
        VideoTrimActivity trim = next(a, VideoTrimActivity.class);
        assertEquals(10000, duration(trim.getIntent().getStringExtra("videoPath")), 100);
        assertTrue(texts(trim.getWindow().getDecorView()).contains("已选取 10s（0s - 10s）"));
        click(trim, R.id.done);
        assertEquals(10000, duration(started(trim, PlaybackActivity2.class).getStringExtra("MP4_PATH")), 100);
    }

    @Test
    public void oneClipIsTrimmedDirectlyAndNoneIsRefused() throws Exception {
        String one = clip(3000);
        VideoComposeActivity a = open(one);
        click(a, R.id.tv_right);
        // A single clip skips composing, and the trimmer receives the very same path.
        assertEquals(one, started(a, VideoTrimActivity.class).getStringExtra("videoPath"));
        // With no arguments the list is empty, and composing is refused with a toast.
        VideoComposeActivity empty = open();
        click(empty, R.id.tv_right);
        assertEquals("请先添加至少 1 个视频", ShadowToast.getTextOfLatestToast());
    }
}
