/*
 * ModificationActivity edits one profile field, chosen by the flag extra, and shows the current
 * value from the text extra. With flag 2 the single-line box is used, and saving writes the
 * nickname to the backend and to preferences, then closes. With flag 4 the large box is used, and
 * a rejected save shows its error as a toast while the screen stays open.
 */
package com.lorromex.aijiyuan._activity._mine;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lorromex.aijiyuan.AppTest;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._personal._modification.ModificationActivity;
import com.wrq.library.util.PreferenceUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ModificationActivityTest extends AppTest {

    private static ModificationActivity open(int flag, String text) {
        return start(ModificationActivity.class, new Intent().putExtra("flag", flag).putExtra("text", text));
    }

    @Test
    public void savesTheNickname() {
        signIn("13800000001");
        ModificationActivity a = open(2, "济源小编");
        EditText input = a.findViewById(R.id.etInput1);
        assertEquals("济源小编", input.getText().toString());
        // With flag 2 only the single-line box is visible.
        assertEquals(View.GONE, a.findViewById(R.id.etInput2).getVisibility());
        // The delete icon clears the box before the new name is typed.
        a.findViewById(R.id.ivDelete).performClick();
        idle();
        input.setText("王屋山下");
        a.findViewById(R.id.tvSave).performClick();
        idle();
        assertEquals("王屋山下", backend.store().find("users", "personId", "1001").get("nickName").getAsString());
        assertEquals("王屋山下", PreferenceUtils.get("nickName", ""));
        assertTrue(a.isFinishing());
    }

    @Test
    public void signatureEditsInTheLargeBoxAndServerErrorsStay() {
        signIn("13800000001");
        ModificationActivity a = open(4, "");
        assertEquals(View.GONE, a.findViewById(R.id.etInput1).getVisibility());
        ((EditText) a.findViewById(R.id.etInput2)).setText("not-a-mail");
        a.findViewById(R.id.tvSave).performClick();
        idle();
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }
}
