/*
 * Binds each NewsItem to an item_news row, setting its title, publisher name and creation time as
 * text and loading the first cover image when there is one.
 */
package com.lorromex.aijiyuan._activity._live._news;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._news.NewsItem;
import com.wrq.library.util.ImageLoader;

public class QuickNewsAdapter extends BaseQuickAdapter<NewsItem, BaseViewHolder> {
    public QuickNewsAdapter() {
        super(R.layout.item_news);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsItem item) {
        helper.setText(R.id.text_title, item.getArticleTitle());
        helper.setText(R.id.text_publish, item.getPublishName());
        helper.setText(R.id.text_create_time, item.getCreateTime());
        // Rows without covers skip the image load. getCovers() must not return null, or this check
        // throws a NullPointerException.
        if (!item.getCovers().isEmpty()) {
            ImageLoader.loadPhoto(item.getCovers().get(0), helper.getView(R.id.image_icon));
        }
    }
}
