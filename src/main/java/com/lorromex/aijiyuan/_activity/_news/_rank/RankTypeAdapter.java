/*
 * Shows each ranking category's label, and makes the underline view visible only on the row at
 * selectedPosition. The selection starts at the first row.
 */
package com.lorromex.aijiyuan._activity._news._rank;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._subscribe._add.DictItem;

public class RankTypeAdapter extends BaseQuickAdapter<DictItem, BaseViewHolder> {
  private int selectedPosition = 0;

  public RankTypeAdapter() {
    super(R.layout.item_rank_type);
  }

  @Override
  protected void convert(BaseViewHolder helper, DictItem item) {
    helper.setText(R.id.name, item.getDictLabel());
    helper.setVisible(R.id.line, selectedPosition == helper.getLayoutPosition());
  }

  public void setSelectedPosition(int position) {
    // Skips the full rebind when the index is unchanged. A tap sets the position, and the
    // page-change callback that follows sends the same value again.
    if(this.selectedPosition != position) {
      this.selectedPosition = position;
      notifyDataSetChanged();
    }
  }
}
