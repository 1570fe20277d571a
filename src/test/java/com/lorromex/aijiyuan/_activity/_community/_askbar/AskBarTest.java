/*
 * Drives the ask bar screens through the shared community test helpers. The list fragment is
 * hosted directly and the details activity is opened by askId. The ask activity is started from
 * the intent that the details screen's comment button fires, so each flow follows the app's own
 * navigation. Tests read rendered text, the next started intent and the backend store, and some
 * change that store mid-test to force a refresh or an ended ask. Calls made before signIn exercise
 * the signed-out redirects.
 */
package com.lorromex.aijiyuan._activity._community._askbar;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._community.CommunityTest;
import com.lorromex.aijiyuan._activity._community._askbar._Details.AskBarDetailsActivity;
import com.lorromex.aijiyuan._activity._community._askbar._ask.AskActivity;
import com.lorromex.aijiyuan._activity._login.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** CM17 ask bar list, CM18 ask bar details and CM19 ask a question. */
public class AskBarTest extends CommunityTest {

    private static AskBarDetailsActivity details(String askId) {
        // Goes through AskBarDetailsActivity.start, so the intent is built the way production
        // callers build it.
        return open(AskBarDetailsActivity.class, () -> AskBarDetailsActivity.start(ctx(), askId));
    }

    /** Opens the ask screen the way the details screen does. */
    private static AskActivity ask(String askId) {
        // Needs a prior signIn: when signed out, this button starts LoginActivity instead (see
        // endedAskHidesTheButtonAndAskingNeedsLogin), and that is not the intent AskActivity
        // expects.
        click(details(askId).findViewById(R.id.tv_comment));
        return start(AskActivity.class, nextStarted());
    }

    @Test
    public void listShowsAsksAndOpensDetailsWhenSignedIn() {
        RecyclerView asks = host(AskBarFragment.newInstance()).getView().findViewById(R.id.rv_activities);
        String shown = texts(asks);
        assertTrue(shown, shown.startsWith("教育局局长在线答疑：秋季招生政策\n张明    |\n济源市教育局局长\n距结束还有"));
        assertTrue(shown, shown.contains("城市交通规划问答\n孙强    |\n济源市交通运输局局长\n距离活动开始还有"));
        // Signed out, tapping a row redirects to login instead of opening the details.
        clickRow(asks, 0);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        signIn("13800000002");
        clickRow(asks, 0);
        // The list passes the id under askID, while the details screen passes askId to the ask
        // screen; the two keys differ in case.
        assertEquals("61", nextStarted().getStringExtra("askID"));
        // Edits the stored title, then posts the FRESHFRESH string on the default bus. The
        // fragment reloads on that string, and idle() lets the reload finish before the text is
        // read again.
        backend.store().find("asks", "askId", "61").addProperty("title", "教育局局长答疑（已更新）");
        EventBus.getDefault().post("FRESHFRESH");
        idle();
        assertTrue(texts(asks).startsWith("教育局局长答疑（已更新）"));
    }

    @Test
    public void detailsShowHostQuestionsAnswersAndAskButton() {
        signIn("13800000002");
        AskBarDetailsActivity activity = details("61");
        String shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("教育局局长在线答疑：秋季招生政策\n张明\n济源市教育局局长\n距结束还有"));
        // The counter reads questions, then answers: ask 61 has two questions and one answer.
        assertTrue(shown, shown.contains("2问 1答"));
        assertTrue(shown, shown.contains("今年新建的学校什么时候招生？"));
        assertTrue(shown, shown.contains("外地户籍孩子在济源上小学需要哪些材料？"));
        assertTrue(shown, shown.contains("张明\n2024-05-02 15:00:00\n需要居住证"));
        click(activity.findViewById(R.id.tv_comment));
        assertEquals("61", nextStarted().getStringExtra("askId"));
    }

    @Test
    public void endedAskHidesTheButtonAndAskingNeedsLogin() {
        // Ask 62 has already ended, so its details show the ended label and hide the ask button
        // entirely rather than disabling it.
        AskBarDetailsActivity ended = details("62");
        assertTrue(texts(ended.getWindow().getDecorView()).contains("活动已结束"));
        assertEquals(View.GONE, ended.findViewById(R.id.tv_comment).getVisibility());
        AskBarDetailsActivity running = details("61");
        click(running.findViewById(R.id.tv_comment));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void askQuestionIsStoredUnderTheAsk() {
        signIn("13800000002");
        AskActivity activity = ask("61");
        ((EditText) activity.findViewById(R.id.et_content)).setText("  新校区有校车吗？ ");
        click(activity.findViewById(R.id.tv_commit));
        assertEquals("已提交", toast());
        assertTrue(activity.isFinishing());
        assertEquals("61", stored("askQuestions", "content", "新校区有校车吗？").get(0).get("askId").getAsString());
        // A freshly opened details screen shows the question count raised from 2 to 3.
        assertTrue(texts(details("61").getWindow().getDecorView()).contains("3问 1答\n"));
    }

    @Test
    public void askRejectsEmptyTextAndAnAskThatHasEnded() {
        signIn("13800000002");
        AskActivity activity = ask("61");
        click(activity.findViewById(R.id.tv_commit));
        assertEquals("请输入您的问题", toast());
        // Moving the end time into the past after the screen has opened shows that the end is
        // checked again on submit, not only on load. The text set next is non-empty, so the
        // empty-text check cannot be what rejects it.
        backend.store().find("asks", "askId", "61").addProperty("endTime", "2021-01-01 00:00:00");
        ((EditText) activity.findViewById(R.id.et_content)).setText("还能报销吗？");
        click(activity.findViewById(R.id.tv_commit));
        assertEquals("活动已结束", toast());
        assertTrue(stored("askQuestions", "content", "还能报销吗？").isEmpty());
    }
}
