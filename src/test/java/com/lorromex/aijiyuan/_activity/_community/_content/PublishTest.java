/*
 * Drives the publish screen from its validation toasts to the final submit. Results come in over
 * EventBus from the reporter, location and video record flows, and picture picks come back as an
 * activity result. Each test signs in as user 1002 and opens the screen. publish() then submits
 * and checks the success toast, that the screen finishes and that a hasContentFresh string went
 * out. It returns the newest post the backend stored for that user. Picture and video uploads are
 * checked in the store by their type.
 */
package com.lorromex.aijiyuan._activity._community._content;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.google.gson.JsonObject;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._community.CommunityTest;
import com.lorromex.aijiyuan._activity._community._content._publish.PublishContentActivity;
import com.lorromex.aijiyuan._activity._video._all.VideoItem;
import com.lorromex.aijiyuan._activity._video._record.VideoRecordActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** CM4 publishing a post: its checks, @reporter, place, pictures and a video from the record flow. */
public class PublishTest extends CommunityTest {

    /**
     * Strings seen on the default bus while publish() is registered.
     */
    private final List<Object> posted = new ArrayList<>();
    private PublishContentActivity activity;

    /**
     * Only String events are recorded, which is where the refresh signal arrives.
     */
    @Subscribe
    public void on(String event) {
        posted.add(event);
    }

    private void openPublish() {
        signIn("13800000002");
        activity = open(PublishContentActivity.class, () -> PublishContentActivity.start(caller()));
    }

    private String hint() {
        return ((TextView) activity.findViewById(R.id.tv_hint)).getText().toString();
    }

    private void write(String text, int type) {
        ((EditText) activity.findViewById(R.id.et_content)).setText(text);
        RecyclerView types = activity.findViewById(R.id.rv_type);
        click(types.findViewHolderForAdapterPosition(type).itemView.findViewById(R.id.tv_type));
    }

