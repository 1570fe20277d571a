/*
 * Binds NewsItem entries to looping video-player rows with every control hidden and the item's
 * cover as the poster. Only the row whose layout position equals playingPosition is started, and
 * the mute flag is applied to each bound player and to the last one started.
 */
package com.lorromex.aijiyuan._activity._news;

import android.view.View;
import android.widget.ImageView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._witget.MuteMediaSystem;
import com.lorromex.aijiyuan._witget.NoClickJzvdStd;
import com.wrq.library.log.Logger;
import com.wrq.library.util.ImageLoader;

public class VideoRecommendAdapter extends BaseQuickAdapter<NewsItem, BaseViewHolder> {

    /**
     * Defaults to 0, so the first row starts playing when it is bound.
     */
    private int playingPosition;
    private boolean mute = true;
    private NoClickJzvdStd currentVideoView;

    public VideoRecommendAdapter() {
        super(R.layout.ajy_item_video_recommend);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsItem item) {
        NoClickJzvdStd jzvdStd = helper.getView(R.id.video_player);
        Logger.debug("VideoRecommendAdapter", item.getContent()+"---"+item.getCover());
        // The item's content, after getContent's fallbacks, is used as the video address and
        // played through MuteMediaSystem.
        jzvdStd.setUp(item.getContent(), "", 0, MuteMediaSystem.class);
        jzvdStd.jzDataSource.looping = true;
        // This is a static setting, so it applies to every Jzvd player, not just this row.
        Jzvd.setVideoImageDisplayType(2);
        jzvdStd.progressBar.setVisibility(View.GONE);
        jzvdStd.backButton.setVisibility(View.GONE);
        jzvdStd.bottomContainer.setVisibility(View.GONE);
        jzvdStd.currentTimeTextView.setVisibility(View.GONE);
        jzvdStd.fullscreenButton.setVisibility(View.GONE);
        jzvdStd.videoCurrentTime.setVisibility(View.GONE);
        jzvdStd.clarity.setVisibility(View.GONE);
        jzvdStd.totalTimeTextView.setVisibility(View.GONE);
        ImageLoader.loadPhoto(item.getCover(), jzvdStd.posterImageView);
        jzvdStd.posterImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        if (playingPosition == helper.getLayoutPosition()) {
            playVideo(jzvdStd);
        }
        // Applied after playVideo, so a freshly started row still gets the current mute flag.
        jzvdStd.setMute(mute);
    }

    public int getPlayingPosition() {
        return playingPosition;
    }

    public void setPlayingPosition(int playingPosition) {
        this.playingPosition = playingPosition;
        // Only the new position is rebound; the old row is not refreshed and relies on
        // releaseAllVideos in playVideo when the new row starts.
        notifyItemChanged(playingPosition);
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        if (currentVideoView != null) {
            currentVideoView.setMute(mute);
        }
    }

    private void playVideo(JzvdStd videoplayer) {
        currentVideoView = (NoClickJzvdStd) videoplayer;
        // A player already in state 5 is left as it is; otherwise releaseAllVideos runs before
        // startVideo.
        if (videoplayer.state != 5) {
            Jzvd.releaseAllVideos();
            videoplayer.startVideo();
        }
    }

}
