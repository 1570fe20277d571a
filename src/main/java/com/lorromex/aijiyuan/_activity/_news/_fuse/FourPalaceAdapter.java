/*
 * Binds each NewsItem to the item_four_palace layout: the photo loader puts the cover into the
 * image view and the title goes into the text view. FuseNewsAdapter lays this adapter out as a
 * four-column grid and gives it its own item click listener.
 */
package com.lorromex.aijiyuan._activity._news._fuse;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._news.NewsItem;
import com.wrq.library.util.ImageLoader;

import java.util.List;

public class FourPalaceAdapter extends BaseQuickAdapter<NewsItem, BaseViewHolder> {
    public FourPalaceAdapter(List<NewsItem> data) {
        super(R.layout.item_four_palace);
        setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsItem item) {
        ImageLoader.loadPhoto(item.getCover(), (ImageView) helper.getView(R.id.item_cover_riv));
        helper.setText(R.id.item_title_view, item.getArticleTitle());
    }
}
