/*
 * Renders the horizontal row of search category tabs. The tab at selectedPosition is drawn checked
 * with text size 16, and every other tab is unchecked at 14.
 */
package com.lorromex.aijiyuan._activity._search._input;

import android.widget.CheckedTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;

public class SearchCategoryAdapter extends BaseQuickAdapter<SearchCategory, BaseViewHolder> {
    private int selectedPosition = 0;

    public SearchCategoryAdapter() {
        super(R.layout._search_item_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchCategory item) {
        helper.setText(R.id.ctvName, item.getName());
        helper.setChecked(R.id.ctvName, helper.getLayoutPosition() == selectedPosition);
        helper.<CheckedTextView>getView(R.id.ctvName)
                .setTextSize(helper.getLayoutPosition() == selectedPosition ? 16 : 14);
    }

    /**
     * Both the old and the new tab change their checked state and size, so the whole list is
     * rebound rather than a single row.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
