/*
 * Covers the podcast home page, one type's podcast list and one podcast's program list. Screens
 * are started with the extras they read, such as typeId, typeName and podcastId. Each tap is
 * checked through the next started intent and its extras. Play counts are compared between the
 * shown text and the store's viewNum. The last test also posts a "podcast" event on EventBus to
 * reach the overlay-permission dialog.
 */
package com.lorromex.aijiyuan._activity._podcast;

import com.lorromex.aijiyuan.AppTest;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._podcast._details.PodcastDetailsActivity;
import com.lorromex.aijiyuan._activity._podcast._program.PodcastProgramActivity;
import com.lorromex.aijiyuan._activity._podcast._program.PodcastProgramData;
import com.lorromex.aijiyuan._activity._podcast._type.PodcastTypeActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wrq.library.utils.player.PlayerManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.Store;

import static com.lorromex.aijiyuan._activity._live.Rows.confirm;
import static com.lorromex.aijiyuan._activity._live.Rows.dialogMessage;
import static com.lorromex.aijiyuan._activity._live.Rows.host;
import static com.lorromex.aijiyuan._activity._live.Rows.list;
import static com.lorromex.aijiyuan._activity._live.Rows.players;
import static com.lorromex.aijiyuan._activity._live.Rows.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PodcastTest extends AppTest {

    /** PC1: the radio strip plays a channel; types and their podcasts open their screens. */
    @Test
    public void homeShowsRadioTypesAndPodcasts() throws ReflectiveOperationException {
        // Registers the radio stream so the home page's play button can start it.
        players(backend.baseUrl() + "live/jyradio/news/index.m3u8");
        // This host returns the hosting activity, which is used to read started intents.
        FragmentActivity activity = host(PodcastFragment.newInstance());
        idle();
        RecyclerView list = list(activity.findViewById(R.id.recyclerView));
        // The type row is kept to tap later and to search its nested podcast list.
        View type = row(list, "济源故事");
        String shown = texts(list);
        assertTrue(shown.contains("济源新闻广播") && shown.contains("生活百科") && shown.contains("愚公移山新说\n讲述愚公故乡的新故事"));
        // A type seeded as hidden is left out.
        assertFalse(shown.contains("隐藏分类"));

        // The radio play button starts the news channel on the shared PlayerManager.
        list.findViewById(R.id.ivPlayer).performClick();
        idle();
        PlayerManager player = PlayerManager.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(player.isPlaying());
        assertEquals("济源新闻广播", player.getCurrent().getPlayerTitle());

        type.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PodcastTypeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("济源故事", intent.getStringExtra("typeName"));
        // list(type) reaches the list nested inside the type row; its 老街记忆 row starts the programs
        // with podcastId 2.
        row(list(type), "老街记忆").performClick();
        assertEquals("2", shadowOf(activity).getNextStartedActivity().getStringExtra("podcastId"));
    }

    /** PC2: the podcasts of one type, newest first; a tap opens the programs. */
    @Test
    public void typeListsItsPodcasts() {
        PodcastTypeActivity activity = start(PodcastTypeActivity.class,
                new Intent().putExtra("typeId", "1").putExtra("typeName", "济源故事"));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertTrue(texts(activity.getWindow().getDecorView()).contains("济源故事"));
        // 老街记忆 comes before 愚公移山新说, the newest first, and each row shows its play count and
        // publish time.
        assertTrue(texts(list).contains("老街记忆\n播放 \n310\n2024-02-10 08:00:00\n愚公移山新说"));
        row(list, "愚公移山新说").performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PodcastProgramActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("podcastId"));
    }

    /** PC3: the podcast's header and numbered programs; each visit counts; a program opens with the podcast. */
    @Test
    public void programListOpensAProgram() {
        PodcastProgramActivity activity = start(PodcastProgramActivity.class, new Intent().putExtra("podcastId", "1"));
        RecyclerView list = activity.findViewById(R.id.recycler);
        row(list, "第三集 新愚公");
        // The header's play count, 521, matches the podcast's viewNum in the store.
        assertTrue(texts(list).contains("愚公移山新说\n播放 \n521\n2024-02-01 08:00:00\n讲述愚公故乡的新故事"));
        assertTrue(texts(list).contains("1\n第一集 太行王屋\n播放 \n120\n评论 \n3"));
        assertEquals(521, Store.number(backend.store().find("podcasts", "podcastId", "1"), "viewNum", 0));
        ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoRefresh();
        idle();
        row(list, "第三集 新愚公");
        assertTrue(texts(list).startsWith("愚公移山新说\n播放 \n522\n"));
        // Splitting on the description leaves one more piece than it has occurrences, so a result
        // of 1 means the refresh did not duplicate the header.
        assertEquals(1, texts(list).split("讲述愚公故乡的新故事").length - 1);

        row(list, "第二集 移山精神").performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PodcastDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The program row starts details with programId 12 and the whole program serialized as
        // programBean, including its podcast.
        assertEquals("12", intent.getStringExtra("programId"));
        assertEquals("愚公移山新说", ((PodcastProgramData) intent.getSerializableExtra("programBean")).getPodcast().getPodcastName());

        // Without the overlay right, the "podcast" event asks for it and leads to its settings page.
        EventBus.getDefault().post("podcast");
        assertEquals("您的手机没有授予悬浮窗权限，请开启后再试", dialogMessage());
        confirm();
        // Confirming the dialog starts the system's overlay-permission settings action.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
