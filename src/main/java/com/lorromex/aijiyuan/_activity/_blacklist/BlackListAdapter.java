/*
 * Binds each FocusUser to a row showing nickname and avatar, with a remove button.
 */
package com.lorromex.aijiyuan._activity._blacklist;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._focus.FocusUser;
import com.wrq.library.util.ImageLoader;

public class BlackListAdapter extends BaseQuickAdapter<FocusUser, BaseViewHolder> {
    public BlackListAdapter() {
        super(R.layout.item_focus_user);
    }

    @Override
    protected void convert(BaseViewHolder helper, FocusUser item) {
        // Registering tv_remove as a child click target is what sends its taps to the activity's
        // onItemChildClick.
        helper.addOnClickListener(R.id.tv_remove);
        helper.setText(R.id.textView, item.getNickName());
        ImageLoader.loadAvatar(item.getHeadPath(), (ImageView) helper.getView(R.id.imageView));
    }
}
