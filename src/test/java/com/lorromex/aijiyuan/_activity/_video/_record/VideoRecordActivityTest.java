/*
 * Exercises the segmented recorder. Start and stop taps on iv_record add segments, tv_speed
 * switches the speed of the next one, and iv_backVideo drops the last. tv_endVideo joins the
 * segments and reveals tv_next, which hands the joined file on as MP4_PATH. The mode passed to
 * start, or as the type extra, ends up in the static videoType. A recording that runs too long is
 * stopped at the length cap with a toast.
 */
package com.lorromex.aijiyuan._activity._video._record;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._video.VideoTest;
import com.wrq.cameraview.cut.VideoInfoReader;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoRecordActivityTest extends VideoTest {

    @Test
    public void recordTwoSegmentsJoinAndGoOn() {
        Activity host = host();
        VideoRecordActivity.start(host, 992);
        VideoRecordActivity a = next(host, VideoRecordActivity.class);
        assertEquals(992, VideoRecordActivity.videoType);
        // Ending with no segment recorded leaves the end button hidden.
        click(a, R.id.tv_endVideo);
        assertEquals(View.GONE, a.findViewById(R.id.tv_endVideo).getVisibility());

        click(a, R.id.iv_record);
        // The menu is hidden while a segment is recording.
        assertEquals(View.GONE, a.findViewById(R.id.ll_menu).getVisibility());
        waitMs(3000);
        click(a, R.id.iv_record);
        click(a, R.id.tv_speed);
        assertEquals("快速", ((TextView) a.findViewById(R.id.tv_speed)).getText().toString());
        click(a, R.id.iv_record);
        waitMs(2000);
        click(a, R.id.iv_record);
        // The label adds up recording time, 3 s plus 2 s giving 5.0s, even though the fast part
        // plays shorter in the joined file.
        assertEquals("5.0s", ((TextView) a.findViewById(R.id.tv_duration)).getText().toString());
        click(a, R.id.tv_endVideo);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_next).getVisibility());

        click(a, R.id.tv_next);
        String clip = shadowOf(a).getNextStartedActivity().getStringExtra("MP4_PATH");
        VideoInfoReader info = new VideoInfoReader(clip);
        // 3 s at normal speed and 2 s shot fast, which plays in 1 s
        assertEquals(4000, info.getDuration(), 100);
        info.release();
    }

    @Test
    public void deleteLastSegmentAndMaximum() {
        VideoRecordActivity a = start(VideoRecordActivity.class, new android.content.Intent().putExtra("type", 991));
        assertEquals(991, VideoRecordActivity.videoType);
        click(a, R.id.iv_record);
        waitMs(1000);
        click(a, R.id.iv_record);
        // Dropping the only segment resets the label to 0.0s and hides the drop button.
        click(a, R.id.iv_backVideo);
        assertEquals("0.0s", ((TextView) a.findViewById(R.id.tv_duration)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.iv_backVideo).getVisibility());
        click(a, R.id.iv_record);
        // Waiting 61 s runs past the cap: recording stops by itself, a toast shows and the menu
        // returns; a further record tap is refused with the same toast.
        waitMs(61000);
        assertEquals("视频时已达到最大时长!", ShadowToast.getTextOfLatestToast());
        assertTrue(a.findViewById(R.id.ll_menu).getVisibility() == View.VISIBLE);
        click(a, R.id.iv_record);
        assertEquals("视频时已达到最大时长!", ShadowToast.getTextOfLatestToast());
    }
}
