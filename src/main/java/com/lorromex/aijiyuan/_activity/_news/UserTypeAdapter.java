/*
 * Binds DictItem entries to ajy_item_user_type rows, showing each label as text and loading its
 * image into the avatar view, with a fixed horizontal margin around every row.
 */
package com.lorromex.aijiyuan._activity._news;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._subscribe._add.DictItem;
import com.wrq.library.util.ImageLoader;
import com.wrq.library.util.ScreenUtils;

public class UserTypeAdapter extends BaseQuickAdapter<DictItem, BaseViewHolder> {

    /**
     * 6 dp converted to pixels once, when the adapter is created.
     */
    private int horizontalMargin = ScreenUtils.dp2px(6f);

    public UserTypeAdapter() {
        super(R.layout.ajy_item_user_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, DictItem item) {
        helper.setText(R.id.tv_text, item.getDictLabel());
        ImageLoader.loadPhoto(item.getImgUrl(), helper.getView(R.id.iv_avatar));
        // The cast holds only while rows sit in a RecyclerView. Margins are set again on every
        // bind, and setLayoutParams applies them.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        layoutParams.leftMargin = horizontalMargin;
        layoutParams.rightMargin = horizontalMargin;
        helper.itemView.setLayoutParams(layoutParams);
    }

}
