/*
 * Shows each ArticlePageType as a checkable label and checks only the row whose layout position
 * equals selectedPosition. setSelectedPosition stores the new index and rebinds every row, so both
 * the old and the new row update their checked state.
 */
package com.lorromex.aijiyuan._activity._news._fuse._type;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;
import com.wrq.library.util.ScreenUtils;

public class FuseTypeAdapter extends BaseQuickAdapter<ArticlePageType, BaseViewHolder> {
  /**
   * Starts at the int default of 0, so the first row is checked before any selection is made.
   */
  private int selectedPosition;
  public FuseTypeAdapter() {
    super(R.layout.item_type_list);
  }

  @Override
  protected void convert(BaseViewHolder helper, ArticlePageType item) {
    helper.setText(R.id.cb_name, item.getTypeName());
    helper.setChecked(R.id.cb_name, helper.getLayoutPosition() == selectedPosition);

    // The item view sits in a RecyclerView, so its params are RecyclerView.LayoutParams, which
    // extend MarginLayoutParams; every row gets 5dp on each side.
    ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
    lp.leftMargin = ScreenUtils.dp2px(5.0F);
    lp.rightMargin = ScreenUtils.dp2px(5.0F);
    helper.itemView.setLayoutParams(lp);
  }

  public void setSelectedPosition(int position) {
    this.selectedPosition = position;
    notifyDataSetChanged();
  }
}
