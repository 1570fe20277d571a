package com.lorromex.shortvideolibrary.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Progress dialog of a video save: a horizontal bar from 0 to 100; cancelling it (back key)
 * reaches the cancel listener, which aborts the save.
 */
public class CustomProgressDialog extends ProgressDialog {

    public CustomProgressDialog(Context context) {
        super(context);
        setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        setMax(100);
        setMessage("处理中...");
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }
}
