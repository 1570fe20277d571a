package com.lorromex.shortvideolibrary.util;

import com.wrq.library.util.CacheDirs;

/**
 * Output files of the video editor and composer, in the app's video folder.
 */
public final class Config {
    /**
     * Clip saved by the preview screen before upload.
     */
    public static final String DEST_FILE_PATH = CacheDirs.getVideoDir() + "/dest.mp4";
    /**
     * Clip the cover screen's editor would save to.
     */
    public static final String EDIT_FILE_PATH = CacheDirs.getVideoDir() + "/edited.mp4";
    /**
     * Clip joined from several picked videos.
     */
    public static final String COMPOSE_FILE_PATH = CacheDirs.getVideoDir() + "/composed.mp4";

    private Config() {
    }
}
