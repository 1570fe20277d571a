/*
 * Renders each reply row, loading its avatar and filling in the name, praise count, text and date.
 */
package com.lorromex.aijiyuan._activity._news._comment;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._news._details.Comment;
import com.wrq.library.base.BaseApplication;
import com.wrq.library.util.ImageLoader;

public class NewsCommentChildAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {
    public NewsCommentChildAdapter() {
        super(R.layout.item_news_comment_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, Comment item) {
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        ImageLoader.loadAvatar(item.getHeadPath(), ivAvatar);
        helper.setText(R.id.tv_name, item.getUserName());
        helper.setText(R.id.tv_praise, String.valueOf(item.getPraiseNum()));
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_date, item.getCreateTime());
        // Registering the click lets taps reach the activity's onItemChildClick. The delete button
        // stays visible only when the reply's person id equals the signed-in user's; otherwise it
        // is gone.
        helper.addOnClickListener(R.id.tv_delete);
        helper.setGone(R.id.tv_delete, item.getPersonId().equals(BaseApplication.getPersonId()));
    }
}
