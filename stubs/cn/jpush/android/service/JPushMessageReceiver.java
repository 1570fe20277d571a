package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * Stand-in for JPush's receiver base class. The push server is a host we lack, so nothing
 * connects to it; a message reaches the app as the SDK hands it on: a broadcast with the action
 * {@link #ACTION_RECEIVE_MESSAGE} to the app's receiver, which this class turns into the callback.
 * Extras: {@link #EXTRA_EVENT} ({@link #EVENT_MESSAGE} for a custom message,
 * {@link #EVENT_NOTIFICATION_OPENED} for a tapped notification), {@link #EXTRA_MSG_ID},
 * {@link #EXTRA_TITLE}, {@link #EXTRA_CONTENT} (message text or notification text) and
 * {@link #EXTRA_EXTRA} (the JSON extras). For example:
 * {@code adb shell am broadcast -a cn.jpush.android.intent.RECEIVE_MESSAGE
 * -n com.lorromex.aijiyuan/._push.PushMessageReceiver --es event notification_opened
 * --es cn.jpush.android.EXTRA '{"pushType":"1","articleId":"a1"}'}
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_EVENT = "event";
    public static final String EVENT_MESSAGE = "message";
    public static final String EVENT_NOTIFICATION_OPENED = "notification_opened";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_CONTENT = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) {
            return;
        }
        String event = intent.getStringExtra(EXTRA_EVENT);
        if (EVENT_MESSAGE.equals(event)) {
            CustomMessage message = new CustomMessage();
            message.messageId = intent.getStringExtra(EXTRA_MSG_ID);
            message.title = intent.getStringExtra(EXTRA_TITLE);
            message.message = intent.getStringExtra(EXTRA_CONTENT);
            message.extra = intent.getStringExtra(EXTRA_EXTRA);
            onMessage(context, message);
        } else if (EVENT_NOTIFICATION_OPENED.equals(event)) {
            NotificationMessage message = new NotificationMessage();
            message.msgId = intent.getStringExtra(EXTRA_MSG_ID);
            message.notificationTitle = intent.getStringExtra(EXTRA_TITLE);
            message.notificationContent = intent.getStringExtra(EXTRA_CONTENT);
            message.notificationExtras = intent.getStringExtra(EXTRA_EXTRA);
            onNotifyMessageOpened(context, message);
        }
    }

    /** A custom message arrived; nothing is shown for it. */
    public void onMessage(Context context, CustomMessage customMessage) {
    }

    /** The user tapped a notification of this app. */
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
    }
}
