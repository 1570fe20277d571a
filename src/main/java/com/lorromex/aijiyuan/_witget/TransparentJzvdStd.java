/*
 * A video library player with its own layout whose texture view is non-opaque, so transparent
 * video pixels show the views beneath. It replaces the texture view the superclass would add.
 */
package com.lorromex.aijiyuan._witget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import cn.jzvd.JZTextureView;
import cn.jzvd.JzvdStd;

import com.lorromex.aijiyuan.R;
import com.wrq.library.log.Logger;

public class TransparentJzvdStd extends JzvdStd {

    public TransparentJzvdStd(Context context) {
        super(context);
    }

    public TransparentJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.transparent_jzvd_std;
    }

    @Override
    public void addTextureView() {
        Logger.log("JZVD", "addTextureView [" + this.hashCode() + "] ");
        // Removes any earlier texture view so the container holds only one.
        if (textureView != null) {
            textureViewContainer.removeView(textureView);
        }
        textureView = new JZTextureView(getContext().getApplicationContext());
        // The media interface receives the surface callbacks and renders into this view.
        textureView.setSurfaceTextureListener(mediaInterface);

        // Non-opaque, so alpha in the video frames lets the content behind show through.
        textureView.setOpaque(false);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT,
                Gravity.CENTER);
        textureViewContainer.addView(textureView, layoutParams);
        textureView.setOpaque(false);
    }
}
