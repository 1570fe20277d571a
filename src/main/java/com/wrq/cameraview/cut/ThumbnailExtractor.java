package com.wrq.cameraview.cut;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes count pictures evenly spread over [startMs, endMs) of a clip with Android's
 * MediaMetadataRetriever on its own thread, scales each to the thumbnail size, saves it as a JPEG
 * in the output folder and posts it to the handler (what 0, obj VideoThumbnail). Frames the
 * platform cannot decode are skipped.
 */
public class ThumbnailExtractor extends Thread {
    private final int width;
    private final int height;
    private final Handler handler;
    private final String videoPath;
    private final String outputDir;
    private final long startMs;
    private final long endMs;
    private final int count;
    private volatile boolean stopped;

    public ThumbnailExtractor(int width, int height, Handler handler, String videoPath, String outputDir,
                              int startMs, long endMs, int count) {
        this.width = width;
        this.height = height;
        this.handler = handler;
        this.videoPath = videoPath;
        this.outputDir = outputDir;
        this.startMs = startMs;
        this.endMs = endMs;
        this.count = Math.max(1, count);
    }

    @Override
    public void run() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            long step = (endMs - startMs) / count;
            for (int i = 0; i < count && !stopped; i++) {
                long timeMs = startMs + step * i;
                Bitmap frame = retriever.getFrameAtTime(timeMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                if (frame == null) {
                    continue;
                }
                Bitmap thumbnail = Bitmap.createScaledBitmap(frame, width, height, true);
                File file = new File(outputDir, "thumb_" + i + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    thumbnail.compress(Bitmap.CompressFormat.JPEG, 80, out);
                }
                if (!stopped) {
                    Message msg = handler.obtainMessage(0, new VideoThumbnail(file.getAbsolutePath(), timeMs));
                    handler.sendMessage(msg);
                }
            }
        } catch (IOException | RuntimeException e) {
            // the clip cannot be read: the strip stays empty
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
                // nothing more to free
            }
        }
    }

    public void stopExtract() {
        stopped = true;
    }
}
