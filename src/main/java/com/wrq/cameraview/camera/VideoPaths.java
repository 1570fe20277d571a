package com.wrq.cameraview.camera;

import com.wrq.library.util.CacheDirs;

import java.io.File;

/**
 * Where recorded segments and merged clips are written.
 */
public final class VideoPaths {

    private VideoPaths() {
    }

    /**
     * The video folder, ending with a separator.
     */
    public static String getOutputDir() {
        return CacheDirs.getVideoDir() + File.separator;
    }
}
