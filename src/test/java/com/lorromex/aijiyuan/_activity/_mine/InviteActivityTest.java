/*
 * The invite screen has three pager pages, chosen by radio buttons: my code, entering a code, and
 * the invite record. The first page is a WebView of the backend invite page for the signed-in
 * person. Entering AJY1001 links 1003 to inviter 1001 and raises 1001's points to 130. The record
 * page lists invitees, or, when there are none, shows a prompt that returns to page 0.
 */
package com.lorromex.aijiyuan._activity._mine;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.lorromex.aijiyuan.AppTest;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._invite.InviteActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.lorromex.aijiyuan._activity._login.LoginActivityTest.click;
import static com.lorromex.aijiyuan._activity._login.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InviteActivityTest extends AppTest {

    @Test
    public void myCodePageShowsTheServerPage() {
        signIn("13800000001");
        InviteActivity a = start(InviteActivity.class, new Intent());
        String url = shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl();
        // The server page gets the signed-in person id as its query.
        assertEquals(backend.baseUrl() + "api/page/goInvitePage?personId=1001", url);
    }

    @Test
    public void writeAnInviteCode() {
        signIn("13800000003");
        InviteActivity a = start(InviteActivity.class, new Intent());
        click(a, R.id.rb_write);
        // The write button selects pager index 1.
        assertEquals(1, ((ViewPager) a.findViewById(R.id.viewPager)).getCurrentItem());
        click(a, R.id.tv_commit);
        assertEquals("请输入邀请码~", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_invite_code, "AJY1001");
        click(a, R.id.tv_commit);
        // Accepting the code sets the inviter on the invitee's record and credits the inviter's
        // points.
        assertEquals("1001", backend.store().find("users", "personId", "1003").get("inviterId").getAsString());
        assertEquals(130, backend.store().find("users", "personId", "1001").get("integralNum").getAsInt());
        assertTrue(texts(a.findViewById(R.id.viewPager)).contains("已接受来自138****0001的邀请码"));
        // Once a code is accepted, the input is hidden and the page shows the inviter's masked
        // phone.
        assertEquals(View.GONE, a.findViewById(R.id.et_invite_code).getVisibility());
    }

    @Test
    public void inviteRecordsWithCountOrThePrompt() {
        signIn("13800000001");
        InviteActivity a = start(InviteActivity.class, new Intent());
        click(a, R.id.rb_record);
        String shown = texts(a.findViewById(R.id.recyclerView));
        // For 1001 the record shows a count of 1 along with the invitee's name and masked phone.
        assertTrue(shown, shown.contains("1\n") && shown.contains("愚公后人") && shown.contains("138****0002"));

        signIn("13800000003");
        InviteActivity none = start(InviteActivity.class, new Intent());
        click(none, R.id.rb_record);
        ViewPager pager = none.findViewById(R.id.viewPager);
        // Child 2 is taken as the record page; this holds only while the pager keeps all three
        // pages as children in index order.
        View record = pager.getChildAt(2);
        assertEquals(View.VISIBLE, record.findViewById(R.id.tv_invite).getVisibility());
        record.findViewById(R.id.tv_invite).performClick();
        idle();
        // The prompt's click sends the pager back to the my-code page.
        assertEquals(0, pager.getCurrentItem());
    }
}
