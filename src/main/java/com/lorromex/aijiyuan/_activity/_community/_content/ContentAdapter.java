/*
 * Binds one feed post per row: author avatar, text fields, collection and comment counts, an image
 * grid, an optional video player and a status badge. Each conditional view is set on both branches
 * because rows are recycled and would otherwise keep the previous post's state. Collection and
 * share taps are registered as child clicks for the fragment, and touches on the image grid are
 * passed up to the row.
 */
package com.lorromex.aijiyuan._activity._community._content;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JzvdStd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._witget.RoundAvatarImageView;
import com.wrq.library.helper.picture.adapter.PhotoAdapter;
import com.wrq.library.util.ImageLoader;
import com.wrq.library.util.ScreenUtils;

public class ContentAdapter extends BaseQuickAdapter<ContentInfo, BaseViewHolder> {
    public ContentAdapter() {
        super(R.layout.item_content);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void convert(BaseViewHolder helper, final ContentInfo item) {
        RoundAvatarImageView roundAvatarImageView = helper.getView(R.id.iv_header);
        roundAvatarImageView.setvType(item.getvType());
        ImageLoader.loadAvatar(item.getHeadPath(), helper.getView(R.id.iv_header));
        helper.setText(R.id.tv_name, item.getNickName())
                .setText(R.id.tv_time, item.getCreateTime())
                .setText(R.id.tv_location, item.getAddress())
                .setVisible(R.id.tv_location, !TextUtils.isEmpty(item.getAddress()))
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_collection_num, String.valueOf(item.getCollectionNum()))
                .setChecked(R.id.tv_collection_num, item.getIsCollection() == 1)
                .setText(R.id.tv_comment, String.valueOf(item.getCommentNum()))
                .setGone(R.id.tv_at_user, !TextUtils.isEmpty(item.getUserName()))
                .setText(R.id.tv_at_user, "@" + item.getUserName())
                .addOnClickListener(R.id.tv_collection_num)
                .setGone(R.id.tv_top, item.getIsTop())
                .addOnClickListener(R.id.tv_share);

        final RecyclerView rvImage = helper.getView(R.id.recycler_view);
        // A new read-only PhotoAdapter is built on every bind, capped at six images.
        PhotoAdapter photoAdapter = new PhotoAdapter(item.getImgs());
        photoAdapter.setDisplayOnly(true);
        photoAdapter.setMaxCount(6);
        // Only a lone image passes the extra 0.5625 argument to attachTo; zero or several images
        // use the two-argument form.
        if (item.getImgs().size() == 1) {
            photoAdapter.attachTo(rvImage.getContext(), rvImage, 0.5625);
        } else {
            photoAdapter.attachTo(rvImage.getContext(), rvImage);
        }
        photoAdapter.setOnItemClickListener(null);

        // Forward touches on the image list to the item so the whole item stays clickable
        rvImage.setOnTouchListener((v, event) -> {
            helper.itemView.onTouchEvent(event);
            // Returning false leaves the event unconsumed, so the image list still handles it
            // itself, including scrolling.
            return false;
        });

        ContentInfo.VideoInfo videoObj = item.getVideoObj();
        FrameLayout layoutVideo = helper.getView(R.id.fl_video);
        // The video block shows only when a poster URL exists; a post with a video URL but no
        // poster stays hidden.
        if (videoObj != null && !TextUtils.isEmpty(videoObj.getImgUrl())) {
            layoutVideo.setVisibility(View.VISIBLE);
            JzvdStd jzvdStd = helper.getView(R.id.jzvd_std);
            // The cast requires fl_video's parent in item_content to be a RelativeLayout, or
            // binding throws ClassCastException.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layoutVideo.getLayoutParams();
            // Height is 0.6 of the screen width minus 24dp, truncated: on a 1080px screen at
            // density 3, (1080 - 72) * 0.6 = 604.8 becomes 604.
            lp.height = (int) ((ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(24.0F)) * 0.6);
            layoutVideo.setLayoutParams(lp);
            jzvdStd.setUp(videoObj.getVideoUrl(), "", 0);
            jzvdStd.posterImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.loadPhoto(videoObj.getImgUrl(), jzvdStd.posterImageView);
        } else {
            layoutVideo.setVisibility(View.GONE);
        }

        // Badge precedence: isGood wins; otherwise an empty relationId hides the badge, and a
        // present one picks between two drawables by isUse.
        if (item.getIsGood()) {
            helper.setGone(R.id.iv_state, true);
            ImageLoader.loadResource(R.drawable.content_hxw, helper.getView(R.id.iv_state));
        } else {
            if (TextUtils.isEmpty(item.getRelationId())) {
                helper.setGone(R.id.iv_state, false);
                ImageLoader.loadResource(0, helper.getView(R.id.iv_state));
            } else {
                helper.setGone(R.id.iv_state, true);
                if (item.getIsUse()) {
                    ImageLoader.loadResource(R.drawable.content_ycy, helper.getView(R.id.iv_state));
                } else {
                    ImageLoader.loadResource(R.drawable.content_yzj, helper.getView(R.id.iv_state));
                }
            }
        }
    }
}
