package com.wrq.library.helper.picture;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.wrq.library.util.ImageLoader;

/**
 * The picture selector's image engine: every picture it shows (grid, folders, previews) goes
 * through ImageLoader; content:// URIs of the media store are read by the view itself.
 */
public class PictureImageEngine implements ImageEngine {

    private static PictureImageEngine instance;

    private PictureImageEngine() {
    }

    /**
     * Synchronized so that concurrent first calls still share one instance.
     */
    public static synchronized PictureImageEngine getInstance() {
        if (instance == null) {
            instance = new PictureImageEngine();
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (url != null && url.startsWith("content://")) {
            ImageLoader.loadResource(0, imageView);
            imageView.setImageURI(Uri.parse(url));
        } else {
            ImageLoader.loadPhoto(url, imageView);
        }
    }

    /**
     * Long pictures are shown in the plain image view too.
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView,
                          OnImageCompleteCallback callback) {
        loadImage(context, url, imageView, longImageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView) {
        // The long view may be null; when present it is hidden so that only the plain image view
        // shows the picture.
        if (longImageView != null) {
            longImageView.setVisibility(View.GONE);
        }
        imageView.setVisibility(View.VISIBLE);
        loadImage(context, url, imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // Folder covers, GIFs and grid cells all take the same path as a plain picture, so a GIF
        // URL is loaded like any other.
        loadImage(context, url, imageView);
    }

    @Override
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }
}
