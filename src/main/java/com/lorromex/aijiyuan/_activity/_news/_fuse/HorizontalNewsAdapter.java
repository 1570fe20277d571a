/*
 * Binds news items into cards in a horizontal row showing title, time and cover, and sets each
 * card's side margins by its place in the row.
 */
package com.lorromex.aijiyuan._activity._news._fuse;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._news.NewsItem;
import com.wrq.library.log.Logger;
import com.wrq.library.net.util.JsonUtils;
import com.wrq.library.util.ImageLoader;
import com.wrq.library.util.ScreenUtils;

import java.util.List;

public class HorizontalNewsAdapter extends BaseQuickAdapter<NewsItem, BaseViewHolder> {

    public HorizontalNewsAdapter(List<NewsItem> data) {
        super(R.layout.layout_item_news_horizontal, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsItem item) {

        Logger.debug("item", JsonUtils.toJson(item));
        helper.setText(R.id.tv_listTitle, item.getArticleTitle());
        helper.setText(R.id.tv_listTime, item.getCreateTime());
        ImageLoader.loadPhoto(item.getCover(), ((ImageView) helper.getView(R.id.iv_listCover)));
        // The first card gets 5dp left and 8dp right, the last card 0 left and 5dp right, and each
        // card between them 0 left and 8dp right. The left margin is reset to 0 on every bind
        // because recycled views keep the margins of their previous position. With a single item
        // the first-card branch wins.
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        layoutParams.leftMargin = 0;
        if (helper.getLayoutPosition() == 0) {//第1个
            layoutParams.leftMargin = ScreenUtils.dp2px(5);
            layoutParams.rightMargin = ScreenUtils.dp2px(8);
        } else if (helper.getLayoutPosition() + 1 == getItemCount()) {//最后一个
            layoutParams.rightMargin = ScreenUtils.dp2px(5);
        } else {
            layoutParams.rightMargin = ScreenUtils.dp2px(8);
        }
        helper.itemView.setLayoutParams(layoutParams);
    }
}
