/*
 * Shows each ranked user as an avatar, a name and an article-count line. It also sets margins for
 * each cell of a three-column grid according to the cell's column.
 */
package com.lorromex.aijiyuan._activity._news._rank;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._focus.FocusUser;
import com.wrq.library.util.ImageLoader;
import com.wrq.library.util.ScreenUtils;

public class RankAdapter extends BaseQuickAdapter<FocusUser, BaseViewHolder> {
  public RankAdapter() {
    super(R.layout.item_rank_user);
  }

  @Override
  protected void convert(BaseViewHolder helper, FocusUser item) {
    ImageLoader.loadAvatar(item.getHeadPath(), helper.getView(R.id.headPath));
    helper.setText(R.id.name, item.getUserName());
    helper.setText(R.id.articleCount, "已发表文章" + item.getArticleNum() + "条");

    // The cast needs a GridLayoutManager as the list's layout manager; RankFragment sets one.
    GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) helper.itemView.getLayoutParams();
    // The column is position % 3. Column 0 (positions 0, 3, 6) gets 0dp left and 6dp right, column
    // 1 gets 3dp on each side, and column 2 gets 6dp left and 0dp right. Each cell has 6dp of side
    // margin in total, so the three cells stay the same width. All cells get 9dp on top.
    if(((helper.getLayoutPosition() % 3) == 0)) {
      lp.setMargins(ScreenUtils.dp2px(0.0F), ScreenUtils.dp2px(9.0F), ScreenUtils.dp2px(6.0F), 0);
    }else if((helper.getLayoutPosition() % 3) == 1) {
      lp.setMargins(ScreenUtils.dp2px(3.0F), ScreenUtils.dp2px(9.0F), ScreenUtils.dp2px(3.0F), 0);
    }else {
      lp.setMargins(ScreenUtils.dp2px(6.0F), ScreenUtils.dp2px(9.0F), ScreenUtils.dp2px(0.0F), 0);
    }

    helper.itemView.setLayoutParams(lp);
  }
}
