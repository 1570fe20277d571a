/*
 * Drives the politics ask flow end to end: signing in, filling in a question on the publishing
 * screen, picking a department on the selection screen, attaching one photo, then checking the
 * stored post, the upload record and the open question list. The department list is hosted before
 * anything is published, so the last step can show that it picks up the new question without being
 * hosted again. The select screen is started from the intent the publishing screen launched, which
 * carries the choice back to it.
 */
package com.lorromex.aijiyuan._activity._politics;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._atlas.PageHost;
import com.lorromex.aijiyuan._activity._politics._department.PoliticsDepartmentFragment;
import com.lorromex.aijiyuan._activity._politics._select.SelectDepartmentActivity;
import com.lorromex.aijiyuan._activity._publish._text.PublishTextActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** PL6 select a department and PL7 ask a question: the checks, the photo upload and the list refresh. */
public class AskPoliticsTest extends PageHost {

    @Test
    public void checksPickDepartmentUploadAndRefreshTheList() throws Exception {
        signIn("13800000002");
        // Hosted first and never re-created, so the row checked at the end proves this page
        // refreshed after the publish.
        PoliticsDepartmentFragment list = host((PoliticsDepartmentFragment) PoliticsDepartmentFragment.newInstance());
        // Flag 2 selects politics mode; PublishTextActivityTest opens the same screen with flag 1
        // for articles.
        PublishTextActivity a = start(PublishTextActivity.class, new Intent().putExtra("flag", 2));
        View root = a.getWindow().getDecorView();
        // Each tap of the send button fails on the first missing field, in order: title, content,
        // then department. Each check fills in one more field before the next tap.
        click(root, R.id.tv_right);
        assertEquals("请输入标题！", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_title)).setText("路灯不亮");
        click(root, R.id.tv_right);
        assertEquals("请输入内容！", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_content)).setText("济源大道东段路灯连续一周不亮。");
        click(root, R.id.tv_right);
        assertEquals("请选择问政部门！", ShadowToast.getTextOfLatestToast());

        click(root, R.id.tv_department);
        // The select screen is started with the exact intent the publishing screen fired, so
        // whatever that intent carries reaches it.
        SelectDepartmentActivity select = start(SelectDepartmentActivity.class, started(a, SelectDepartmentActivity.class));
        assertTrue(texts(select.getWindow().getDecorView()).contains("市公安局\n市住建局\n市教育局\n市交通运输局"));
        clickRow(select.findViewById(R.id.recyclerView), 3, 0);
        // Picking the fourth row closes the select screen and writes its name into the publishing
        // screen's department field.
        assertTrue(select.isFinishing());
        assertEquals("市交通运输局", ((TextView) a.findViewById(R.id.tv_department)).getText().toString());

        clickRow(a.findViewById(R.id.rv_photo), 0, R.id.iv_photo);
        // Both the plain and the compressed path of the picked media name this one temp file.
        File file = File.createTempFile("ask", ".png");
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setCompressPath(file.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // Replays the picker's reply as RESULT_OK with the one-item list, as if the user had
        // chosen the photo.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        click(root, R.id.tv_right);
        assertTrue(a.isFinishing());
        JsonObject post = backend.store().find("politicsPosts", "title", "路灯不亮");
        assertEquals("2004", post.get("adminId").getAsString());
        assertEquals("1002", post.get("personId").getAsString());
        assertTrue(post.getAsJsonArray("img").get(0).getAsString().startsWith(backend.baseUrl() + "uploads/"));
        // Exactly one upload of type 3 is expected, where article photos in
        // PublishTextActivityTest are stored as type 1.
        assertEquals(1, backend.store().where("uploads", "type", "3").size());
        idle();
        RecyclerView rows = list.getView().findViewById(R.id.rv_department);
        // Child 1 is checked because, in the default list, data row 0 sits at layout position 1
        // (see PoliticsTest).
        assertTrue(texts(rows.getChildAt(1)).contains("路灯不亮"));
    }
}
