package com.wrq.cameraview.cut;

import android.content.Context;

import java.io.File;

/**
 * Folders of the cut screen's files.
 */
public final class StorageUtil {

    private StorageUtil() {
    }

    /**
     * A fresh folder for one screen's thumbnails.
     */
    public static String getThumbnailDir(Context context) {
        File dir = new File(context.getCacheDir(), "thumbnails/" + System.currentTimeMillis());
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * Deletes the file, or the folder with everything in it.
     */
    public static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}
