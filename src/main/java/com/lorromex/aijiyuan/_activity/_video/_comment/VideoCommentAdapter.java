/*
 * Fills each comment row of the list from a VideoComment: name, text, relative time, like count,
 * avatar and reply count. The reply label is registered for child clicks, which
 * VideoCommentActivity handles.
 */
package com.lorromex.aijiyuan._activity._video._comment;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;
import com.wrq.library.util.ImageLoader;

public class VideoCommentAdapter extends BaseQuickAdapter<VideoComment, BaseViewHolder> {
    public VideoCommentAdapter() {
        super(R.layout.item_video_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoComment item) {
        helper.setText(R.id.tv_user_name, item.getNickName());
        helper.setText(R.id.tv_content, item.getComment());
        // getCreateTime already gives relative text, so it is shown as it is.
        helper.setText(R.id.tv_time, item.getCreateTime());
        helper.setText(R.id.tv_like_num, item.getPraiseNum() + "");
        ImageView imageView = helper.getView(R.id.image_view);
        ImageLoader.loadAvatar(item.getHeadPath(), imageView);
        // Example: a count of 3 shows as "3回复".
        helper.setText(R.id.tv_reply, item.getCount() + "回复");
        // Without this registration, onItemChildClick would never fire for the reply label.
        helper.addOnClickListener(R.id.tv_reply);
    }
}
