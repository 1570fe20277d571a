/*
 * Renders each podcast in the type list from the item_podcast_type layout: name, view count,
 * creation time and a cover image loaded by URL.
 */
package com.lorromex.aijiyuan._activity._podcast._type;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;
import com.wrq.library.util.ImageLoader;

public class PodcastTypeAdapter extends BaseQuickAdapter<PodcastTypeData.PodcastItem, BaseViewHolder> {
    public PodcastTypeAdapter() {
        super(R.layout.item_podcast_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, PodcastTypeData.PodcastItem item) {
        helper.setText(R.id.tvTitle, item.getPodcastName());
        // Appending an empty string turns the int into text; passing the bare int would select the
        // overload that treats it as a string resource id.
        helper.setText(R.id.tvCount, item.getViewNum() + "");
        helper.setText(R.id.tvTime, item.getCreateTime());
        ImageView ivLogo = helper.getView(R.id.ivLogo);
        ImageLoader.loadPhoto(item.getPodcastCover(), ivLogo);
    }
}
