/*
 * Exercises the task and points screen: its list rows, the header's invite and sign-in links, and
 * the screen each task's complete button starts. The sign-in test completes the task by calling
 * the sign-in page URL itself, then replays the lifecycle so the screen reloads its list. The
 * routing test sets the main pager before opening the screen, because one task sends the user back
 * to it.
 */
package com.lorromex.aijiyuan._activity._shop._task;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._auth._influencer.InfluencerActivity;
import com.lorromex.aijiyuan._activity._invite.InviteActivity;
import com.lorromex.aijiyuan._activity._main.MainActivity;
import com.lorromex.aijiyuan._activity._publish._text.PublishTextActivity;
import com.lorromex.aijiyuan._activity._shop.ShopTest;
import com.lorromex.aijiyuan._activity._video._record.VideoRecordActivity;
import com.lorromex.aijiyuan._activity._web.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SH9 tasks and points: the list, the header's invite and sign-in links, and where each task's button goes. */
public class TaskActivityTest extends ShopTest {

    /**
     * Taps the complete button of the row at that adapter position.
     */
    private static void doTask(TaskActivity a, int position) {
        tap(row(a.recyclerView, position).findViewById(R.id.itemTask_complete));
    }

    @Test
    public void signingInInTheWebPageCompletesTheTask() throws Exception {
        signIn("13800000001");
        ActivityController<TaskActivity> c = Robolectric.buildActivity(TaskActivity.class, new Intent()).setup();
        TaskActivity a = c.get();
        idle();
        String shown = texts(row(a.recyclerView, 0).getRootView());
        assertTrue(shown, shown.startsWith("更多任务\n120积分\n邀请好友\n每日签到\n每日签到/每天签到得积分(0/1)\n积分   +5\n去完成\n"));
        assertTrue(shown, shown.contains("阅读新闻/每读一篇得积分(0/5)\n积分   +2\n去完成\n"));
        tap(a.recyclerView.findViewById(R.id.headerTask_invite));
        assertEquals(backend.baseUrl() + "api/page/goInvitePage", shadowOf(a).getNextStartedActivity().getStringExtra("url"));
        tap(a.recyclerView.findViewById(R.id.headerTask_sign));
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // Fetching the page URL with the sign action and user 1001 does what the web page would,
        // so the backend records the sign-in.
        try (InputStream page = new URL(web.getStringExtra("url") + "?action=sign&personId=1001").openStream()) {
            page.readAllBytes();
        }
        // Replaying pause through resume makes the screen reload as after returning from the web
        // page. 120 points plus the task's 5 gives 125, and the count moves to 1/1.
        c.pause().stop().restart().start().resume();
        idle();
        shown = texts(row(a.recyclerView, 0).getRootView());
        assertTrue(shown, shown.contains("125积分") && shown.contains("每日签到/每天签到得积分(1/1)\n积分   +5\n已完成\n"));
    }

    @Test
    public void eachTaskGoesWhereItIsDone() {
        signIn("13800000001");
        MainActivity main = start(MainActivity.class, new Intent());
        // Moves the shared main pager off page 0, so the later jump back to page 0 can be seen.
        MainActivity.getViewPager().setCurrentItem(4, false);
        TaskActivity a = start(TaskActivity.class, new Intent());
        doTask(a, 1);
        assertEquals(WebActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        doTask(a, 5);
        assertEquals(1, shadowOf(a).getNextStartedActivity().getIntExtra("flag", 0));
        doTask(a, 6);
        assertEquals(2, shadowOf(a).getNextStartedActivity().getIntExtra("flag", 0));
        doTask(a, 7);
        // This task starts its screen for a result with request code 992.
        assertEquals(992, shadowOf(a).getNextStartedActivityForResult().requestCode);
        doTask(a, 8);
        assertEquals(InviteActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // This task runs last because it finishes the task screen and switches the main pager back
        // to its first page.
        doTask(a, 2);
        assertTrue(a.isFinishing());
        assertEquals(0, MainActivity.getViewPager().getCurrentItem());
    }

    @Test
    public void articleWithoutInfluencerAuthOffersIt() {
        signIn("13800000002");
        TaskActivity a = start(TaskActivity.class, new Intent());
        doTask(a, 5);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The auth screen is looked for among the application's started activities, not the task
        // screen's.
        Intent auth = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InfluencerActivity.class.getName(), auth.getComponent().getClassName());
    }
}
