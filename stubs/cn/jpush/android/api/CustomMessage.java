package cn.jpush.android.api;

/**
 * Stand-in for JPush's custom (in-app, not shown) message, as the SDK hands it to
 * {@link cn.jpush.android.service.JPushMessageReceiver#onMessage}.
 */
public class CustomMessage {
    public String messageId;
    public String title;
    public String message;
    public String extra;
}
