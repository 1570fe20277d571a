/*
 * Plays one VideoItem, passed in the fragment arguments, in a JzvdStd player with its controls
 * hidden and the item's image as the poster. Playback follows visibility: showing the fragment
 * starts the video, and hiding it releases all Jzvd players. initView requires an arguments bundle
 * holding a VideoItem under "ShortVideoBean" and throws without one.
 */
package com.lorromex.aijiyuan._activity._news;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._video._all.VideoItem;
import com.wrq.library.base.BaseFragment;
import com.wrq.library.util.ImageLoader;

public class VideoRecommendFragment extends BaseFragment {

    @BindView(R.id.video_player)
    JzvdStd videoPlayer;

    @Override
    public int getLayoutId() {
        return R.layout.ajy_fragment_video_recommend;
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // onHiddenChanged fires only on show or hide transactions, so a fragment first added
            // as visible does not start playing by itself.
            videoPlayer.startVideo();
        } else {
            Jzvd.releaseAllVideos();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        VideoItem videoBean = (VideoItem) getArguments().getSerializable("ShortVideoBean");
        // No media class is passed here, unlike VideoRecommendAdapter, which passes
        // MuteMediaSystem.
        videoPlayer.setUp(videoBean.getVideoUrl(), "", 0);
        videoPlayer.progressBar.setVisibility(View.GONE);
        videoPlayer.backButton.setVisibility(View.GONE);
        videoPlayer.bottomContainer.setVisibility(View.GONE);
        videoPlayer.currentTimeTextView.setVisibility(View.GONE);
        videoPlayer.fullscreenButton.setVisibility(View.GONE);
        videoPlayer.videoCurrentTime.setVisibility(View.GONE);
        videoPlayer.clarity.setVisibility(View.GONE);
        videoPlayer.totalTimeTextView.setVisibility(View.GONE);
        ImageLoader.loadPhoto(videoBean.getImgUrl(), videoPlayer.posterImageView);
        videoPlayer.posterImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }
}
