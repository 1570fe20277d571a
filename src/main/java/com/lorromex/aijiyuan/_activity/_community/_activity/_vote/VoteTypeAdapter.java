/*
 * Draws the row of vote-type tabs at the top of VoteActivity. The tab whose layout position equals
 * selectedPosition is drawn checked, in fake bold and at 18, and every other tab unchecked,
 * regular and at 16. setSelectedPosition rebinds all tabs so that the highlight moves at once.
 */
package com.lorromex.aijiyuan._activity._community._activity._vote;

import android.widget.CheckedTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._community._activity.ActivityItem.ActivityType;

public class VoteTypeAdapter extends BaseQuickAdapter<ActivityType, BaseViewHolder> {

    /**
     * Starts at 0 to match the pager's first page.
     */
    private int selectedPosition = 0;

    public VoteTypeAdapter() {
        super(R.layout.item_vote_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityType item) {
        helper.setText(R.id.ctv_name, item.getTypeName());
        helper.setChecked(R.id.ctv_name, helper.getLayoutPosition() == selectedPosition);
        CheckedTextView ctvName = helper.getView(R.id.ctv_name);
        // The typeface is reset before fake bold is applied, so a recycled tab does not keep a
        // previous style.
        ctvName.setTypeface(null);
        ctvName.getPaint().setFakeBoldText(helper.getLayoutPosition() == selectedPosition);
        ctvName.setTextSize(helper.getLayoutPosition() == selectedPosition ? 18 : 16);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Every tab is rebound, because both the old and the new selection need redrawing.
        notifyDataSetChanged();
    }
}
