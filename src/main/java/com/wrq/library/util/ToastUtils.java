package com.wrq.library.util;

import android.widget.Toast;

import com.wrq.library.base.BaseApplication;

/**
 * Short toast through the application context, for code that holds no screen.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showToast(String msg) {
        Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
