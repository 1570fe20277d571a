/*
 * Binds each TvChannel.ProgramItem to an item_playbill row, writing start and end joined by a dash
 * into tvTime and the program name into tvName.
 */
package com.lorromex.aijiyuan._activity._live._tv._details._playbill;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._live._tv.TvChannel;

/**
 * One playbill row: the program's start and end time, then its name.
 */
public class PlaybillAdapter extends BaseQuickAdapter<TvChannel.ProgramItem, BaseViewHolder> {

    public PlaybillAdapter() {
        super(R.layout.item_playbill);
    }

    @Override
    protected void convert(BaseViewHolder helper, TvChannel.ProgramItem item) {
        // A program from 19:00 to 19:30 shows 19:00-19:30 in the time cell.
        helper.setText(R.id.tvTime, item.getStartTime() + "-" + item.getEndTime());
        helper.setText(R.id.tvName, item.getProgramName());
    }
}
