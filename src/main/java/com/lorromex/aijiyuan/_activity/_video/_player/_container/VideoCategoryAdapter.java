/*
 * Renders the horizontal category strip. Each row's checked state and text size follow
 * selectedIndex: the matching row is checked at 16sp and the others are unchecked at 14sp.
 */
package com.lorromex.aijiyuan._activity._video._player._container;

import android.widget.CheckedTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._video._all.VideoCategory;

public class VideoCategoryAdapter extends BaseQuickAdapter<VideoCategory, BaseViewHolder> {
    private int selectedIndex = 0;

    public VideoCategoryAdapter() {
        super(R.layout.item_small_video_category);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoCategory item) {
        helper.setText(R.id.check_title, item.getTypeName());
        helper.setChecked(R.id.check_title, helper.getLayoutPosition() == selectedIndex);
        helper.setChecked(R.id.check_parent, helper.getLayoutPosition() == selectedIndex);
        ((CheckedTextView) helper.getView(R.id.check_title)).setTextSize(helper.getLayoutPosition() == selectedIndex ? 16:14);
    }

    /**
     * Rebinds every row, since both the old and the new selected rows must change; an index past
     * the end leaves no row checked.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }
}
