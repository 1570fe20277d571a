/*
 * Binds each ContentComment to one row of item_comment_extension in the details screen's comment
 * list; ContentDetailsActivity creates it, feeds it data and receives the reply-button taps
 * through its item child click listener.
 */
package com.lorromex.aijiyuan._activity._community._content._details;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;
import com.wrq.library.util.ImageLoader;

public class ContentCommentAdapter extends BaseQuickAdapter<ContentComment, BaseViewHolder> {
    public ContentCommentAdapter() {
        super(R.layout.item_comment_extension);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContentComment item) {
        ImageView ivHead=helper.getView(R.id.iv_head);
        // The avatar comes from headPath and goes through the shared ImageLoader, not through the
        // view holder.
        ImageLoader.loadAvatar(item.getHeadPath(),ivHead);
        // tv_reply is registered as a child click so that ContentDetailsActivity.onItemChildClick
        // gets it. Both branches of the label give the same text form: 0 gives "0回复", 3 gives
        // "3回复". Only the background differs: resource 0 clears it for zero replies, and
        // shape_gray_r is used otherwise.
        helper.setText(R.id.tv_nickname,item.getNickName())
                .setText(R.id.tv_like,String.valueOf(item.getPraiseNum()))
                .setText(R.id.tv_content,item.getContent())
                .setText(R.id.tv_time,item.getCreateTime())
                .addOnClickListener(R.id.tv_reply)
                .setText(R.id.tv_reply,item.getReplyNum()==0?"0回复":item.getReplyNum()+"回复")
                .setBackgroundRes(R.id.tv_reply,item.getReplyNum()==0?0:R.drawable.shape_gray_r);

    }
}
