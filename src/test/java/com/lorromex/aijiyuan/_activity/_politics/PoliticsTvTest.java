/*
 * Tests the TV politics list and the programme detail screen, all run at a 900dp screen height.
 * The list shows each programme's title, department, date and counts, and likes by row the same
 * way the department list does, with votes stored under kind "tv". The detail screen's recommend
 * list joins the department strip and related questions. Its barrage shows only the comments
 * reached by the player's reported progress. Posting a barrage comment needs a sign-in and stores
 * the commenter.
 */
package com.lorromex.aijiyuan._activity._politics;

import android.content.Intent;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._atlas.PageHost;
import com.lorromex.aijiyuan._activity._login.LoginActivity;
import com.lorromex.aijiyuan._activity._politics._tv.PoliticsTvFragment;
import com.lorromex.aijiyuan._activity._politics._tv._detail.PoliticsTvDetailsActivity;
import com.lorromex.aijiyuan._witget.BarragePlayer;
import com.lorromex.aijiyuan._witget.easybarrage.BarrageView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** PL8 TV politics list with like and unlike, PL9 TV politics details with barrage and related questions. */
@Config(qualifiers = "h900dp")
public class PoliticsTvTest extends PageHost {

    @Test
    public void listLikesAndOpensDetails() {
        PoliticsTvFragment page = host(PoliticsTvFragment.newInstance());
        RecyclerView rows = page.getView().findViewById(R.id.rv_tv);
        String shown = texts(rows);
        // Each row reads title, department, date, then the like count 40 and a second number, in
        // that order.
        assertTrue(shown, shown.startsWith("|  老旧小区改造进度如何\n市住建局\n2024-05-12\n40\n3\n|  电动车上牌难在哪\n"));
        assertEquals(2, rows.getAdapter().getItemCount());
        // The like view's id is tv_parise. A signed-out tap leads to login; after signing in, the
        // same tap raises 40 to 41 and stores a tv vote for programme 1.
        clickRow(rows, 0, R.id.tv_parise);
        started(page.getActivity(), LoginActivity.class);
        signIn("13800000001");
        clickRow(rows, 0, R.id.tv_parise);
        CheckedTextView like = rows.getChildAt(0).findViewById(R.id.tv_parise);
        assertEquals("41", like.getText().toString());
        assertTrue(like.isChecked());
        List<JsonObject> votes = backend.store().where("politicsVotes", "kind", "tv");
        assertEquals("1", votes.get(0).get("targetId").getAsString());
        clickRow(rows, 0, R.id.tv_unlike);
        assertEquals("已选择~", ShadowToast.getTextOfLatestToast());
        // Tapping row 1 opens its details with tvId "2" as a String extra.
        clickRow(rows, 1, 0);
        assertEquals("2", started(page.getActivity(), PoliticsTvDetailsActivity.class).getStringExtra("tvId"));
        // A keyword instance narrows the two programmes to the one matching it.
        PoliticsTvFragment search = host(PoliticsTvFragment.newInstanceWithKeyword("电动车"));
        assertEquals(1, ((RecyclerView) search.getView().findViewById(R.id.rv_tv)).getAdapter().getItemCount());
    }

    static PoliticsTvDetailsActivity open(String tvId) {
        return start(PoliticsTvDetailsActivity.class, new Intent().putExtra("tvId", tvId));
    }

    @Test
    public void detailsShowDepartmentsRelatedQuestionsAndTimedBarrage() {
        PoliticsTvDetailsActivity a = open("1");
        String shown = texts(a.findViewById(R.id.rv_recommend));
        assertTrue(shown, shown.startsWith("向部门提问\n市公安局\n满意度：95%\n"));
        assertTrue(shown, shown.contains("相关问政\n愚公后人\n2024-05-06\n小区楼道灯坏了很久没人修\n"));
        // Three adapter items in all: the department strip, the related-questions header and one
        // related question.
        assertEquals(3, ((RecyclerView) a.findViewById(R.id.rv_recommend)).getAdapter().getItemCount());
        BarragePlayer player = a.findViewById(R.id.video_player);
        player.onProgress(4, 2500, 60000);
        BarrageView barrage = a.findViewById(R.id.barrageView);
        assertEquals("我们小区也该改造了\n终于等到这一期\n", texts(barrage));
        player.onProgress(50, 31000, 60000);
        assertEquals("我们小区也该改造了\n终于等到这一期\n部门回应很及时\n", texts(barrage));
    }

    @Test
    public void barrageCommentNeedsLoginAndIsStored() {
        PoliticsTvDetailsActivity a = open("1");
        View root = a.getWindow().getDecorView();
        click(root, R.id.btn_comment);
        started(a, LoginActivity.class);
        signIn("13800000002");
        click(root, R.id.btn_comment);
        comment(a, "支持整改");
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        JsonObject stored = backend.store().find("tvBarrages", "content", "支持整改");
        assertEquals("1002", stored.get("personId").getAsString());
        // rollTime is expected to be 0, and this test never calls onProgress.
        assertEquals(0, stored.get("rollTime").getAsDouble(), 0.001);
    }

    @Test
    public void relatedQuestionVotesCountAndMissingProgrammeToasts() {
        signIn("13800000001");
        PoliticsTvDetailsActivity a = open("1");
        RecyclerView rows = a.findViewById(R.id.rv_recommend);
        // Praising related question row 0 raises post 1's stored pariseNum to 13.
        clickRow(rows, 0, R.id.tv_praise);
        assertEquals(13, backend.store().find("politicsPosts", "proliticsId", "1").get("pariseNum").getAsInt());
        // Programme 3 is missing, so the screen shows only its offline toast.
        open("3");
        assertEquals("节目不存在或已下线", ShadowToast.getTextOfLatestToast());
    }
}
