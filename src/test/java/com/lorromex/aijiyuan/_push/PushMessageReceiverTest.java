/*
 * Feeds the push receiver broadcasts shaped like JPush SDK intents. push() sends the
 * RECEIVE_MESSAGE action with an event name, a fixed message text and a JSON extras string. It
 * then idles and returns the next activity the application started, or null if none. tap() is
 * push() with the notification_opened event. Each test reads the routed screen and its extras from
 * that intent.
 */
package com.lorromex.aijiyuan._push;

import android.app.Application;
import android.content.Intent;

import com.lorromex.aijiyuan.AppTest;
import com.lorromex.aijiyuan._activity._main.MainActivity;
import com.lorromex.aijiyuan._activity._message.MessageActivity;
import com.lorromex.aijiyuan._activity._news._details.NewsDetailsActivity;
import com.lorromex.aijiyuan._activity._politics._department._detail.PoliticsDepartDetailActivity;
import com.lorromex.aijiyuan._activity._web.WebActivity;
import com.wrq.library.base.BaseApplication;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** PU1 custom message, PU2 notification tap routed by pushType, handed over as the JPush SDK does. */
public class PushMessageReceiverTest extends AppTest {

    /**
     * Sends the broadcasts and records the activities the receiver starts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent push(String event, String extras) {
        // setPackage and addCategory limit delivery to this app's receivers that match its package
        // category.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").setPackage(app.getPackageName())
                .addCategory(app.getPackageName()).putExtra("event", event)
                .putExtra("cn.jpush.android.MESSAGE", "今日要闻").putExtra("cn.jpush.android.EXTRA", extras));
        idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private Intent tap(String extras) {
        return push("notification_opened", extras);
    }

    @Test
    public void customMessageIsOnlyLogged() {
        // A custom message starts nothing; its text only reaches the log under the tag onMessage.
        assertNull(push("message", "{}"));
        assertTrue(ShadowLog.getLogsForTag("onMessage").get(0).msg.contains("今日要闻"));
    }

    @Test
    public void tapOpensTheScreenOfItsPushType() {
        // pushType is a string inside the JSON. Each value picks a screen and copies one JSON key
        // into an extra that may have a different name, for example proliticsId into depId, or
        // articleId into areaID for type 15.
        Intent news = tap("{\"pushType\":\"11\",\"articleId\":\"a1\"}");
        assertEquals(NewsDetailsActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("a1", news.getStringExtra("newsID"));
        assertEquals(MessageActivity.class.getName(), tap("{\"pushType\":\"4\"}").getComponent().getClassName());
        // The numeric liveType is carried over as the int extra type.
        Intent live = tap("{\"pushType\":\"6\",\"liveId\":\"l1\",\"liveType\":2}");
        assertEquals("l1", live.getStringExtra("liveId"));
        assertEquals(2, live.getIntExtra("type", 0));
        assertEquals("p1", tap("{\"pushType\":\"13\",\"proliticsId\":\"p1\"}").getStringExtra("depId"));
        assertEquals("z1", tap("{\"pushType\":\"15\",\"articleId\":\"z1\"}").getStringExtra("areaID"));
        assertEquals("i1", tap("{\"pushType\":\"16\",\"infoId\":\"i1\"}").getStringExtra("infoId"));
        assertEquals("k1", tap("{\"pushType\":\"8\",\"askId\":\"k1\"}").getStringExtra("askID"));
        assertTrue(tap("{\"pushType\":\"3\"}").getComponent().getClassName().endsWith("InfluencerActivity"));
        assertEquals("https://m.example.cn/a", tap("{\"pushType\":\"10\",\"content\":\"https://m.example.cn/a\"}").getStringExtra("url"));
    }

    @Test
    public void voteTapOpensThePageOrTheVoteByActivityType() {
        // Supplies the person id that gets appended to the vote page link.
        BaseApplication.setPersonId("1001");
        // With activityType 1, the linkUrl's leading slash is dropped and the path is joined to
        // the base URL with personId added. For example, /api/page/vote?id=3 becomes the base URL
        // plus api/page/vote?id=3&personId=1001.
        Intent page = tap("{\"pushType\":\"7\",\"activityType\":1,\"linkUrl\":\"/api/page/vote?id=3\"}");
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").startsWith(backend.baseUrl() + "api/page/vote?id=3&personId=1001"));
        assertEquals("v1", tap("{\"pushType\":\"7\",\"activityType\":2,\"activityId\":\"v1\"}").getStringExtra("activityID"));
        // Type 7 without an activityType, and type 9, open no screen at all.
        assertNull(tap("{\"pushType\":\"7\"}"));
        assertNull(tap("{\"pushType\":\"9\"}"));
    }

    @Test
    public void tapOfTypeFourteenUnknownOrNoTypeOpensTheMainScreen() {
        // Type 14, an unknown type such as 99, and extras with no pushType all fall back to
        // MainActivity.
        for (String extras : new String[]{"{\"pushType\":\"14\"}", "{\"pushType\":\"99\"}", "{}"}) {
            assertEquals(MainActivity.class.getName(), tap(extras).getComponent().getClassName());
        }
    }
}
