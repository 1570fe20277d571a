/*
 * Text view that, in every constructor, applies the app-wide typeface and drops font padding
 * whenever the custom font flag is on.
 */
package com.lorromex.aijiyuan._witget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.wrq.library.base.BaseActivity;
import com.wrq.library.base.BaseApplication;

public class SongTextView extends AppCompatTextView {
    public SongTextView(Context context) {
        super(context);
        applyFont();
    }

    public SongTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public SongTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont();
    }


    private void applyFont() {
        // The flag is read only at construction, so existing views keep their font after it
        // changes.
        if (BaseActivity.useCustomFont) {
            setTypeface(BaseApplication.typeface);
            // 取消顶部和底部空白
            setIncludeFontPadding(false);
        }
    }
}
