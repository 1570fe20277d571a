package com.wrq.cameraview.cut;

import org.mp4parser.IsoFile;
import org.mp4parser.boxes.iso14496.part12.MovieHeaderBox;

import java.io.IOException;

/**
 * Reads a clip's length from its MP4 movie header (mp4parser); 0 when the file is no MP4.
 */
public class VideoInfoReader {
    private IsoFile isoFile;

    public VideoInfoReader(String videoPath) {
        try {
            isoFile = new IsoFile(videoPath);
        } catch (IOException | RuntimeException e) {
            isoFile = null;
        }
    }

    /**
     * Length in milliseconds.
     */
    public long getDuration() {
        if (isoFile == null || isoFile.getMovieBox() == null) {
            return 0;
        }
        MovieHeaderBox header = isoFile.getMovieBox().getMovieHeaderBox();
        return header.getTimescale() == 0 ? 0 : header.getDuration() * 1000 / header.getTimescale();
    }

    public void release() {
        if (isoFile != null) {
            try {
                isoFile.close();
            } catch (IOException ignored) {
                // already closed
            }
            isoFile = null;
        }
    }
}
