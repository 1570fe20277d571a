package com.umeng.socialize.utils;

import com.wrq.library.base.BaseApplication;

/**
 * Stand-in for Umeng's context helper: the app's package name.
 */
public final class ContextUtil {

    private ContextUtil() {
    }

    public static String getPackageName() {
        return BaseApplication.getInstance().getPackageName();
    }
}
