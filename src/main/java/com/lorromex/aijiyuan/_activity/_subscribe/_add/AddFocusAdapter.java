/*
 * Binds each FocusUser to a row showing name, certified field, avatar and a follow button.
 */
package com.lorromex.aijiyuan._activity._subscribe._add;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._focus.FocusUser;
import com.wrq.library.util.ImageLoader;

public class AddFocusAdapter extends BaseQuickAdapter<FocusUser, BaseViewHolder> {

    public AddFocusAdapter() {
        super(R.layout.item_focus_add);
    }

    @Override
    protected void convert(BaseViewHolder helper, FocusUser item) {
        // Registers the button for child clicks, which the activity handles as a follow toggle.
        helper.addOnClickListener(R.id.btn_focus);
        helper.setText(R.id.tv_name, item.getUserName());
        helper.setText(R.id.tv_qualifier, "认证领域：" + item.getField());
        ImageLoader.loadAvatar(item.getHeadPath(), (ImageView) helper.getView(R.id.iv_avatar));
        // isAttention 0 gives the follow label and a checked button; any other value gives the
        // followed label and an unchecked button.
        helper.setText(R.id.btn_focus, item.getIsAttention() == 0 ? "关注" : "已关注");
        helper.setChecked(R.id.btn_focus, item.getIsAttention() == 0);
    }
}
