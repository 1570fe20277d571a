/*
 * Shows each content type's cover image in the horizontal type row of the feed header, with taps
 * handled by the fragment's item listener.
 */
package com.lorromex.aijiyuan._activity._community._content;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;
import com.wrq.library.util.ImageLoader;
import com.wrq.library.util.ScreenUtils;

public class ContentTypeAdapter extends BaseQuickAdapter<ContentType, BaseViewHolder> {
    public ContentTypeAdapter() {
        super(R.layout.item_content_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContentType item) {
        ImageLoader.loadPhoto(item.getConverUrl(), helper.getView(R.id.iv_header));

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // Same edge spacing as the reporter row: 12dp left on every item, 12dp right only on the
        // last, and top and bottom forced to zero.
        layoutParams.leftMargin = ScreenUtils.dp2px(12.0F);
        if (helper.getLayoutPosition() == getItemCount() - 1) {
            layoutParams.rightMargin = ScreenUtils.dp2px(12.0F);
        } else {
            layoutParams.rightMargin = 0;
        }
        layoutParams.topMargin = 0;
        layoutParams.bottomMargin = 0;
        helper.itemView.setLayoutParams(layoutParams);
    }
}
