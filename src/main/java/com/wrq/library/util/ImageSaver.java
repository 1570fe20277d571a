/*
 * Saves a bitmap as a PNG file, first creating any missing parent folders.
 */
package com.wrq.library.util;

import android.graphics.Bitmap;

import com.wrq.library.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a bitmap to a PNG file, creating its folder.
 */
public final class ImageSaver {

    private ImageSaver() {
    }

    public static void saveBitmap(File file, Bitmap bitmap) {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // Failures are only logged, so the caller gets no sign that the file was not written.
            Logger.error("saveBitmap " + file + ": " + e.getMessage());
        }
    }
}
