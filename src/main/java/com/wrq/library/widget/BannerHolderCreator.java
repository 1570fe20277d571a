/*
 * Produces the view that WBanner's adapter adds for each item: a frame holding a centre-cropped
 * image loaded through ImageLoader, with a caption strip laid over its bottom edge only when the
 * item's title is non-empty. Each call builds new views; nothing is cached or reused between
 * pages.
 */
package com.wrq.library.widget;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.wrq.library.util.ImageLoader;

/**
 * Builds one banner page: the item's picture filling the page and its caption, if any, along the
 * bottom.
 */
public class BannerHolderCreator {

    public FrameLayout createView(ViewGroup parent, WBanner.BannerItem item) {
        FrameLayout page = new FrameLayout(parent.getContext());
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        page.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageLoader.loadPhoto(item.getBannerImg(), image);
        if (!TextUtils.isEmpty(item.getBannerTitle())) {
            TextView title = new TextView(parent.getContext());
            title.setText(item.getBannerTitle());
            title.setTextColor(0xFFFFFFFF);
            title.setBackgroundColor(0x66000000);
            title.setSingleLine(true);
            // Padding is 8dp converted to pixels. At density 2.0, pad is 16, so the caption gets
            // 16px at the sides, 8px above and 32px below.
            int pad = (int) (8 * parent.getResources().getDisplayMetrics().density);
            title.setPadding(pad, pad / 2, pad, pad * 2);
            page.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        return page;
    }
}
