package com.lorromex.aijiyuan._activity._video._comment;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wrq.library.util.ImageLoader;

/**
 * One row per comment. Only the reply count text is registered as a child click.
 */
public class VideoCommentAdapter extends BaseQuickAdapter<VideoComment, BaseViewHolder> {
    public VideoCommentAdapter() {
        super(2131427669);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoComment item) {
        helper.setText(2131231850, item.getNickName());
        helper.setText(2131231691, item.getComment());
        helper.setText(2131231840, item.getCreateTime());
        // Appending "" turns the number into text. Passing a bare int to setText would be read as
        // a string resource id.
        helper.setText(2131231746, item.getPraiseNum() + "");
        ImageView imageView = helper.getView(2131231102);
        ImageLoader.loadAvatar(item.getHeadPath(), imageView);
        helper.setText(2131231808, item.getCount() + "回复");
        helper.addOnClickListener(2131231808);
    }
}
