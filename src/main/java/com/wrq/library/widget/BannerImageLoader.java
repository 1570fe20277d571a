package com.wrq.library.widget;

import android.content.Context;
import android.widget.ImageView;

import com.wrq.library.util.ImageLoader;

/**
 * Shows the banner's pictures, given as URL strings, through the library's ImageLoader.
 */
public class BannerImageLoader extends com.youth.banner.loader.ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        ImageLoader.loadPhoto((String) path, imageView);
    }
}
