/*
 * Binds recommended accounts, held as NewsItem rows, into cards with cover, summary, title and
 * follow toggle. Cover, delete and follow taps are registered as child clicks for the fragment to
 * handle.
 */
package com.lorromex.aijiyuan._activity._news._fuse;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._news.NewsItem;
import com.wrq.library.util.ImageLoader;

public class FuseRecommendUserAdapter extends BaseQuickAdapter<NewsItem, BaseViewHolder> {
    public FuseRecommendUserAdapter() {
        super(R.layout.item_subscription_recommend);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewsItem item) {
        holder.addOnClickListener(R.id.iv_cover);
        holder.addOnClickListener(R.id.iv_delete);
        holder.addOnClickListener(R.id.cb_attenton);
        ImageLoader.loadPhoto(item.getCover(), ((ImageView) holder.getView(R.id.iv_cover)));
        holder.setText(R.id.tv_hly, item.getSummary());
        holder.setText(R.id.tv_name, item.getArticleTitle());
        // isAttention 0 means not followed: the box reads 关注 and is checked. Any other value reads
        // 已关注 and leaves the box unchecked.
        holder.setText(R.id.cb_attenton, item.getIsAttention() == 0 ? "关注" : "已关注");
        holder.setChecked(R.id.cb_attenton, item.getIsAttention() == 0);
    }
}
