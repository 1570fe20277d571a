package com.lorromex.shortvideolibrary.view;

import android.content.Context;

/**
 * Progress dialog of joining clips, the same bar as a save with its own message.
 */
public class VideoProgressDialog extends CustomProgressDialog {

    public VideoProgressDialog(Context context) {
        super(context);
        setMessage("正在拼接视频...");
    }
}
