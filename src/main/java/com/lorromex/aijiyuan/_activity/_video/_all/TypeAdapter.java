/*
 * Lists video categories by name and styles the row at layout position 0 apart from the rest. That
 * row gets 16sp text, its own background and a hidden divider line. Every other row gets 14sp
 * text, the second background and a visible divider.
 */
package com.lorromex.aijiyuan._activity._video._all;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;

public class TypeAdapter extends BaseQuickAdapter<VideoCategory, BaseViewHolder> {
    public TypeAdapter() {
        super(R.layout.item_video_type);
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoCategory item) {
        // Keyed on layout position rather than on the item, so whichever category sits first gets
        // the first-row style.
        if (holder.getLayoutPosition() == 0) {
            ((TextView) holder.getView(R.id.tv_name)).setTextSize(16);
            holder.setBackgroundRes(R.id.tv_name, R.drawable.bg_text_view);
            holder.setGone(R.id.divider_line, false);
        } else {
            ((TextView) holder.getView(R.id.tv_name)).setTextSize(14);
            holder.setBackgroundRes(R.id.tv_name, R.drawable.bg_text_view2);
            holder.setGone(R.id.divider_line, true);
        }

        holder.setText(R.id.tv_name, item.getTypeName());
    }
}
