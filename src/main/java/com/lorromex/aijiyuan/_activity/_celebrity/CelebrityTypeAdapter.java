/*
 * Renders each category as a checkable tab with 5dp side margins, and checks only the row at the
 * selected position.
 */
package com.lorromex.aijiyuan._activity._celebrity;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;
import com.wrq.library.util.ScreenUtils;

public class CelebrityTypeAdapter extends BaseQuickAdapter<CelebrityType, BaseViewHolder> {

    /**
     * Starts at 0, so the first tab is checked before any selection is made.
     */
    private int selectedPosition;

    public CelebrityTypeAdapter() {
        super(R.layout.item_celebrity_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, CelebrityType item) {
        helper.setText(R.id.checkBox, item.getTypeName());
        // Compares the holder's layout position, the same index the fragment passes from its click
        // and page callbacks.
        helper.setChecked(R.id.checkBox, helper.getLayoutPosition() == selectedPosition);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        params.leftMargin = ScreenUtils.dp2px(5.0F);
        params.rightMargin = ScreenUtils.dp2px(5.0F);
        helper.itemView.setLayoutParams(params);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full rebind is needed because both the previously checked row and the newly checked
        // row must redraw.
        notifyDataSetChanged();
    }
}
