/*
 * Fills each ranking row from a VideoItem: rank number, title, publisher, like count, points
 * earned, and a header image loaded through ImageLoader.
 */
package com.lorromex.aijiyuan._activity._video._rank;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._video._all.VideoItem;
import com.wrq.library.util.ImageLoader;

public class VideoRankAdapter extends BaseQuickAdapter<VideoItem, BaseViewHolder> {

    public VideoRankAdapter() {
        super(R.layout.item_video_rank);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoItem item) {
        // The rank comes from the row's layout position, which counts the header that
        // VideoRankActivity adds. With that header at position 0, the first video shows 1 and the
        // second shows 2.
        helper.setText(R.id.tv_rank, String.valueOf(helper.getLayoutPosition()));
        helper.setText(R.id.tv_name, item.getVideoTitle());
        helper.setText(R.id.tv_publish_name, "发布者:" + item.getNickName());
        helper.setText(R.id.tv_num, "点赞数:" + item.getCollectionNum());
        helper.setText(R.id.tv_score, "获取" + item.getPoint() + "积分");
        ImageLoader.loadPhoto(item.getImgUrl(), (ImageView) helper.getView(R.id.iv_header));
    }
}
