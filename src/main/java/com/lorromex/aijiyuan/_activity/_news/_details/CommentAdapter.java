/*
 * Renders each top-level comment row of the article details list. It shows the same fields as a
 * reply row, plus a position label, a reply button and a delete button only the owner sees.
 */
package com.lorromex.aijiyuan._activity._news._details;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;
import com.wrq.library.base.BaseApplication;
import com.wrq.library.util.ImageLoader;

public class CommentAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {
    public CommentAdapter() {
        super(R.layout.item_news_detail_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, Comment item) {
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        ImageLoader.loadAvatar(item.getHeadPath(), ivAvatar);
        helper.setText(R.id.tv_name, item.getUserName());
        helper.setText(R.id.tv_praise, String.valueOf(item.getPraiseNum()));
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_date, item.getCreateTime());
        helper.setText(R.id.tv_position, item.getField());
        helper.addOnClickListener(R.id.tv_reply);
        // A count of 0 shows the bare label with no background; a count of 5 shows the number
        // before the label, on the reply background shape.
        helper.setText(R.id.tv_reply, item.getCount() == 0 ? "回复" : (item.getCount() + "回复"));
        helper.setBackgroundRes(R.id.tv_reply, item.getCount() == 0 ? 0 : R.drawable.shape_reply_bg);
        helper.addOnClickListener(R.id.tv_delete);
        helper.setGone(R.id.tv_delete, item.getPersonId().equals(BaseApplication.getPersonId()));
    }
}
