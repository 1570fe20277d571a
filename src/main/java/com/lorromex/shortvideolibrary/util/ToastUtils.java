/*
 * Shows short toasts for the video screens. showErrorCode maps five of the editor's error codes to
 * fixed messages through show, and sends any other code to a message that ends with the raw
 * number.
 */
package com.lorromex.shortvideolibrary.util;

import android.content.Context;
import android.widget.Toast;

import com.qiniu.pili.droid.shortvideo.PLErrorCode;

/**
 * Toasts of the video screens, including the editor's error codes in words.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    /**
     * Uses LENGTH_SHORT, and like any Toast it needs a thread with a Looper, normally the main
     * thread.
     */
    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Codes without a case take the default branch, so for example a code of 42 shows the default
     * prefix followed by 42.
     */
    public static void showErrorCode(Context context, int errorCode) {
        switch (errorCode) {
            case PLErrorCode.ERROR_NO_VIDEO_TRACK:
                show(context, "该文件没有视频信息！");
                break;
            case PLErrorCode.ERROR_SRC_DST_SAME_FILE_PATH:
                show(context, "源文件路径和目标路径不能相同！");
                break;
            case PLErrorCode.ERROR_LOW_MEMORY:
                show(context, "手机内存不足，无法对该视频进行处理！");
                break;
            case PLErrorCode.ERROR_INVALID_ARG:
                show(context, "参数错误！");
                break;
            case PLErrorCode.ERROR_IO:
                show(context, "读写视频文件失败！");
                break;
            default:
                show(context, "错误码： " + errorCode);
        }
    }
}
