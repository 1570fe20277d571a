/*
 * Draws each reply VideoComment into the activity_video_comment_main_item layout. BaseQuickAdapter
 * calls convert once for each bound row, and the activity adds the parent comment separately as a
 * header above these rows.
 */
package com.lorromex.aijiyuan._activity._video._comment._child;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._video._comment.VideoComment;
import com.wrq.library.util.ImageLoader;

/**
 * @description：video comment list
 */
public class VideoCommentChildAdapter extends BaseQuickAdapter<VideoComment, BaseViewHolder> {

  public VideoCommentChildAdapter() {
    super(R.layout.activity_video_comment_main_item);
  }

  @Override
  protected void convert(BaseViewHolder helper, VideoComment component) {
    ImageView headView = helper.getView(R.id.iv_head);
    ImageLoader.loadAvatar(component.getHeadPath(), headView);
    // The praise count is turned into a String because an int passed to setText is taken as a
    // string resource id.
    helper.setText(R.id.tv_like_count, String.valueOf(component.getPraiseNum()));
    helper.setText(R.id.tv_time, component.getCreateTime());
    helper.setText(R.id.tv_name, component.getNickName());
    helper.setText(R.id.tv_comment, component.getComment());
  }
}
