package com.lorromex.aijiyuan._activity._shop._address._list;

import android.app.Dialog;
import android.content.Context;

import com.lorromex.aijiyuan.R;

/**
 * Asks whether to delete a delivery address. The screen that shows it listens on R.id.tv_delete.
 */
public class DeleteDialog extends Dialog {

    public DeleteDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_delete_address);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> cancel());
    }
}
