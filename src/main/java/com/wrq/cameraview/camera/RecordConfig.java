package com.wrq.cameraview.camera;

/**
 * Limits of the segment camera and the video cutter, in milliseconds.
 */
public final class RecordConfig {
    /**
     * Longest clip the camera records and the cutter keeps.
     */
    public static final long MAX_DURATION = 60 * 1000L;
    /**
     * Shortest clip the camera lets the user finish.
     */
    public static final long MIN_DURATION = 10 * 1000L;
    /**
     * Shortest range the cutter's range bar can select.
     */
    public static final long MIN_CUT_TIME = 3 * 1000L;

    private RecordConfig() {
    }
}
