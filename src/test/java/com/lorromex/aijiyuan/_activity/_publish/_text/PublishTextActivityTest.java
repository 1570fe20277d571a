/*
 * Exercises the publishing screen in article mode, flag 1, both for new articles and for editing
 * an existing one. Sending checks the title first and then the content. Pressing back asks before
 * discarding. A valid send stores the article under the signed-in user and closes the screen.
 * Picked photos are uploaded and their URLs stored as covers. Passing an articleID loads that
 * article, and saving updates it under the same id.
 */
package com.lorromex.aijiyuan._activity._publish._text;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._news.NewsTestSupport;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** NW17 publishing or editing an article (mode 1). */
public class PublishTextActivityTest extends NewsTestSupport {

    /**
     * The articleID extra is added only when editing; null opens an empty new article.
     */
    private static PublishTextActivity open(String articleId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishTextActivity.class);
        intent.putExtra("flag", 1);
        if (articleId != null) {
            intent.putExtra("articleID", articleId);
        }
        return start(PublishTextActivity.class, intent);
    }

    private static List<JsonObject> articlesTitled(String title) {
        return stored("articles", "articleTitle", title);
    }

    @Test
    public void titleAndContentAreRequired() {
        signIn("13800000002");
        PublishTextActivity a = open(null);
        // Missing title toasts first. Once a title is set, the missing content toasts next.
        click(a.findViewById(R.id.tv_right));
        assertEquals("请输入标题！", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_title)).setText("周末去哪儿");
        click(a.findViewById(R.id.tv_right));
        assertEquals("请输入内容！", ShadowToast.getTextOfLatestToast());
        // Back does not close the screen at once: after idle, the latest dialog is asking whether
        // to give up publishing.
        a.onBackPressed();
        idle();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确认放弃发布？"));
    }

    @Test
    public void textArticleIsPublished() {
        signIn("13800000002");
        PublishTextActivity a = open(null);
        ((EditText) a.findViewById(R.id.et_title)).setText("周末去哪儿");
        ((EditText) a.findViewById(R.id.et_content)).setText("推荐几处城郊好去处。");
        ((CheckBox) a.findViewById(R.id.cb_comment)).setChecked(false);
        // moduleId "1" is expected for a text-only article. The unchecked comment box is stored as
        // isComment 0.
        click(a.findViewById(R.id.tv_right));
        JsonObject stored = articlesTitled("周末去哪儿").get(0);
        assertEquals("1002", stored.get("publishId").getAsString());
        assertEquals("1", stored.get("moduleId").getAsString());
        assertEquals(0, stored.get("isComment").getAsInt());
        assertTrue(a.isFinishing());
    }

    @Test
    public void photosAreUploadedThenPublished() throws Exception {
        signIn("13800000002");
        PublishTextActivity a = open(null);
        RecyclerView photos = a.findViewById(R.id.rv_photo);
        // Tapping the first photo slot starts the picker for a result, whose request intent is
        // then answered.
        click(photos.getChildAt(0).findViewById(R.id.iv_photo));
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        // An 8×8 bitmap compressed to a real PNG in the cache directory gives the upload an image
        // file to send.
        File png = new File(a.getCacheDir(), "flower.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(png.getPath());
        media.setCompressPath(png.getPath());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, PictureSelector.putIntentResult(new java.util.ArrayList<>(Collections.singletonList(media))));
        // idle lets the result handling finish before the fields are filled and the send is
        // tapped.
        idle();
        ((EditText) a.findViewById(R.id.et_title)).setText("杜鹃花开");
        ((EditText) a.findViewById(R.id.et_content)).setText("山上的杜鹃开了。");
        click(a.findViewById(R.id.tv_right));
        JsonObject stored = articlesTitled("杜鹃花开").get(0);
        // With a photo, moduleId is "2" instead of "1", the cover is an /uploads/ URL and one
        // type-1 upload is stored.
        assertEquals("2", stored.get("moduleId").getAsString());
        assertTrue(stored.getAsJsonArray("covers").get(0).getAsString().contains("/uploads/"));
        assertEquals(1, stored("uploads", "type", "1").size());
    }

    @Test
    public void ownArticleIsEdited() {
        signIn("13800000002");
        // Editing article 23 first loads its title into the form. After saving, the changed title
        // is found under the same articleId, 23.
        PublishTextActivity a = open("23");
        EditText title = a.findViewById(R.id.et_title);
        assertEquals("黄河文化节即将开幕", title.getText().toString());
        title.setText("黄河文化节即将开幕（更新）");
        click(a.findViewById(R.id.tv_right));
        assertEquals("23", articlesTitled("黄河文化节即将开幕（更新）").get(0).get("articleId").getAsString());
    }
}
