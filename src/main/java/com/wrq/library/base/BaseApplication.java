package com.wrq.library.base;

import android.app.Activity;
import android.app.Application;
import android.graphics.Typeface;

import com.wrq.library.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Application base: keeps the stack of open screens and the signed-in session (token and person
 * id, persisted in preferences so they survive a restart). An empty token means nobody is signed in.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;
    /**
     * App-wide custom typeface, used where BaseActivity.useCustomFont is set.
     */
    public static Typeface typeface;

    public Stack<Activity> activityStack = new Stack<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PreferenceUtils.init(this);
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static String getToken() {
        return PreferenceUtils.get("LOGIN_TOKEN", "");
    }

    public static void setToken(String token) {
        PreferenceUtils.put("LOGIN_TOKEN", token == null ? "" : token);
    }

    public static String getPersonId() {
        return PreferenceUtils.get("PERSON_ID", "");
    }

    public static void setPersonId(String personId) {
        PreferenceUtils.put("PERSON_ID", personId == null ? "" : personId);
    }

    /**
     * Finishes one screen and takes it off the stack.
     */
    public void finishActivity(Activity activity) {
        activityStack.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Finishes every open screen whose class has this simple name.
     */
    public void finishActivity(String simpleName) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().getSimpleName().equals(simpleName)) {
                finishActivity(activity);
            }
        }
    }
}
