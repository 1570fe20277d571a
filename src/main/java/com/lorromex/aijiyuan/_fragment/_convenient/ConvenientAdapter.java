/*
 * Renders each GroupSection as a titled card holding a four-column grid of that section's items,
 * giving every bound row its own inner adapter. The outer adapter's click listener is passed down
 * to each inner adapter. Taps on grid cells therefore reach whoever listens on the outer list, and
 * the inner adapter arrives as the click source.
 */
package com.lorromex.aijiyuan._fragment._convenient;

import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;
import com.wrq.library.util.DividerItemDecoration;
import com.wrq.library.util.ImageLoader;

public class ConvenientAdapter extends BaseQuickAdapter<ConvenientData.GroupSection, BaseViewHolder> {

    public ConvenientAdapter() {
        super(R.layout.convenient_list_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, ConvenientData.GroupSection item) {
        holder.setText(R.id.tv_title, item.getTitle());
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
        // A fresh inner adapter is built on every bind, so a recycled row never keeps the previous
        // section's items.
        CategoryItemAdapter adapter = new CategoryItemAdapter();
        adapter.setNewData(item.getList());
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 4));
        // 复用的条目已有分割线，不再重复添加
        if (recyclerView.getItemDecorationCount() == 0) {
            // One decoration is added for each orientation argument, 0 and 1, and both use the
            // gray divider color.
            recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), 0,
                    R.color.gray_divider));
            recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), 1,
                    R.color.gray_divider));
        }
        // The outer listener is read at bind time, so it must be set before rows are bound or grid
        // taps go unhandled.
        adapter.setOnItemClickListener(getOnItemClickListener());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Binds one grid cell: the item's title, and a cover image loaded from its img value.
     */
    private class CategoryItemAdapter extends BaseQuickAdapter<ConvenientData.GroupSection.GroupItem, BaseViewHolder> {

        public CategoryItemAdapter() {
            super(R.layout.convenient_list_item_sub_layout);
        }

        @Override
        protected void convert(BaseViewHolder holder, ConvenientData.GroupSection.GroupItem item) {
            holder.setText(R.id.tv_title, item.getTitle());
            ImageLoader.loadPhoto(item.getImg(), (ImageView) holder.getView(R.id.iv_cover));
        }
    }
}
