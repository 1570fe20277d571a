/*
 * load is the single path behind the public loaders. It tags the view with a cache key, shows a
 * cached bitmap right away, or shows the placeholder and queues a decode on a small thread pool.
 * After decoding, the bitmap is cached and posted to the main thread. It is set on the view only
 * when the view's tag still matches the key. The tag is the only state shared between the caller
 * and the worker.
 */
package com.wrq.library.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import com.wrq.library.R;

import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads pictures from http(s) URLs or local file paths into image views, off the main thread and
 * through a memory cache. The view shows a placeholder until its picture arrives; a view reused for
 * another URL meanwhile keeps the newer one.
 */
public final class ImageLoader {

    /**
     * At most three pictures are fetched and decoded at once; further requests wait in the pool's
     * queue.
     */
    private static final ExecutorService POOL = Executors.newFixedThreadPool(3);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * The 16 MiB budget is counted in bitmap bytes through sizeOf. For example, a 1000x1000
     * ARGB_8888 bitmap takes 4,000,000 bytes, so about four fit before the least recently used
     * ones are evicted.
     */
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(16 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    private ImageLoader() {
    }

    public static void loadPhoto(String url, ImageView iv) {
        load(url, R.drawable.image_placeholder, false, iv);
    }

    public static void loadAvatar(String url, ImageView iv) {
        load(url, R.drawable.avatar_placeholder, false, iv);
    }

    public static void loadWithPlaceholder(String url, int placeholder, ImageView iv) {
        load(url, placeholder, false, iv);
    }

    /**
     * Loads a softened copy, for backgrounds behind content.
     */
    public static void loadBlurred(String url, ImageView iv) {
        load(url, R.drawable.image_placeholder, true, iv);
    }

    /**
     * Shows a drawable resource; 0 clears the view.
     */
    public static void loadResource(int resId, ImageView iv) {
        // Clearing the tag means a decode still running for an earlier URL fails the key check in
        // load and cannot overwrite this resource.
        iv.setTag(R.id.image_loader_url, null);
        if (resId == 0) {
            iv.setImageDrawable(null);
        } else {
            iv.setImageResource(resId);
        }
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1; raising it to 1 keeps createBitmap from
        // receiving a zero or negative size.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    private static void load(String url, int placeholder, boolean blurred, ImageView iv) {
        if (iv == null) {
            return;
        }
        // The plain and blurred copies of one URL get different cache keys, so neither replaces
        // the other.
        String key = blurred ? "blur:" + url : url;
        // The tag is set before any early return, so the most recent call on a view always wins
        // the check made on the main thread.
        iv.setTag(R.id.image_loader_url, key);
        Bitmap cached = TextUtils.isEmpty(url) ? null : CACHE.get(key);
        if (cached != null) {
            iv.setImageBitmap(cached);
            return;
        }
        if (placeholder != 0) {
            iv.setImageResource(placeholder);
        }
        // With no URL the view keeps the placeholder, or its current picture when the placeholder
        // is 0.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        POOL.execute(() -> {
            Bitmap bitmap = decode(url);
            if (bitmap != null && blurred) {
                bitmap = soften(bitmap);
            }
            // A failed decode caches nothing, so the next call for this URL tries again, and the
            // placeholder stays.
            if (bitmap == null) {
                return;
            }
            CACHE.put(key, bitmap);
            Bitmap result = bitmap;
            MAIN.post(() -> {
                // The view may have been rebound to another URL or resource while decoding ran; in
                // that case the result stays in the cache but is not shown.
                if (key.equals(iv.getTag(R.id.image_loader_url))) {
                    iv.setImageBitmap(result);
                }
            });
        });
    }

    private static Bitmap decode(String url) {
        try {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                    if (!response.isSuccessful() || response.body() == null) {
                        return null;
                    }
                    try (InputStream in = response.body().byteStream()) {
                        return BitmapFactory.decodeStream(in);
                    }
                }
            }
            return BitmapFactory.decodeFile(url.startsWith("file://") ? url.substring(7) : url);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Scales down and back up, which blurs the picture.
     */
    private static Bitmap soften(Bitmap bitmap) {
        // Dividing by 8 with a minimum of 1: for example, 800x600 shrinks to 100x75, and filtered
        // scaling back to 800x600 smears its detail.
        int w = Math.max(1, bitmap.getWidth() / 8);
        int h = Math.max(1, bitmap.getHeight() / 8);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true);
        return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
    }
}
