/*
 * Attaches a LinkedSpan to the last four characters of a TextView's text and calls its onClick
 * directly. The test checks that WebActivity is started with the span's URL and title.
 */
package com.lorromex.aijiyuan._utils;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.widget.TextView;

import com.lorromex.aijiyuan.AppTest;
import com.lorromex.aijiyuan._activity._web.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** UT8: a link in rich text opens the in-app browser with its title. */
public class LinkedSpanTest extends AppTest {

    @Test
    public void tappedLinkOpensTheBrowserWithItsTitle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView text = new TextView(activity);
        SpannableString content = new SpannableString("查看活动详情");
        // Offsets 2 to 6 cover the last four characters of the six-character text, the same words
        // passed as the title.
        content.setSpan(new LinkedSpan(backend.baseUrl() + "api/page/service", "活动详情"), 2, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setText(content);

        // The click gets the TextView, so the intent is started from that view's activity.
        content.getSpans(0, content.length(), LinkedSpan.class)[0].onClick(text);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(backend.baseUrl() + "api/page/service", intent.getStringExtra("url"));
        assertEquals("活动详情", intent.getStringExtra("title"));
    }
}
