/*
 * Tests the quiz and its result screen. A quiz is opened for activity "2" through
 * AnswerActivity.start from a caller activity. choose taps option rows and then tv_next, and the
 * test checks the next subject, the stored answer record and the user's points. A wrong answer
 * shows a dialog and holds the current question until 3 seconds of main-looper time pass. The
 * result test listens on the default EventBus only while the back view is clicked.
 */
package com.lorromex.aijiyuan._activity._community._activity;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._community.CommunityTest;
import com.lorromex.aijiyuan._activity._community._activity._answer.AnswerActivity;
import com.lorromex.aijiyuan._activity._community._activity._answer._result.AnswerResultActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** CM11 quiz and CM12 quiz result. */
public class QuizTest extends CommunityTest {

    /**
     * Set by openQuiz or directly; subject and choose read it.
     */
    private AnswerActivity quiz;

    private void openQuiz() {
        signIn("13800000002");
        // open runs the caller's start call, checks the started screen's class and then starts
        // that screen from the intent.
        quiz = open(AnswerActivity.class, () -> AnswerActivity.start(caller(), "2"));
    }

    private String subject() {
        return ((TextView) quiz.findViewById(R.id.tv_subject)).getText().toString();
    }

    /**
     * A multiple-choice question gets several option rows before the single tv_next tap.
     */
    private void choose(int... options) {
        for (int option : options) {
            clickRow((RecyclerView) quiz.findViewById(R.id.rv_answer), option);
        }
        click(quiz.findViewById(R.id.tv_next));
    }

    @Test
    public void rightAnswersAreScoredAndOpenTheResult() {
        openQuiz();
        assertEquals("1.国家网络安全宣传周一般在每年的几月举行？", subject());
        assertTrue(texts(quiz.getWindow().getDecorView()).contains("3月\n9月\n12月\n下一题"));
        // Option 1 must be the right answer, since the record below counts 2 right answers out of
        // 2.
        choose(1);
        assertEquals("2.以下哪些是安全的上网习惯？（多选）", subject());
        // On the last question tv_next reads as the submit label.
        assertEquals("提交", ((TextView) quiz.findViewById(R.id.tv_next)).getText().toString());
        choose(0, 2);
        assertEquals(AnswerResultActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(quiz.isFinishing());
        // Two right answers give integral 4, which is 2 points each.
        JsonObject record = stored("quizAnswers", "activityId", "2").get(0);
        assertEquals("1002", record.get("personId").getAsString());
        assertEquals(2, record.get("rightNum").getAsInt());
        assertEquals(4, record.get("integral").getAsInt());
        // The user's stored integralNum must reach 39, so the quiz points are credited to the
        // user.
        assertEquals(39, stored("users", "personId", "1002").get(0).get("integralNum").getAsInt());
    }

    @Test
    public void wrongAnswerShowsTheRightOneForThreeSeconds() {
        openQuiz();
        // The wrong answer's dialog appears while the subject stays on question 1.
        choose(0);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertTrue(subject().startsWith("1."));
        // Advancing the main looper 3 seconds closes the dialog and moves to question 2.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertFalse(shown.isShowing());
        assertTrue(subject().startsWith("2."));
        // The last answer is also wrong, so the submission waits for the same 3-second delay
        // before the record shows rightNum 0.
        choose(0);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(0, stored("quizAnswers", "activityId", "2").get(0).get("rightNum").getAsInt());
    }

    @Test
    public void nextDoesNothingWhenNoQuestionsLoaded() {
        // No signIn here, so loading the questions fails with the login toast and the question
        // list stays empty.
        quiz = open(AnswerActivity.class, () -> AnswerActivity.start(caller(), "2"));
        assertEquals("请先登录", toast());
        click(quiz.findViewById(R.id.tv_next));
        assertFalse(quiz.isFinishing());
        // Without questions tv_next neither finishes the screen nor stores a record.
        assertTrue(stored("quizAnswers", "activityId", "2").isEmpty());
    }

    @Test
    public void leavingAsksFirst() {
        openQuiz();
        // Going back mid-quiz must show the confirmation and keep the screen open.
        quiz.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您还未完成答题，是否退出？\n退出后未答题目将按错误计算",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(quiz.isFinishing());
    }

    /** Receives the app's EventBus strings. */
    public static class Events {
        /**
         * Filled in delivery order by on.
         */
        final List<String> received = new ArrayList<>();

        /**
         * Receives every String posted on the bus while registered.
         */
        @Subscribe
        public void on(String message) {
            received.add(message);
        }
    }

    @Test
    public void resultShowsTimeRateAndPointsAndBackRefreshes() {
        signIn("13800000002");
        // Result "5" is seeded so the screen shows 00:35, a 100.0% rate and 2 points.
        AnswerResultActivity result = open(AnswerResultActivity.class, () -> AnswerResultActivity.start(caller(), "5"));
        String shown = texts(result.getWindow().getDecorView());
        assertTrue(shown, shown.contains("恭喜你愚公后人，完成答题！\n00:35\n用时\n100.0%\n正确率\n+2积分\n获得积分"));
        Events events = new Events();
        EventBus.getDefault().register(events);
        // Registered only around the click, and unregistered in finally, so the subscriber cannot
        // receive events from other tests even if the click throws.
        try {
            click(result.findViewById(R.id.rl_back));
        } finally {
            EventBus.getDefault().unregister(events);
        }
        // The list's toString shows exactly one string, "FRESHFRESH", posted by the back click.
        assertEquals("[FRESHFRESH]", events.received.toString());
        assertTrue(result.isFinishing());
    }
}
