package com.qiniu.pili.droid.shortvideo;

/**
 * Stand-in for the Qiniu short-video SDK's error codes handed to
 * {@link PLVideoSaveListener#onSaveVideoFailed}.
 */
public final class PLErrorCode {
    public static final int ERROR_IO = -2;
    public static final int ERROR_INVALID_ARG = -3;
    public static final int ERROR_LOW_MEMORY = -4;
    public static final int ERROR_NO_VIDEO_TRACK = -6;
    public static final int ERROR_SRC_DST_SAME_FILE_PATH = -7;

    private PLErrorCode() {
    }
}
