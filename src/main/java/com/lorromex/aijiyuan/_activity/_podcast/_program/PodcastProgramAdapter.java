/*
 * Fills one item_program row per program with a sequence number, name, play count, comment count
 * and time.
 */
package com.lorromex.aijiyuan._activity._podcast._program;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;

public class PodcastProgramAdapter extends BaseQuickAdapter<PodcastProgramData.PodcastProgram, BaseViewHolder> {
    public PodcastProgramAdapter() {
        super(R.layout.item_program);
    }

    @Override
    protected void convert(BaseViewHolder helper, PodcastProgramData.PodcastProgram item) {
        // The number comes from the layout position, not the item data, so it shifts with the
        // header count. With no header, the first program would read 0.
        helper.setText(R.id.tvCount, String.valueOf(helper.getLayoutPosition()));
        helper.setText(R.id.tvProgramName, item.getProgramName());
        helper.setText(R.id.tvPlayCount, String.valueOf(item.getViewNum()));
        helper.setText(R.id.tvCommentCount, String.valueOf(item.getCommentNum()));
        helper.setText(R.id.tvUpdateTime, item.getCreateTime());
    }
}
