/*
 * Tests the music picker opened from the recording screen. The list leaves out tracks not on sale,
 * tapping a row downloads its track into the music cache and selects it, and the select button
 * returns the track to the recorder. The first test then records 3 s with the track and posts from
 * PlaybackActivity2. It checks the stored video and that the output file at Config.DEST_FILE_PATH
 * holds a sound track.
 */
package com.lorromex.aijiyuan._activity._video._music;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._video.VideoTest;
import com.lorromex.aijiyuan._activity._video._record.PlaybackActivity2;
import com.lorromex.aijiyuan._activity._video._record.VideoRecordActivity;
import com.lorromex.shortvideolibrary.util.Config;

import org.junit.Test;
import org.mp4parser.muxer.Track;
import org.mp4parser.muxer.container.mp4.MovieCreator;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ChooseMusicActivityTest extends VideoTest {

    @Test
    public void previewThenPostARecordingWithTheTrack() throws Exception {
        VideoRecordActivity record = start(VideoRecordActivity.class, new Intent().putExtra("type", 992));
        click(record, R.id.tv_download);
        ChooseMusicActivity a = next(record, ChooseMusicActivity.class);
        String list = texts(a.findViewById(R.id.recyclerView));
        assertTrue(list.contains("山间清风\n济源乐团"));
        assertTrue(list.contains("黄河谣"));
        assertFalse(list.contains("已下架的曲子"));

        clickRow(a, R.id.recyclerView, 1);
        File track = new File(com.wrq.library.util.CacheDirs.getMusicCacheDir(), "m2.mp3");
        until(() -> ((MusicAdapter) ((androidx.recyclerview.widget.RecyclerView) a.findViewById(R.id.recyclerView))
                .getAdapter()).getSelectedPosition() == 1);
        assertTrue(track.length() > 0);

        ((androidx.recyclerview.widget.RecyclerView) a.findViewById(R.id.recyclerView))
                .findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_select).performClick();
        idle();
        assertTrue(a.isFinishing());
        // The recorder's music button now shows the chosen track's title.
        assertEquals("黄河谣", ((TextView) record.findViewById(R.id.tv_download)).getText().toString());

        click(record, R.id.iv_record);
        waitMs(3000);
        click(record, R.id.iv_record);
        click(record, R.id.tv_endVideo);
        // The user is signed in before posting, so the video is stored under 1001.
        signIn("13800000001");
        click(record, R.id.tv_next);
        PlaybackActivity2 post = next(record, PlaybackActivity2.class);
        type(post, R.id.et_content, "黄河谣配乐");
        click(post, R.id.tv_post);
        until(post::isFinishing);
        JsonObject video = backend.store().find("videos", "videoTitle", "黄河谣配乐");
        assertEquals("1001", video.get("personId").getAsString());
        assertEquals(1, video.get("videoState").getAsInt());
        // A 3 s recording is stored with a videoTime of 3.
        assertEquals(3, video.get("videoTime").getAsInt());
        List<Track> tracks = MovieCreator.build(Config.DEST_FILE_PATH).getTracks();
        // The second track's MP4 handler type soun marks it as audio, so the music was muxed in.
        assertEquals("soun", tracks.get(1).getHandler());
    }

    @Test
    public void notUsingGoesBack() {
        ChooseMusicActivity a = start(ChooseMusicActivity.class, new Intent());
        assertEquals("不使用", ((TextView) a.findViewById(R.id.tv_unuse)).getText().toString());
        click(a, R.id.tv_unuse);
        assertTrue(a.isFinishing());
        // The list stays visible while the picker finishes.
        assertEquals(View.VISIBLE, a.findViewById(R.id.recyclerView).getVisibility());
    }
}
