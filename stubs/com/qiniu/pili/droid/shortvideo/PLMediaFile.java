package com.qiniu.pili.droid.shortvideo;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

/**
 * Stand-in for the Qiniu short-video SDK's media file reader: frames come from Android's
 * MediaMetadataRetriever; where the platform cannot decode the clip, the frame is a plain dark
 * picture of the clip's proportions (read with mp4parser), so covers can still be made.
 */
public class PLMediaFile {
    private static final int FRAME_RATE = 30;
    private final String path;

    public PLMediaFile(String path) {
        this.path = path;
    }

    public PLVideoFrame getVideoFrameByIndex(int index, boolean keyFrame) {
        return getVideoFrameByTime(index * 1000L / FRAME_RATE, keyFrame);
    }

    public PLVideoFrame getVideoFrameByTime(long timeMs, boolean keyFrame) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            bitmap = retriever.getFrameAtTime(timeMs * 1000,
                    keyFrame ? MediaMetadataRetriever.OPTION_CLOSEST_SYNC : MediaMetadataRetriever.OPTION_CLOSEST);
        } catch (RuntimeException e) {
            bitmap = null;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
                // nothing more to free
            }
        }
        if (bitmap == null) {
            bitmap = plainFrame();
        }
        return new PLVideoFrame(bitmap);
    }

    /**
     * Each frame read opens and frees its own retriever, so nothing is held here.
     */
    public void release() {
    }

    private Bitmap plainFrame() {
        int width = 720;
        int height = 1280;
        try {
            int[] size = Mp4Clips.videoSize(path);
            if (size[0] > 0 && size[1] > 0) {
                width = size[0];
                height = size[1];
            }
        } catch (IOException | RuntimeException ignored) {
            // keep the portrait default
        }
        Bitmap bitmap = Bitmap.createBitmap(180, Math.max(1, 180 * height / width), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40, 40, 40));
        return bitmap;
    }
}
