/*
 * Signs in as the second test account, opens the joined-activities screen and checks that its
 * pager text includes one fixture activity title and leaves out another.
 */
package com.lorromex.aijiyuan._activity._mine;

import android.content.Intent;

import com.lorromex.aijiyuan.AppTest;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._mine._join.MyJoinActivity;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MyJoinActivityTest extends AppTest {

    @Test
    public void listsOnlyTheActivitiesJoined() {
        signIn("13800000002");
        MyJoinActivity a = start(MyJoinActivity.class, new Intent());
        String shown = texts(a.findViewById(R.id.viewPager));
        // The whole pager text is the failure message, so a miss shows what was actually rendered.
        assertTrue(shown, shown.contains("防汛知识问答"));
        assertFalse(shown.contains("最美济源人评选"));
    }
}
