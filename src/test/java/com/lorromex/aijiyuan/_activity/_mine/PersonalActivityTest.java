/*
 * Drives the personal profile screen against the fake backend. Each test signs in, starts the
 * screen, taps rows and then checks both the rendered text and the users record in the backend
 * store. Profile fields are read back through user(), and the avatar upload goes through Picks.
 * The wechat binding takes its uid from a system property that is set before the start and cleared
 * after the first tap.
 */
package com.lorromex.aijiyuan._activity._mine;

import androidx.appcompat.app.AlertDialog;
import android.content.Intent;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.lorromex.aijiyuan.AppTest;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._personal.PersonalActivity;
import com.lorromex.aijiyuan._activity._personal._modification.ModificationActivity;
import com.lorromex.aijiyuan._activity._shop._address._list.AddressListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static com.lorromex.aijiyuan._activity._login.LoginActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonalActivityTest extends AppTest {

    private static String text(PersonalActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Reads one field of the users record with personId 1001, which the assertions treat as the
     * account signed in with 13800000001.
     */
    private static String user(String key) {
        return backend.store().find("users", "personId", "1001").get(key).getAsString();
    }

    @Test
    public void showsTheProfileAndSavesSexAndAvatar() throws Exception {
        signIn("13800000001");
        PersonalActivity a = start(PersonalActivity.class, new Intent());
        assertEquals("济源小编", text(a, R.id.tv_nickname));
        assertEquals("记录济源的每一天", text(a, R.id.tv_sign));
        assertEquals("AJY1001", text(a, R.id.tv_num));
        assertEquals("未绑定", text(a, R.id.tv_wechat));
        // The account starts checked, so one tap must flip the box off and store sex "2".
        assertTrue(((CheckedTextView) a.findViewById(R.id.iv_select)).isChecked());
        click(a, R.id.iv_select);
        assertEquals("2", user("sex"));
        assertFalse(((CheckedTextView) a.findViewById(R.id.iv_select)).isChecked());
        // idle() runs the pending work first, so the check sees the headPath saved after the
        // picked file was uploaded.
        Picks.pick(a, R.id.rl_avater, 1);
        idle();
        assertTrue(user("headPath").startsWith(backend.baseUrl()));
    }

    @Test
    public void fieldsOpenTheEditorAndAddresses() {
        signIn("13800000001");
        PersonalActivity a = start(PersonalActivity.class, new Intent());
        click(a, R.id.rl_sign);
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(ModificationActivity.class.getName(), edit.getComponent().getClassName());
        // Flag 3, with the current signature as the text extra, is what the editor receives for
        // this row.
        assertEquals(3, edit.getIntExtra("flag", 0));
        assertEquals("记录济源的每一天", edit.getStringExtra("text"));
        click(a, R.id.rl_address);
        assertEquals(AddressListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Changes the stored nickname behind the screen, then posts the "getUserInfo" event; after
        // idle() the screen must have refetched and must show the new name.
        backend.store().find("users", "personId", "1001").addProperty("nickName", "新昵称");
        org.greenrobot.eventbus.EventBus.getDefault().post("getUserInfo");
        idle();
        assertEquals("新昵称", text(a, R.id.tv_nickname));
    }

    @Test
    public void bindAndUnbindWechat() {
        signIn("13800000001");
        // The bound uid comes from this property, and clearing it right after the tap keeps it
        // from reaching later tests.
        System.setProperty("umeng.wxsession.uid", "wx-new-1001");
        PersonalActivity a = start(PersonalActivity.class, new Intent());
        click(a, R.id.rl_wechat);
        System.clearProperty("umeng.wxsession.uid");
        assertEquals("wx-new-1001", user("wechart"));
        assertEquals("已绑定", text(a, R.id.tv_wechat));
        // A second tap on a bound account asks for confirmation, and only the positive button
        // unbinds, leaving an empty uid.
        click(a, R.id.rl_wechat);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("", user("wechart"));
        assertEquals("未绑定", text(a, R.id.tv_wechat));
    }
}
