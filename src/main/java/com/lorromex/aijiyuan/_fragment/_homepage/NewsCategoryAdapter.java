package com.lorromex.aijiyuan._fragment._homepage;

import android.widget.CheckedTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;

/**
 * Renders the category tab strip. The row at selectedPosition is checked, bold and larger, and
 * every other row is plain.
 */
public class NewsCategoryAdapter extends BaseQuickAdapter<PageConfig, BaseViewHolder> {

    /**
     * Starts at 0. HomepageFragment updates it when a tab is tapped or a page is selected.
     */
    private int selectedPosition = 0;

    public NewsCategoryAdapter() {
        super(R.layout.item_news_category);
    }

    @Override
    protected void convert(BaseViewHolder helper, PageConfig item) {
        helper.setText(R.id.ctvCategory, item.getPageName());
        helper.setChecked(R.id.ctvCategory, helper.getLayoutPosition() == selectedPosition);
        CheckedTextView textView = helper.getView(R.id.ctvCategory);
        // Resets the typeface so that boldness comes only from the fake-bold flag set for each row
        // below.
        textView.setTypeface(null);
        textView.getPaint().setFakeBoldText(helper.getLayoutPosition() == selectedPosition);
        textView.setTextSize(helper.getLayoutPosition() == selectedPosition ? 18 : 16);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // Rebinds every row, because both the old and the new selected rows must change.
        notifyDataSetChanged();
    }

}
