package cn.jpush.android.api;

/**
 * Stand-in for JPush's notification message, as the SDK hands it to
 * {@link cn.jpush.android.service.JPushMessageReceiver#onNotifyMessageOpened}.
 * {@code notificationExtras} is the JSON object of the extras the sender attached.
 */
public class NotificationMessage {
    public String msgId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;
}
