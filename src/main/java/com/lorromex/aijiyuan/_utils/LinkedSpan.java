/*
 * A clickable text span that opens its URL in WebActivity under its own title, and draws the link
 * text in red without an underline.
 */
package com.lorromex.aijiyuan._utils;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import com.lorromex.aijiyuan._activity._web.WebActivity;

//富文本点击监听

@SuppressLint("ParcelCreator")
public class LinkedSpan extends URLSpan {
    String title;
    public LinkedSpan(String url, String title) {
        super(url);
        this.title = title;
    }

    @Override
    public void onClick(View widget) {
        WebActivity.openUrlWithTitle(widget.getContext(), getURL(), title);
    }
    @Override
    public void updateDrawState(TextPaint ds) {
        // super runs first, so the lines below override the colour and underline it sets.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.setColor(Color.parseColor("#FF0000"));
    }
}
