/*
 * Tests of the publish screen, driven with simulated picker results instead of a real gallery. The
 * flow runs: tap a grid cell, answer the picker intent with temp PNG files, type the title, choose
 * a tag, open the photo pages to type a remark, then publish from tv_right. The test then reads
 * the stored atlas in the backend. The checks run in a fixed order: a missing photo is reported
 * before a missing title. pick and remarkFirstPhotoAndGoBack share this flow, so the delete and
 * replace tests differ only in how the grid is changed before publishing.
 */
package com.lorromex.aijiyuan._activity._atlas;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._atlas._publish.PublishAtlasActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** VA6 publish an atlas: its checks, the picked photo uploaded, type, title and remark stored. */
public class PublishAtlasTest extends PageHost {

    @Test
    public void publishesPickedPhotoWithTypeTitleAndRemark() throws Exception {
        // tv_right is the publish action. With no photo picked it must stop at the first check's
        // toast.
        signIn("13800000001");
        PublishAtlasActivity a = start(PublishAtlasActivity.class, new Intent());
        View root = a.getWindow().getDecorView();
        click(root, R.id.tv_right);
        assertEquals("请选择图片！", ShadowToast.getTextOfLatestToast());

        // Cell 0's iv_photo opens the picker for a result; that intent is needed to answer it
        // below.
        clickRow(a.findViewById(R.id.rv_photos), 0, R.id.iv_photo);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        // The file holds the four PNG signature bytes, so the upload has a real file with a PNG
        // header to send.
        File file = File.createTempFile("atlas", ".png");
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setCompressPath(file.getPath());
        // putIntentResult packs the list the same way the picker returns it, so the screen's
        // result handler takes it as a real pick.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        idle();
        click(root, R.id.tv_right);
        // With a photo present, the next check is the title.
        assertEquals("请填写标题！", ShadowToast.getTextOfLatestToast());

        ((EditText) a.findViewById(R.id.et_title)).setText("济渎庙");
        // Tag row 1 is the second tag, which the store later records as typeId "2".
        clickRow(a.findViewById(R.id.rv_tags), 1, 0);
        // tv_publish opens the photo pages, where et_des is the remark of the shown photo. It must
        // be tapped before et_des is typed into.
        click(root, R.id.tv_publish);
        ((EditText) a.findViewById(R.id.et_des)).setText("正殿");
        click(root, R.id.tv_right);
        assertEquals("发布成功！", ShadowToast.getTextOfLatestToast());
        // A successful publish also finishes the screen.
        assertTrue(a.isFinishing());
        JsonObject atlas = backend.store().find("photos", "title", "济渎庙");
        assertEquals("2", atlas.get("typeId").getAsString());
        // personId comes from the signed-in user (1001), not from anything typed on the screen.
        assertEquals("1001", atlas.get("personId").getAsString());
        JsonObject photo = atlas.getAsJsonArray("photo").get(0).getAsJsonObject();
        assertEquals("正殿", photo.get("remark").getAsString());
        // A fileUrl under the backend's uploads path shows the file was uploaded and its server
        // address stored, not the local temp path.
        assertTrue(photo.get("fileUrl").getAsString().startsWith(backend.baseUrl() + "uploads/"));
    }

    @Test
    public void aDeletedPhotoTakesItsRemarkAlong() throws Exception {
        signIn("13800000001");
        PublishAtlasActivity a = start(PublishAtlasActivity.class, new Intent());
        // Two photos go into cell 0, so deleting cell 0 below leaves one photo.
        pick(a, 0, 2);
        remarkFirstPhotoAndGoBack(a);
        // Cell 0 held the remarked photo. The one stored photo must therefore carry an empty
        // remark, not the remark typed for the deleted one.
        clickRow(a.findViewById(R.id.rv_photos), 0, R.id.iv_delete);
        click(a.getWindow().getDecorView(), R.id.tv_right);
        JsonArray photos = backend.store().find("photos", "title", "济渎庙").getAsJsonArray("photo");
        assertEquals(1, photos.size());
        assertEquals("", photos.get(0).getAsJsonObject().get("remark").getAsString());
    }

    @Test
    public void aReplacedPhotoTakesItsRemarkAlong() throws Exception {
        signIn("13800000001");
        PublishAtlasActivity a = start(PublishAtlasActivity.class, new Intent());
        // One photo in cell 0 is remarked, then a new pick is made through cell 1. The first
        // stored photo must then have an empty remark.
        pick(a, 0, 1);
        remarkFirstPhotoAndGoBack(a);
        pick(a, 1, 1);
        click(a.getWindow().getDecorView(), R.id.tv_right);
        JsonArray photos = backend.store().find("photos", "title", "济渎庙").getAsJsonArray("photo");
        assertEquals("", photos.get(0).getAsJsonObject().get("remark").getAsString());
    }

    /** Taps the grid cell (the picker's double-tap guard cleared first) and picks that many new photos. */
    private static void pick(PublishAtlasActivity a, int cell, int count) throws Exception {
        // DoubleUtils keeps the last click time in a static field; setting it to 0 lets a second
        // tap within the guard window open the picker again. The null receiver works because the
        // field is static.
        java.lang.reflect.Field last = com.luck.picture.lib.tools.DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        clickRow(a.findViewById(R.id.rv_photos), cell, R.id.iv_photo);
        // Each tap must start exactly one picker for a result; without the reset above, a later
        // pick finds no intent here.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        ArrayList<LocalMedia> picked = new ArrayList<>();
        // Each photo gets its own temp file, so the picked entries have distinct paths.
        for (int i = 0; i < count; i++) {
            File file = File.createTempFile("atlas", ".png");
            Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            media.setCompressPath(file.getPath());
            picked.add(media);
        }
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        idle();
    }

    /** Titles the atlas, opens the photo pages, remarks the first photo and swipes back to the header. */
    private static void remarkFirstPhotoAndGoBack(PublishAtlasActivity a) {
        ((EditText) a.findViewById(R.id.et_title)).setText("济渎庙");
        // tv_publish must be tapped before et_des exists on screen to type the remark into.
        click(a.getWindow().getDecorView(), R.id.tv_publish);
        ((EditText) a.findViewById(R.id.et_des)).setText("正殿");
        ((RecyclerView) a.findViewById(R.id.rv_container)).scrollToPosition(0);
        idle();
    }

    @Test
    public void leavingAsksFirst() {
        // No signIn is needed, since leaving only shows a confirmation dialog.
        PublishAtlasActivity a = start(PublishAtlasActivity.class, new Intent());
        click(a.getWindow().getDecorView(), R.id.tv_left);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("确认放弃发布？", message.getText().toString());
        // The back tap must only ask; the screen stays open until the dialog is answered.
        assertTrue(!a.isFinishing());
    }
}
