package com.wrq.cameraview.cut;

/**
 * One picture of the thumbnail strip: its file and the clip time it shows.
 */
public class VideoThumbnail {
    final String path;
    final long timeMs;

    VideoThumbnail(String path, long timeMs) {
        this.path = path;
        this.timeMs = timeMs;
    }
}
