/*
 * Tests the community activity list, hosting ActivityFragment in its full mode (banner plus all
 * activities) or its joined-only mode. The banner takes adapter row 0, so tap adds 1 to an
 * activity index before tapping and then requires that a screen was started. A tap routes by
 * activity type and by the user's state: vote screen, quiz, web page, result screen, a not-started
 * or ended toast, or login when signed out. Which user signs in changes the state labels and the
 * routing.
 */
package com.lorromex.aijiyuan._activity._community._activity;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._community.CommunityTest;
import com.lorromex.aijiyuan._activity._community._activity._answer.AnswerActivity;
import com.lorromex.aijiyuan._activity._community._activity._answer._result.AnswerResultActivity;
import com.lorromex.aijiyuan._activity._community._activity._vote.VoteActivity;
import com.lorromex.aijiyuan._activity._login.LoginActivity;
import com.lorromex.aijiyuan._activity._web.WebActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** CM10 activities: the list with its banner, the joined list and routing a tap by type and state. */
public class ActivitiesTest extends CommunityTest {

    /**
     * Set by showAll or by the joined-list test; tap and clickRow read it.
     */
    private RecyclerView list;

    private void showAll() {
        list = host(ActivityFragment.newInstance(false)).getView().findViewById(R.id.rv_activity);
    }

    /** Taps the activity at this index of the list (row 0 is the banner) and returns what opened. */
    private Intent tap(int index) {
        // Row 0 is the banner, so activity index 0 is adapter row 1.
        clickRow(list, index + 1);
        // nextStarted fails the test if the tap opened nothing.
        return nextStarted();
    }

    @Test
    public void listShowsBannerActivitiesAndTheirStates() {
        signIn("13800000002");
        showAll();
        String shown = texts(list);
        assertTrue(shown, shown.contains("最美济源人评选\n人气:0\n"));
        assertTrue(shown, shown.contains("进行中\n网络安全知识竞答\n人气:0\n"));
        assertTrue(shown, shown.contains("进行中\n王屋山摄影大赛\n王屋山景区\n人气:0\n"));
        // Only bound rows contribute text, so the list is scrolled to row 6 to bind the later
        // activities before reading them again.
        list.scrollToPosition(6);
        idle();
        shown = texts(list);
        assertTrue(shown, shown.contains("未开始\n垃圾分类知识问答\n"));
        assertTrue(shown, shown.contains("已参加\n防汛知识问答\n人气:1\n"));
    }

    @Test
    public void tapRoutesByTypeAndState() {
        signIn("13800000002");
        showAll();
        Intent vote = tap(0);
        assertEquals(VoteActivity.class.getName(), vote.getComponent().getClassName());
        // The vote screen gets the activity id as a string extra under "activityID".
        assertEquals("1", vote.getStringExtra("activityID"));
        assertEquals(AnswerActivity.class.getName(), tap(1).getComponent().getClassName());
        Intent web = tap(2);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The web URL joins activityId 3 and personId 1002 of the signed-in user.
        assertEquals(backend.baseUrl() + "api/page/activity?activityId=3&personId=1002", web.getStringExtra("url"));
        assertEquals("王屋山摄影大赛", web.getStringExtra("title"));
        // Adapter row 4 (activity index 3) is a quiz that has not started, so only a toast
        // appears. clickRow is used instead of tap because tap would require a started screen.
        clickRow(list, 4);
        assertEquals("答题暂未开始！", toast());
        // Index 4 is a quiz user 1002 has joined, so it opens the result screen instead of the
        // quiz.
        assertEquals(AnswerResultActivity.class.getName(), tap(4).getComponent().getClassName());
        list.scrollToPosition(0);
        idle();
        // The banner's first child is taken as its ViewPager. Moving it to item 1 without
        // animation and idling lays out that page before its view is tapped.
        androidx.viewpager.widget.ViewPager banner = (androidx.viewpager.widget.ViewPager) ((android.view.ViewGroup) list.findViewById(R.id.banner)).getChildAt(0);
        banner.setCurrentItem(1, false);
        idle();
        click(banner.getChildAt(1));
        assertEquals(AnswerActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void endedQuizNotJoinedAndSignedOut() {
        signIn("13800000001");
        showAll();
        // Row 5 is the same activity that opens the result for user 1002. User 1001 has not joined
        // it and it has ended, so only a toast appears.
        clickRow(list, 5);
        assertEquals("答题已结束！", toast());
        // An empty token counts as signed out, and the vote activity then routes to login.
        com.wrq.library.base.BaseApplication.setToken("");
        assertEquals(LoginActivity.class.getName(), tap(0).getComponent().getClassName());
    }

    @Test
    public void joinedListHasOnlyJoinedActivitiesAndNoBanner() {
        signIn("13800000002");
        list = host(ActivityFragment.newInstance(true)).getView().findViewById(R.id.rv_activity);
        String shown = texts(list);
        // An exact match: two joined rows and no banner text.
        assertEquals(shown, "已参加\n防汛知识问答\n人气:1\n已参加\n十佳志愿者\n济源市民中心\n人气:1\n", shown);
    }
}
