/*
 * Tests the two recording screens. Segments are recorded by toggling the record button while the
 * main looper's clock runs. The tests cover the minimum and maximum length checks, deleting the
 * last segment, the album picker, and handing the joined file to CutVideoActivity. Lengths come
 * from waitMs, so a 6000 ms and a 5000 ms segment add up to 11 s, and the joined file is checked
 * with VideoInfoReader within 100 ms.
 */
package com.lorromex.aijiyuan._activity._video._camera;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._video.VideoTest;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.wrq.cameraview.cut.VideoInfoReader;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CameraActivityTest extends VideoTest {

    @Test
    public void recordSegmentsMergeAndPublishDirectly() {
        CameraActivity a = start(CameraActivity.class, new Intent());
        click(a, R.id.iv_ok);
        // Confirming with no segment at all is refused with the too-short toast.
        assertEquals("视频时长不可小于10s", ShadowToast.getTextOfLatestToast());
        click(a, R.id.iv_record);
        waitMs(6000);
        click(a, R.id.iv_record);
        click(a, R.id.iv_record);
        waitMs(5000);
        click(a, R.id.iv_record);
        assertEquals("11.0s", ((TextView) a.findViewById(R.id.tv_duration)).getText().toString());
        click(a, R.id.iv_ok);
        waitMs(500);
        // Joining the segments finishes on another thread, so the main looper runs until the
        // dialog shows.
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否打开《剪映》编辑视频", shadowOf(dialog).getMessage().toString());
        // After the positive button, the joined file's path is handed to CutVideoActivity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        String merged = started(a, CutVideoActivity.class).getStringExtra("videoPath");
        VideoInfoReader info = new VideoInfoReader(merged);
        assertEquals(11000, info.getDuration(), 100);
        info.release();
    }

    @Test
    public void maximumAndDeleteLastSegment() {
        CameraActivity a = start(CameraActivity.class, new Intent());
        click(a, R.id.iv_record);
        // One unbroken 75 s recording reaches the maximum, so the next record tap only shows the
        // maximum toast.
        waitMs(75000);
        assertEquals(android.view.View.VISIBLE, a.findViewById(R.id.iv_delete).getVisibility());
        click(a, R.id.iv_record);
        assertEquals("视频时已达到最大时长!", ShadowToast.getTextOfLatestToast());
        // Deleting the only segment brings the length back to 0.0s and disables the delete button,
        // since nothing is left.
        click(a, R.id.iv_delete);
        assertEquals("0.0s", ((TextView) a.findViewById(R.id.tv_duration)).getText().toString());
        assertFalse(a.findViewById(R.id.iv_delete).isEnabled());
        click(a, R.id.tv_flash);
        click(a, R.id.tv_camera_facing);
        assertTrue(texts(a.findViewById(R.id.cameraView)).contains("前置摄像头"));
    }

    @Test
    public void albumVideoGoesToTheCutter() throws Exception {
        CameraActivity a = start(CameraActivity.class, new Intent());
        click(a, R.id.tv_gallery);
        Intent picker = shadowOf(a).getNextStartedActivity();
        LocalMedia media = new LocalMedia();
        // A 2 s clip is below the 10 s minimum yet still goes to the cutter, so the album path
        // does not apply the recording minimum.
        media.setPath(clip(2000));
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        assertEquals(media.getPath(), started(a, CutVideoActivity.class).getStringExtra("videoPath"));
    }

    @Test
    public void secondCameraJoinsSegmentsForTheCutter() {
        CameraActivity2 a = start(CameraActivity2.class, new Intent());
        click(a, R.id.capture);
        waitMs(4000);
        click(a, R.id.capture);
        // After 4 s alone, the menu button gives the too-short toast; another 7 s makes 11 s.
        click(a, R.id.button_menu);
        assertEquals("视频时长不可小于10s", ShadowToast.getTextOfLatestToast());
        click(a, R.id.capture);
        waitMs(7000);
        click(a, R.id.capture);
        click(a, R.id.button_menu);
        VideoInfoReader info = new VideoInfoReader(started(a, CutVideoActivity.class).getStringExtra("videoPath"));
        assertEquals(11000, info.getDuration(), 100);
        info.release();
    }
}
