/*
 * Wraps a Bitmap; sizes come from it.
 */
package com.qiniu.pili.droid.shortvideo;

import android.graphics.Bitmap;

/**
 * Stand-in for the Qiniu short-video SDK's decoded frame.
 */
public class PLVideoFrame {
    private final Bitmap bitmap;

    PLVideoFrame(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }

    public Bitmap toBitmap() {
        return bitmap;
    }
}
