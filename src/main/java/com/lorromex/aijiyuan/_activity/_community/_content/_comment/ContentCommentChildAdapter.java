/*
 * Binds each ContentComment to an item_news_comment_full row in the reply list. Header views are
 * handled by BaseQuickAdapter, so convert sees only reply items.
 */
package com.lorromex.aijiyuan._activity._community._content._comment;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._community._content._details.ContentComment;
import com.wrq.library.util.ImageLoader;

public class ContentCommentChildAdapter extends BaseQuickAdapter<ContentComment, BaseViewHolder> {
    public ContentCommentChildAdapter() {
        super(R.layout.item_news_comment_full);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContentComment bean) {
        ImageView civAvatar = helper.getView(R.id.iv_avatar);

        ImageLoader.loadAvatar(bean.getHeadPath(), civAvatar);
        helper.setText(R.id.tv_name, bean.getNickName());

        // The praise count is turned into text first; for example, 12 becomes "12".
        helper.setText(R.id.tv_like_count, String.valueOf(bean.getPraiseNum()));
        helper.setText(R.id.tv_information, bean.getContent());

        helper.setText(R.id.tv_time, bean.getCreateTime());
    }
}
