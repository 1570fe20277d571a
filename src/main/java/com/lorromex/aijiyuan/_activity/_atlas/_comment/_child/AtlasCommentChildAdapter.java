/*
 * Binds each reply to an item_comment row, loading the avatar from its head path and setting its
 * time, nickname and text. The rows come from the list the activity hands over in showComments.
 * The parent comment is added separately as a header, not as a row.
 */
package com.lorromex.aijiyuan._activity._atlas._comment._child;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._atlas._comment.AtlasComment;
import com.wrq.library.util.ImageLoader;

public class AtlasCommentChildAdapter extends BaseQuickAdapter<AtlasComment, BaseViewHolder> {
    public AtlasCommentChildAdapter() {
        super(R.layout.item_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, AtlasComment item) {
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        // Every field is set on each bind, so a recycled row never shows the previous reply's
        // data.
        ImageLoader.loadPhoto(item.getHeadPath(), ivAvatar);
        helper.setText(R.id.tv_time, item.getCreateTime());
        helper.setText(R.id.tv_name, item.getNickName());
        helper.setText(R.id.tv_message, item.getContent());
    }
}
