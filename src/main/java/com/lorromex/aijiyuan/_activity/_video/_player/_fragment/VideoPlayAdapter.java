/*
 * Binds each video into a full-page row with a blurred background, avatar, texts, a like button
 * and a JzvdStd player whose controls are hidden, and autoplays only the row at selectedPosition.
 * selectItem stores the position and calls notifyItemChanged for that row, which runs convert
 * again. When that row's player is not in state 5, convert releases every player and starts this
 * one. A refresh that carries a payload skips convert and only resets the four texts, so a count
 * change does not restart the video.
 */
package com.lorromex.aijiyuan._activity._video._player._fragment;

import android.view.View;
import android.widget.ImageView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._video._all.VideoItem;
import com.lorromex.aijiyuan._utils._likebutton.LikeButton;
import com.wrq.library.util.ImageLoader;

import java.util.List;

public class VideoPlayAdapter extends BaseQuickAdapter<VideoItem, BaseViewHolder> {

    /**
     * -1 means no row is selected, so convert starts no video.
     */
    private int selectedPosition = -1;

    public VideoPlayAdapter() {
        super(R.layout.item_play);
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoItem item) {
        ImageLoader.loadBlurred(item.getImgUrl(), holder.getView(R.id.iv_tv_background));
        holder.addOnClickListener(R.id.ll_publish_related);
        holder.addOnClickListener(R.id.user_cricle);
        holder.addOnClickListener(R.id.tv_play_comment);
        holder.addOnClickListener(R.id.ll_play_comment);
        holder.addOnClickListener(R.id.likeBtn);
        holder.addOnClickListener(R.id.iv_headview);
        ImageView imageView = holder.getView(R.id.iv_headview);
        ImageLoader.loadAvatar(item.getHeadPath(), imageView);
        JzvdStd jzvdStd = holder.getView(R.id.videoPlayer);
        // Hides the player's progress, time, fullscreen, back and clarity controls, leaving only
        // the poster and the video surface.
        jzvdStd.progressBar.setVisibility(View.GONE);
        jzvdStd.backButton.setVisibility(View.GONE);
        jzvdStd.bottomContainer.setVisibility(View.GONE);
        jzvdStd.currentTimeTextView.setVisibility(View.GONE);
        jzvdStd.fullscreenButton.setVisibility(View.GONE);
        jzvdStd.videoCurrentTime.setVisibility(View.GONE);
        jzvdStd.clarity.setVisibility(View.GONE);
        jzvdStd.totalTimeTextView.setVisibility(View.GONE);
        holder.setText(R.id.userCricle, item.getNickName());
        holder.setText(R.id.tv_login_title, item.getVideoDesc());
        holder.setText(R.id.tv_play_comment, item.getCommentNum() + "");
        holder.setText(R.id.tv_play_like, item.getCollectionNum() + "");
        LikeButton likeButton = holder.getView(R.id.likeBtn);
        // Only 1 shows the liked state; any other value shows the unliked state.
        if (item.getIsCollection() == 1) {
            likeButton.setLikedState();
        } else {
            likeButton.setUnlikedState();
        }
        jzvdStd.setUp(item.getVideoUrl(), "", 0);
        // This is a static call on Jzvd, so it is not tied to this row's player.
        Jzvd.setVideoImageDisplayType(0);
        ImageLoader.loadPhoto(item.getImgUrl(), jzvdStd.posterImageView);
        // Loops the video so the selected page keeps replaying until the user scrolls away.
        jzvdStd.jzDataSource.looping = true;
        // Only the selected row starts. A rebind while its player's state equals 5 leaves it
        // untouched.
        if (selectedPosition == holder.getLayoutPosition() && jzvdStd.state != 5) {
            playVideo(jzvdStd);
        }
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full bind through convert. A refresh with any payload,
        // like the ones the fragment sends after a collect or a comment, only rewrites the texts.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // Partial refresh: only the texts are updated, the player keeps running
            VideoItem item = getItem(position);
            holder.setText(R.id.userCricle, item.getNickName());
            holder.setText(R.id.tv_login_title, item.getVideoDesc());
            holder.setText(R.id.tv_play_comment, item.getCommentNum() + "");
            holder.setText(R.id.tv_play_like, item.getCollectionNum() + "");
        }
    }

    private void playVideo(JzvdStd jzvdStd) {
        // Releasing all players first ensures that only one video plays at a time.
        Jzvd.releaseAllVideos();
        jzvdStd.startVideo();
    }

    public void selectItem(int position) {
        selectedPosition = position;
        // Storing -1 clears the selection but refreshes no row.
        if (position == -1) {
            return;
        }
        //刷新当前item的UI，选中状态可以在上面更改UI的时候判断
        notifyItemChanged(selectedPosition);
    }
}
