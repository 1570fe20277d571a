package com.wrq.library.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.wrq.library.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * Folders under the app's cache directory (created on first use) and file paths of content URIs.
 */
public final class CacheDirs {

    private CacheDirs() {
    }

    private static String dir(String name) {
        File dir = new File(BaseApplication.getInstance().getCacheDir(), name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static String getCachePath() {
        return BaseApplication.getInstance().getCacheDir().getAbsolutePath();
    }

    public static String getImageCacheDir() {
        return dir("image");
    }

    public static String getMusicCacheDir() {
        return dir("music");
    }

    public static String getVideoCacheDir() {
        return dir("video_cache");
    }

    public static String getVideoDir() {
        return dir("video");
    }

    /**
     * Local path of a file: or content: URI; a plain path comes back unchanged.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(0);
                }
            } catch (RuntimeException e) {
                return null;
            }
            return null;
        }
        return uri.getPath();
    }

    /**
     * Writes a downloaded track to the music folder as musicId.mp3 and returns its path, or null
     * when writing fails.
     */
    public static String saveMusic(ResponseBody body, String musicId) {
        File file = new File(getMusicCacheDir(), musicId + ".mp3");
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Deletes everything under the folder, and the folder itself when deleteRoot is set.
     */
    public static void deleteRecursive(String path, boolean deleteRoot) {
        File file = new File(path);
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child.getAbsolutePath(), true);
            }
        }
        if (deleteRoot) {
            file.delete();
        }
    }
}
