/*
 * Binds each atlas comment row: avatar, nickname, text, relative time and reply count. The reply
 * count is registered as a child click, which is what lets the comment screen open the replies.
 */
package com.lorromex.aijiyuan._activity._atlas._comment;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;
import com.wrq.library.util.ImageLoader;

/**
 * One row per atlas comment. Only the reply count text is registered as a child click.
 */
public class AtlasCommentAdapter extends BaseQuickAdapter<AtlasComment, BaseViewHolder> {
    public AtlasCommentAdapter() {
        super(R.layout.item_atlas_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, AtlasComment item) {
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        // ImageLoader loads the avatar from the comment's headPath into the round view.
        ImageLoader.loadAvatar(item.getHeadPath(), ivAvatar);
        helper.setText(R.id.tv_name, item.getNickName());
        helper.setText(R.id.tv_message, item.getContent());
        // getCreateTime already returns the relative "time ago" text, not the raw time.
        helper.setText(R.id.tv_time, item.getCreateTime());
        // The reply count is shown as plain text, for example 3 becomes "3回复".
        helper.setText(R.id.tv_reply, item.getCount() + "回复");
        helper.addOnClickListener(R.id.tv_reply);
    }
}
