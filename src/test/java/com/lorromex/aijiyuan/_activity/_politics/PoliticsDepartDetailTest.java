/*
 * Opens the question detail screen by id and checks it in three cases: an answered question with
 * its photos and reply, an unanswered one, and an id with no stored question.
 */
package com.lorromex.aijiyuan._activity._politics;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._atlas.PageHost;
import com.lorromex.aijiyuan._activity._politics._department._detail.PoliticsDepartDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** PL5 question details: the question, its photos and the department's reply. */
public class PoliticsDepartDetailTest extends PageHost {

    /**
     * The id travels as a String extra named depId, the same extra the list rows send in
     * PoliticsTest.
     */
    static PoliticsDepartDetailActivity open(String id) {
        return start(PoliticsDepartDetailActivity.class, new Intent().putExtra("depId", id));
    }

    @Test
    public void showsQuestionPhotosAndReply() {
        PoliticsDepartDetailActivity a = open("1");
        String shown = texts(a.getWindow().getDecorView());
        assertTrue(shown, shown.startsWith("问政详情\n愚公后人\n2024-05-06 20:15:00\n沁园街道某小区3号楼"));
        assertTrue(shown, shown.contains("部门回复\n市住建局\n2024-05-08 10:00:00\n您好，已联系物业于5月8日完成维修，感谢您的监督。"));
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.rv_photo)).getAdapter().getItemCount());
        // The stored viewNum is expected to read 231 once the screen has loaded question 1.
        assertEquals(231, backend.store().find("politicsPosts", "proliticsId", "1").get("viewNum").getAsInt());
    }

    @Test
    public void unansweredQuestionHidesTheReplyAndMissingOneToasts() {
        PoliticsDepartDetailActivity a = open("2");
        // With no reply, both the reply text and its heading are hidden rather than left empty.
        assertEquals(View.GONE, a.findViewById(R.id.tv_answer).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tv_ask_an).getVisibility());
        // Id 99 has no stored question, so the screen only toasts.
        open("99");
        assertEquals("问政不存在或已删除", ShadowToast.getTextOfLatestToast());
    }
}