    /** Publishes and returns the post the stand-in stored. */
    private JsonObject publish() {
        // Registers only around the submit click, so only events fired by submitting are recorded;
        // the finally block unregisters even if the click throws.
        EventBus.getDefault().register(this);
        try {
            click(activity.findViewById(R.id.tv_right));
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals("发布成功！", toast());
        assertTrue(activity.isFinishing());
        assertEquals("[hasContentFresh]", posted.toString());
        List<JsonObject> mine = stored("infos", "personId", "1002");
        // The last stored post of user 1002 is the one just published, which skips that user's
        // earlier posts.
        return mine.get(mine.size() - 1);
    }

    private static File file(String name) throws Exception {
        // Makes a real file in the app cache. Names ending in .png get an 8x8 bitmap and any other
        // name gets a fixed short byte header.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            if (name.endsWith(".png")) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            } else {
                out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
            }
        }
        return f;
    }

    @Test
    public void checksThenTextWithReporterAndPlace() {
        openPublish();
        // Three types are offered; row 1, the second, is sent as typeId 12 below.
        assertTrue(texts(activity.findViewById(R.id.rv_type)).equals("随手拍\n爆料\n美食\n"));
        click(activity.findViewById(R.id.tv_right));
        assertEquals("请输入内容", toast());
        ((EditText) activity.findViewById(R.id.et_content)).setText("济源大道积水严重");
        // The hint counts the pictures and characters still allowed: the 8 characters typed leave
        // 492 of 500.
        assertEquals("可添加9图492字", hint());
        click(activity.findViewById(R.id.tv_right));
        // Text alone is not enough; a type must also be chosen.
        assertEquals("请选择分类", toast());
        write("济源大道积水严重", 1);
        PersonItem reporter = new PersonItem();
        reporter.setPersonId("1401");
        reporter.setUserName("王记者");
        // A PersonItem posted on the bus is taken as the reporter pick and a PoiItem as the place
        // pick. The location label joins city, district and title.
        EventBus.getDefault().post(reporter);
        PoiItem place = new PoiItem("1", new LatLonPoint(35.09, 112.59), "济源市民中心", "");
        place.setCityName("济源市");
        place.setAdName("济源市");
        EventBus.getDefault().post(place);
        assertEquals("济源市济源市济源市民中心", ((TextView) activity.findViewById(R.id.tv_location)).getText().toString());
        JsonObject post = publish();
        assertEquals("济源大道积水严重", post.get("content").getAsString());
        assertEquals("12", post.get("typeId").getAsString());
        // The reporter's id is sent as relationId, and the place's joined label and coordinates go
        // with the post.
        assertEquals("1401", post.get("relationId").getAsString());
        assertEquals("济源市济源市济源市民中心", post.get("address").getAsString());
        assertEquals(35.09, post.get("latitude").getAsDouble(), 1e-6);
        assertEquals(1, post.get("state").getAsInt());
    }

    @Test
    public void removedMentionIsNotSentWithTheText() {
        openPublish();
        PersonItem reporter = new PersonItem();
        reporter.setPersonId("1401");
        reporter.setUserName("王记者");
        EventBus.getDefault().post(reporter);
        // Picking a reporter inserts an @name mention followed by a space into the text.
        assertEquals("@王记者 ", ((TextView) activity.findViewById(R.id.et_content)).getText().toString());
        write("济源大道积水严重", 1);
        JsonObject post = publish();
        assertEquals("济源大道积水严重", post.get("content").getAsString());
        // Once the mention is gone from the text, relationId is sent empty instead of carrying the
        // reporter id.
        assertEquals("", post.get("relationId").getAsString());
    }

    @Test
    public void noPlaceAndLeavingAsksFirst() {
        openPublish();
        // The plain string Not Address sets the no-location label.
        EventBus.getDefault().post("Not Address");
        assertEquals("不显示位置", ((TextView) activity.findViewById(R.id.tv_location)).getText().toString());
        // Leaving asks for confirmation first; button1 is the dialog's positive button, which
        // finishes the screen.
        click(activity.findViewById(R.id.tv_left));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确认放弃发布？", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        click(dialog.findViewById(android.R.id.button1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void picturesAndAVideoFromTheRecordFlow() throws Exception {
        openPublish();
        // Camera and audio are granted, so the video button goes straight to the record screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        click(activity.findViewById(R.id.tv_video));
        android.content.Intent record = nextStarted();
        assertEquals(VideoRecordActivity.class.getName(), record.getComponent().getClassName());
        assertEquals(991, record.getIntExtra("type", 0));
        VideoItem video = new VideoItem();
        video.setVideoPath(file("clip.mp4").getPath());
        video.setVideoCover(file("cover.png"));
        video.setVideoTime(12);
        // The recorded clip comes back as a VideoItem on the bus and shows the video block. A
        // second tap on the video button is then refused while one video is present.
        EventBus.getDefault().post(video);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_video).getVisibility());
        click(activity.findViewById(R.id.tv_video));
        assertEquals("已存在一个视屏，添加前请先删除！", toast());

        // Zeroes the static lastClickTime in the picker library's DoubleUtils so that the next tap
        // is not treated as a repeat click.
        java.lang.reflect.Field last = com.luck.picture.lib.tools.DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        click(activity.findViewById(R.id.tv_image));
        List<LocalMedia> picks = new ArrayList<>();
        for (String name : new String[]{"a.png", "b.png"}) {
            LocalMedia m = new LocalMedia();
            m.setPath(file(name).getPath());
            m.setCompressPath(m.getPath());
            m.setCompressed(true);
            picks.add(m);
        }
        // Answers the picker's start-for-result with two local files that are already marked
        // compressed, packed by the library's own result helper.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(picks));
        // Two pictures leave 7 of 9, and with no text yet all 500 characters remain.
        assertEquals("可添加7图500字", hint());

        write("王屋山下的小视频", 0);
        JsonObject post = publish();
        assertEquals(2, post.getAsJsonArray("imgs").size());
        // Video and cover are uploaded before the post, and the post carries their server URLs
        // under uploads/.
        assertTrue(post.get("videoUrl").getAsString().startsWith(backend.baseUrl() + "uploads/"));
        assertTrue(post.get("videoCover").getAsString().endsWith(".png"));
        assertEquals(12, post.get("videoTime").getAsInt());
        // The two type 6 uploads belong to the video, since deletedVideoIsNotPublished finds none
        // of them; the two type 7 uploads are the pictures.
        assertEquals(2, stored("uploads", "type", "6").size());
        assertEquals(2, stored("uploads", "type", "7").size());
    }

    @Test
    public void deletedVideoIsNotPublished() throws Exception {
        openPublish();
        VideoItem video = new VideoItem();
        video.setVideoPath(file("clip.mp4").getPath());
        video.setVideoCover(file("cover.png"));
        EventBus.getDefault().post(video);
        // Deleting hides the video block, and afterwards nothing of the video is uploaded or sent.
        click(activity.findViewById(R.id.iv_delete));
        assertEquals(View.GONE, activity.findViewById(R.id.rl_video).getVisibility());
        write("只发文字", 2);
        assertFalse(publish().has("videoUrl"));
        assertTrue(stored("uploads", "type", "6").isEmpty());
    }
}
