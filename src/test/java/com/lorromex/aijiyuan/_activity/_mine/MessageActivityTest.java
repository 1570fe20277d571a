/*
 * Signed in as 1001, the message list holds four rows of different push types. Clicking a row
 * opens the screen for its type: news detail, user home page, influencer form and content detail,
 * in that order. Clicks also mark the messages read on the backend, and the read-all button marks
 * m1 and m2 read while m5 stays unread.
 */
package com.lorromex.aijiyuan._activity._mine;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorromex.aijiyuan.AppTest;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._auth._influencer.InfluencerActivity;
import com.lorromex.aijiyuan._activity._community._content._details.ContentDetailsActivity;
import com.lorromex.aijiyuan._activity._message.MessageActivity;
import com.lorromex.aijiyuan._activity._news._details.NewsDetailsActivity;
import com.lorromex.aijiyuan._activity._subscribe._user.UserHomepageActivity;

import org.junit.Test;

import static com.lorromex.aijiyuan._activity._login.LoginActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessageActivityTest extends AppTest {

    private static int read(String pushId) {
        // Returns the isRead flag of the message with this pushId: 1 for read, 0 for unread.
        return backend.store().find("messages", "pushId", pushId).get("isRead").getAsInt();
    }

    @Test
    public void readOneRoutesByPushType() {
        signIn("13800000001");
        MessageActivity a = start(MessageActivity.class, new Intent());
        RecyclerView list = a.findViewById(R.id.recyclerView);
        assertEquals(4, list.getAdapter().getItemCount());
        // A row starts with its date and then its title; the row text is passed as the failure
        // message.
        assertTrue(texts(list.getChildAt(0)), texts(list.getChildAt(0)).startsWith("2024-05-06\n您关注的济源发布有新文章"));
        String[] targets = {NewsDetailsActivity.class.getName(), UserHomepageActivity.class.getName(),
                InfluencerActivity.class.getName(), ContentDetailsActivity.class.getName()};
        // targets[i] is matched by row position, so the adapter order must follow the push types
        // listed above.
        for (int i = 0; i < 4; i++) {
            list.getChildAt(i).performClick();
            idle();
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(targets[i], next.getComponent().getClassName());
        }
        assertEquals(1, read("m1"));
        assertEquals(1, read("m2"));
        // Once a row is read, its red dot is hidden.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tvRed).getVisibility());
    }

    @Test
    public void readAll() {
        signIn("13800000001");
        MessageActivity a = start(MessageActivity.class, new Intent());
        assertEquals("全部已读", ((android.widget.TextView) a.findViewById(R.id.tvRight)).getText().toString());
        click(a, R.id.tvRight);
        assertEquals(1, read("m1"));
        assertEquals(1, read("m2"));
        // Read-all leaves m5 unread.
        assertEquals(0, read("m5"));
    }
}
