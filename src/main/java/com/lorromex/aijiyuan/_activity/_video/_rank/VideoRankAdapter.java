package com.lorromex.aijiyuan._activity._video._rank;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan._activity._video._all.VideoItem;
import com.wrq.library.util.ImageLoader;

public class VideoRankAdapter extends BaseQuickAdapter<VideoItem, BaseViewHolder> {

    public VideoRankAdapter() {
        // Every row uses the same item layout.
        super(2131427672);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoItem item) {
        // Layout position counts the header row. The activity always adds one header, so the first
        // video shows "1", not "0".
        helper.setText(2131231803, String.valueOf(helper.getLayoutPosition()));
        helper.setText(2131231764, item.getVideoTitle());
        helper.setText(2131231797, "发布者:" + item.getNickName());
        helper.setText(2131231792, "点赞数:" + item.getCollectionNum());
        helper.setText(2131231815, "获取" + item.getPoint() + "积分");
        ImageLoader.loadPhoto(item.getImgUrl(), (ImageView) helper.getView(2131231123));
    }
}
