/*
 * Binds each reporter's avatar, name and field into the horizontal reporter row of the feed
 * header.
 */
package com.lorromex.aijiyuan._activity._community._content;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;
import com.wrq.library.util.ImageLoader;
import com.wrq.library.util.ScreenUtils;

public class ContentReporterAdapter extends BaseQuickAdapter<PersonItem, BaseViewHolder> {

    public ContentReporterAdapter() {
        super(R.layout.item_content_reporter);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonItem item) {
        ImageLoader.loadAvatar(item.getHeadPath(), helper.getView(R.id.image_view));
        helper.setText(R.id.tv_name, item.getUserName())
                .setText(R.id.tv_field, item.getField());

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // Every item gets a 12dp left margin and only the last also gets 12dp on the right, so
        // with 4 items position 3 closes the row with the same gap it opened with; the else resets
        // margins on recycled views.
        layoutParams.leftMargin = ScreenUtils.dp2px(12.0F);
        if (helper.getLayoutPosition() == getItemCount() - 1) {
            layoutParams.rightMargin = ScreenUtils.dp2px(12.0F);
        } else {
            layoutParams.rightMargin = 0;
        }
        helper.itemView.setLayoutParams(layoutParams);
    }
}
