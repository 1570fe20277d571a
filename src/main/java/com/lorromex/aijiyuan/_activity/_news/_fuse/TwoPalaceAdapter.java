/*
 * Lays out news items in a two-column grid where the first item spans both columns, with per-item
 * margins that leave a gap between the columns.
 */
package com.lorromex.aijiyuan._activity._news._fuse;

import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._news.NewsItem;
import com.wrq.library.util.ImageLoader;
import com.wrq.library.util.ScreenUtils;

import java.util.List;

public class TwoPalaceAdapter extends BaseQuickAdapter<NewsItem, BaseViewHolder> {
    public TwoPalaceAdapter(List<NewsItem> data) {
        super(R.layout.layout_item_news_horizontal2);
        setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsItem item) {

        ImageLoader.loadPhoto(item.getCover(), ((ImageView) helper.getView(R.id.iv_listCover)));
        helper.setText(R.id.tv_listTitle, item.getArticleTitle());
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) helper.itemView.getLayoutParams();
        // Position 0 fills the row, so it gets 5dp on both sides. After it, odd positions fall in
        // the left column (5dp left, 3dp right) and even positions in the right column (3dp left,
        // 5dp right), which gives a 6dp gap. Every item gets a 9dp top margin.
        if (helper.getLayoutPosition() == 0) {
            lp.setMargins(ScreenUtils.dp2px(5), ScreenUtils.dp2px(9), ScreenUtils.dp2px(5), 0);
            helper.itemView.setLayoutParams(lp);
            return;
        } else if (helper.getLayoutPosition() % 2 == 1) {//奇数
            lp.setMargins(ScreenUtils.dp2px(5), ScreenUtils.dp2px(9), ScreenUtils.dp2px(3), 0);
        } else {//偶数
            lp.setMargins(ScreenUtils.dp2px(3), ScreenUtils.dp2px(9), ScreenUtils.dp2px(5), 0);
        }
        helper.itemView.setLayoutParams(lp);
    }

    /**
     * Used with a two-span GridLayoutManager, this lets position 0 take both spans and every later
     * item take one.
     */
    public static class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

        @Override
        public int getSpanSize(int position) {
            return position == 0 ? 2 : 1;
        }
    }
}
