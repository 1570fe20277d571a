/*
 * Tests the vote screen, opened through VoteActivity.start from the application context, and the
 * detail and introduction screens it leads to. candidates reads the list in whichever type page
 * the pager shows. voteFor taps a row's vote button, while tapping the whole row opens the
 * candidate's details. The checks cover displayed counts and labels, toasts, dialogs, loaded web
 * URLs and the votes and activityJoins stored in the backend. Activity "1" is open, "6" has ended
 * and "999" does not exist.
 */
package com.lorromex.aijiyuan._activity._community._activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._community.CommunityTest;
import com.lorromex.aijiyuan._activity._community._activity._vote.VoteActivity;
import com.lorromex.aijiyuan._activity._community._activity._vote._detail.VoteDetailActivity;
import com.lorromex.aijiyuan._activity._community._activity._vote._detail.VoteIntroduceActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** CM13 vote activity, CM14 voting in the list, CM15 candidate details, CM16 introduction. */
public class VoteTest extends CommunityTest {

    /**
     * The application context, not an activity, starts the screen, as callers outside a screen do.
     */
    private VoteActivity vote(String activityId) {
        return open(VoteActivity.class, () -> VoteActivity.start(ctx(), activityId));
    }

    /** The candidates list of the type page on show. */
    private static RecyclerView candidates(VoteActivity activity) {
        // The shown page is whatever the pager's current item is, so this must be called again
        // after switching types.
        androidx.viewpager.widget.ViewPager pager = activity.findViewById(R.id.viewPager);
        View page = ((com.wrq.library.base.BaseFragmentAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        return page.findViewById(R.id.rv_vote);
    }

    private static void voteFor(RecyclerView list, int position) {
        // Only the tv_vote view inside the row casts a vote; a tap on the whole row opens the
        // details.
        click(list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_vote));
    }

    @Test
    public void voteActivityShowsItsInfoTypesAndCandidates() {
        signIn("13800000002");
        VoteActivity activity = vote("1");
        String shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("最美济源人评选\n参与人数\n0\n累计投票\n40\n开始时间：2020-01-01 00:00:00\n"
                + "截止时间：2099-12-31 23:59:59\n活动规则：每位用户可为每位候选人投一票。\n活动介绍 >\n教育\n医疗\n"));
        // The first type lists two candidates, each with name, count and an open vote button.
        assertEquals("张老师\n12票\n投票\n李老师\n8票\n投票\n", texts(candidates(activity)));
        // Type row 1 switches the pager to the second type, whose list is read afresh.
        clickRow((RecyclerView) activity.findViewById(R.id.rv_detail), 1);
        assertEquals("王医生\n20票\n投票\n", texts(candidates(activity)));
        // tv_detail opens the introduction screen. It is started by hand from that intent so its
        // WebView URL can be read.
        click(activity.findViewById(R.id.tv_detail));
        Intent intro = nextStarted();
        assertEquals(VoteIntroduceActivity.class.getName(), intro.getComponent().getClassName());
        VoteIntroduceActivity page = start(VoteIntroduceActivity.class, intro);
        assertEquals(backend.baseUrl() + "api/page/activity?activityId=1&personId=1002",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        // iv_right must show a dialog.
        click(activity.findViewById(R.id.iv_right));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void introductionAndShareDoNothingWhenTheVoteDidNotLoad() {
        // A missing activity gives a toast and leaves the screen without vote data.
        VoteActivity activity = vote("999");
        assertEquals("活动不存在", toast());
        Dialog before = ShadowDialog.getLatestDialog();
        click(activity.findViewById(R.id.tv_detail));
        click(activity.findViewById(R.id.iv_right));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // assertSame shows that neither tap opened a new dialog or started a screen.
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void votingCountsOncePerCandidate() {
        signIn("13800000002");
        RecyclerView list = candidates(vote("1"));
        // The first vote raises the count from 12 to 13, changes the button label, stores a vote
        // with personId 1002 and records one join of activity 1.
        voteFor(list, 0);
        assertEquals("投票成功！", toast());
        assertTrue(texts(list).startsWith("张老师\n13票\n已投票\n"));
        assertEquals("1002", stored("votes", "voteId", "31").get(0).get("personId").getAsString());
        assertEquals(1, stored("activityJoins", "activityId", "1").size());
        // A second vote for the same candidate is refused with a toast, and the store still holds
        // one vote for voteId 31.
        voteFor(list, 0);
        assertEquals("您已为TA投过票", toast());
        assertEquals(1, stored("votes", "voteId", "31").size());
    }

    @Test
    public void endedVoteCannotBeVotedAndSignedOutIsRefused() {
        // No signIn, so the vote is refused with the login toast.
        RecyclerView list = candidates(vote("1"));
        voteFor(list, 0);
        assertEquals("请先登录", toast());
        RecyclerView ended = candidates(vote("6"));
        // In an ended vote the button shows the ended label.
        assertEquals("陈阿姨\n100票\n已结束\n", texts(ended));
        voteFor(ended, 0);
        // Tapping the ended candidate leaves its one stored vote alone, and voteId 31 stays empty,
        // so the signed-out attempt stored nothing.
        assertEquals(1, stored("votes", "voteId", "34").size());
        assertTrue(stored("votes", "voteId", "31").isEmpty());
    }

    @Test
    public void candidateDetailsShowItsPageAndVote() {
        signIn("13800000002");
        // Row 1 is the second candidate, whose details page loads with voteId 32.
        clickRow(candidates(vote("1")), 1);
        VoteDetailActivity detail = start(VoteDetailActivity.class, nextStarted());
        assertEquals(backend.baseUrl() + "api/page/voteItem?voteId=32&personId=1002",
                shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl());
        TextView button = detail.findViewById(R.id.tvVote);
        assertEquals("投票", button.getText().toString());
        // Voting from the details marks the button as voted and makes it unclickable, and the vote
        // is stored for user 1002.
        click(button);
        assertEquals("已投票", button.getText().toString());
        assertFalse(button.isClickable());
        assertEquals("1002", stored("votes", "voteId", "32").get(0).get("personId").getAsString());
    }

    @Test
    public void candidateDetailsOfAnEndedVote() {
        signIn("13800000002");
        clickRow(candidates(vote("6")), 0);
        VoteDetailActivity detail = start(VoteDetailActivity.class, nextStarted());
        TextView button = detail.findViewById(R.id.tvVote);
        // For an ended vote the details button starts in its ended state and cannot be clicked.
        assertEquals("投票已结束", button.getText().toString());
        assertFalse(button.isClickable());
    }
}
