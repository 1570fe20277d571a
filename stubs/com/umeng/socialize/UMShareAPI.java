package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Umeng's sign-in service, which we cannot have: it answers at once with the
 * platform user of this device, so that the app's own bind and login run. The uid is the system
 * property umeng.&lt;platform name&gt;.uid when set, otherwise one derived from the device id.
 */
public class UMShareAPI {

    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI(context);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String uid = System.getProperty("umeng." + platform.getName() + ".uid", platform.getName() + "-" + device);
        Map<String, String> user = new HashMap<>();
        user.put("uid", uid);
        user.put("openid", uid);
        user.put("name", platform.getLabel() + "用户");
        user.put("iconurl", "");
        listener.onComplete(platform, 2, user);
    }
}
