/*
 * Binds each FocusUser to an item_focus row: the name, "认证领域：" plus the field, the avatar, and a
 * follow button whose text and checked state come from isAttention.
 */
package com.lorromex.aijiyuan._activity._focus;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;
import com.wrq.library.util.ImageLoader;

public class FocusAdapter extends BaseQuickAdapter<FocusUser, BaseViewHolder> {
    public FocusAdapter() {
        super(R.layout.item_focus);
    }

    @Override
    protected void convert(BaseViewHolder helper, FocusUser item) {
        // Registers tv_focus so its taps reach FocusActivity.onItemChildClick.
        helper.addOnClickListener(R.id.tv_focus);
        helper.setText(R.id.tv_name, item.getUserName());
        helper.setText(R.id.tv_sign, "认证领域：" + item.getField());
        ImageLoader.loadAvatar(item.getHeadPath(), (ImageView) helper.getView(R.id.iv_head));
        // An isAttention of 0 shows "关注" with the button checked; any other value shows "已关注"
        // unchecked.
        helper.setText(R.id.tv_focus, item.getIsAttention() == 0 ? "关注" : "已关注");
        helper.setChecked(R.id.tv_focus, item.getIsAttention() == 0);
    }
}
