/*
 * Shows category names as a list, painting the selected row with a grey fill and the others
 * transparent.
 */
package com.lorromex.aijiyuan._activity._subscribe._add;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;

public class FocusTypeAdapter extends BaseQuickAdapter<DictItem, BaseViewHolder> {

    /**
     * Starts at 0 so the first category is highlighted, matching the activity's choice of the
     * first entry. The setter does not redraw, so the caller must notify the adapter.
     */
    private int selectedPosition = 0;

    public FocusTypeAdapter() {
        super(R.layout.item_focus_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, DictItem item) {
        helper.setText(R.id.tv_category, item.getDictLabel());
        helper.setBackgroundColor(R.id.tv_category, helper.getView(R.id.tv_category).getContext().getResources().getColor(selectedPosition == helper.getLayoutPosition() ? R.color.coloF5F5F5 : R.color.transparent));
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
