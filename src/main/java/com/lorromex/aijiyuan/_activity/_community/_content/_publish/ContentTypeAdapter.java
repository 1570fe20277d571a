/*
 * Shows content types as checkable chips with at most one checked. selectPosition stores a layout
 * position and redraws every row, and convert checks only the row at that position; -1 means none.
 * Clicks on tv_type go to the host's child-click listener.
 */
package com.lorromex.aijiyuan._activity._community._content._publish;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;

public class ContentTypeAdapter extends BaseQuickAdapter<ContentTypeItem, BaseViewHolder> {
    private int selectedPosition = -1;

    public ContentTypeAdapter() {
        super(R.layout.item_type_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContentTypeItem item) {
        helper.addOnClickListener(R.id.tv_type);
        helper.setText(R.id.tv_type, item.getTypeName());
        helper.setChecked(R.id.tv_type, helper.getLayoutPosition() == selectedPosition);
    }

    public void selectPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }
}
