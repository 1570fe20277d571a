/*
 * Tests the podcast program detail screen and the reply screen under one comment. Before each
 * test, players registers media for the three program URLs, and details are then opened the way
 * the program list does it. That means starting the list, tapping a row and starting the exact
 * intent the tap produced. The tests cover playback through the shared AudioPlayer singleton,
 * seeking, and previous and next. They also post and delete comments and replies, checking both
 * the shown list and the podcastComments collection.
 */
package com.lorromex.aijiyuan._activity._podcast;

import com.lorromex.aijiyuan.AppTest;
import android.content.Intent;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._login.LoginActivity;
import com.lorromex.aijiyuan._activity._news._details.Comment;
import com.lorromex.aijiyuan._activity._podcast._comment.PodcastCommentChildActivity;
import com.lorromex.aijiyuan._activity._podcast._details.PodcastDetailsActivity;
import com.lorromex.aijiyuan._activity._podcast._program.PodcastProgramActivity;
import com.wrq.library.utils.player.AudioPlayer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import backend.Store;

import static com.lorromex.aijiyuan._activity._live.Rows.confirm;
import static com.lorromex.aijiyuan._activity._live.Rows.dialogMessage;
import static com.lorromex.aijiyuan._activity._live.Rows.players;
import static com.lorromex.aijiyuan._activity._live.Rows.row;
import static com.lorromex.aijiyuan._activity._live.Rows.sendComment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PodcastDetailsTest extends AppTest {

    /**
     * The same singleton the screen plays through, so tests read its playing state and current
     * title directly.
     */
    private AudioPlayer player;

    @Before
    public void media() throws ReflectiveOperationException {
        // Runs before each test, ahead of opening any screen, so the player can load the three
        // program files.
        String base = backend.baseUrl() + "media/podcast/yugong_";
        players(base + "1.mp3", base + "2.mp3", base + "3.mp3");
        player = AudioPlayer.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Opens the program as its list does: from the podcast's program screen. */
    private PodcastDetailsActivity open(String programName) {
        // The program list is started for podcast 1, and the tapped row's intent carries the
        // program's extras.
        PodcastProgramActivity programs = start(PodcastProgramActivity.class, new Intent().putExtra("podcastId", "1"));
        row(programs.findViewById(R.id.recycler), programName).performClick();
        return start(PodcastDetailsActivity.class, shadowOf(programs).getNextStartedActivity());
    }

    /** PC4: the program plays and seeks; previous and next load the neighbouring programs. */
    @Test
    public void programPlaysSeeksAndSteps() {
        PodcastDetailsActivity activity = open("第一集 太行王屋");
        assertTrue(player.isPlaying());
        assertEquals("第一集 太行王屋", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // The duration label reads one minute, so a seek to 30000 ms lands mid-track.
        assertEquals("01:00", ((TextView) activity.findViewById(R.id.tv_duration)).getText().toString());
        SeekBar seekBar = activity.findViewById(R.id.seek_bar);
        seekBar.setProgress(30000);
        // The seek is triggered through the stop-tracking callback, as a finger release would be.
        // Half a second of main-looper time then lets progress reach at least 30000.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(seekBar.getProgress() >= 30000);

        activity.findViewById(R.id.iv_next).performClick();
        idle();
        assertEquals("第二集 移山精神", player.getCurrent().getPlayerTitle());
        // Moving to the next program counts a view, leaving program 12's viewNum at 99.
        assertEquals(99, Store.number(backend.store().find("programs", "programId", "12"), "viewNum", 0));
        activity.findViewById(R.id.iv_pre).performClick();
        idle();
        assertEquals("第一集 太行王屋", player.getCurrent().getPlayerTitle());
        // The play button toggles, so tapping it while playing pauses the player.
        activity.findViewById(R.id.iv_play).performClick();
        assertFalse(player.isPlaying());
    }

    /** PC4: comments need a login; a posted comment is stored and shown; one's own comment is deleted after a confirm. */
    @Test
    public void commentPostAndDelete() {
        PodcastDetailsActivity activity = open("第一集 太行王屋");
        RecyclerView list = activity.findViewById(R.id.rv_comment);
        // The seeded comment is found first, so the list has loaded before posting.
        row(list, "讲得真好，期待下一集");
        // Posting while signed out starts login instead of opening the comment dialog.
        activity.findViewById(R.id.iv_post).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        signIn("13800000001");
        idle();
        activity.findViewById(R.id.iv_post).performClick();
        idle();
        sendComment(activity.getSupportFragmentManager(), "期待第四集");
        idle();
        JsonObject stored = backend.store().find("podcastComments", "content", "期待第四集");
        // A top-level comment is stored against program 11 with referenceId 0.
        assertEquals("11", Store.text(stored, "programId", ""));
        assertEquals("0", Store.text(stored, "referenceId", ""));

        // Deleting asks for confirmation; once confirmed, comment 502 leaves both store and list,
        // while comment 501 stays.
        row(list, "欢迎大家收听").findViewById(R.id.tv_delete).performClick();
        assertEquals("确认删除评论？", dialogMessage());
        confirm();
        idle();
        assertNull(backend.store().find("podcastComments", "commentId", "502"));
        row(list, "讲得真好，期待下一集");
        assertFalse(texts(list).contains("欢迎大家收听"));

        row(list, "讲得真好，期待下一集").findViewById(R.id.tv_reply).performClick();
        Intent replies = shadowOf(activity).getNextStartedActivity();
        assertEquals(PodcastCommentChildActivity.class.getName(), replies.getComponent().getClassName());
        // The reply screen gets the parent comment 501 serialized under commentBean.
        assertEquals("501", ((Comment) replies.getSerializableExtra("commentBean")).getCommentId());
    }

    @Test
    public void commentAfterNextGoesToTheNextProgram() {
        PodcastDetailsActivity activity = open("第一集 太行王屋");
        activity.findViewById(R.id.iv_next).performClick();
        idle();
        signIn("13800000001");
        activity.findViewById(R.id.iv_post).performClick();
        idle();
        sendComment(activity.getSupportFragmentManager(), "移山精神代代传");
        idle();
        JsonObject stored = backend.store().find("podcastComments", "content", "移山精神代代传");
        assertEquals("12", Store.text(stored, "programId", ""));
    }

    /** PC5: the replies under one comment; a reply is stored under it, one's own reply deleted after a confirm. */
    @Test
    public void repliesPostAndDelete() {
        PodcastDetailsActivity details = open("第一集 太行王屋");
        row(details.findViewById(R.id.rv_comment), "讲得真好，期待下一集").findViewById(R.id.tv_reply).performClick();
        // The reply screen is started with the intent fired by the reply button, as in the app.
        PodcastCommentChildActivity activity = start(PodcastCommentChildActivity.class, shadowOf(details).getNextStartedActivity());
        RecyclerView list = activity.findViewById(R.id.rv_comment);
        // The parent comment heads the list, followed by its seeded reply.
        assertTrue(texts(list).contains("愚公后人\n讲得真好，期待下一集"));
        assertTrue(texts(list).contains("谢谢支持！"));

        signIn("13800000001");
        activity.findViewById(R.id.iv_post).performClick();
        idle();
        sendComment(activity.getSupportFragmentManager(), "欢迎常来");
        idle();
        // Two replies now reference comment 501: the seeded one and the new one.
        List<JsonObject> replies = backend.store().where("podcastComments", "referenceId", "501");
        assertEquals(2, replies.size());
        row(list, "欢迎常来");

        // Deleting the seeded reply 503 after the confirm removes it from the store and the list,
        // while the new reply stays.
        row(list, "谢谢支持！").findViewById(R.id.tv_delete).performClick();
        confirm();
        idle();
        assertNull(backend.store().find("podcastComments", "commentId", "503"));
        row(list, "欢迎常来");
        assertFalse(texts(list).contains("谢谢支持！"));
    }
}
