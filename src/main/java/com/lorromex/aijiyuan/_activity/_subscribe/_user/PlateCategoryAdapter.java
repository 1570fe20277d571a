/*
 * Lists plate categories by name, marking the selected row as checked and enlarging its text from
 * 14 to 16 sp.
 */
package com.lorromex.aijiyuan._activity._subscribe._user;

import android.widget.CheckedTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;

public class PlateCategoryAdapter extends BaseQuickAdapter<ReleaseItem, BaseViewHolder> {

    /**
     * Starts at 0 so the first row is selected; the setter redraws every row so the previous
     * selection is cleared.
     */
    private int selectedPosition = 0;

    public PlateCategoryAdapter() {
        super(R.layout.item_plate_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReleaseItem item) {
        helper.setText(R.id.tv_plate_type, item.getSysName());
        // Both checked state and text size are set on every bind, because recycled views keep the
        // values of the row they showed before.
        helper.setChecked(R.id.tv_plate_type, helper.getLayoutPosition() == selectedPosition);
        ((CheckedTextView) helper.getView(R.id.tv_plate_type)).setTextSize(helper.getLayoutPosition() == selectedPosition ? 16f : 14f);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }
}
