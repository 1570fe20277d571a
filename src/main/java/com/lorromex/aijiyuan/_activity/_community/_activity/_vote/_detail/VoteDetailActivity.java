/*
 * Shows one vote option in detail and lets the user vote for it. start() packs the option, its
 * activity and a vote-state code into extras, which initView reads back. initView then chooses
 * between the video player and a cover image, and sets the vote button's text, colour and
 * clickability. Finally it loads the option's page in a web view. A tap on the button goes to
 * VoteDetailPresenter, and a successful vote greys the button out. All video players are released
 * when the screen is destroyed.
 */
package com.lorromex.aijiyuan._activity._community._activity._vote._detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._community._activity.ActivityItem;
import com.lorromex.aijiyuan._activity._community._activity._vote.VoteBean;
import com.lorromex.aijiyuan._utils.UrlUtils;
import com.lorromex.aijiyuan._utils.WebViewConfigurer;
import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.base.BaseActivity;
import com.wrq.library.util.ImageLoader;

public class VoteDetailActivity extends BaseActivity<VoteDetailPresenter> implements VoteDetailView {
    @BindView(R.id.ivCover)
    ImageView ivCover;
    VoteBean voteBean;
    ActivityItem activityBean;
    int voteType;
    @BindView(R.id.tvVote)
    TextView tvVote;
    @BindView(R.id.videoPlayer)
    JzvdStd videoPlayer;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * The extra keys here must match the ones initView reads, and both beans must be Serializable.
     */
    public static void start(Context context, VoteBean voteBean, ActivityItem activityBean, int voteType) {
        Intent intent = new Intent(context, VoteDetailActivity.class);
        intent.putExtra("bean", voteBean);
        intent.putExtra("activityBean", activityBean);
        intent.putExtra("type", voteType);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText("投票详情");
        voteBean = (VoteBean) getIntent().getSerializableExtra("bean");
        activityBean = (ActivityItem) getIntent().getSerializableExtra("activityBean");
        // The default is the field's current value, which is 0 at this point. A missing extra
        // therefore yields 0 and lands in the voting-open branch below.
        voteType = getIntent().getIntExtra("type", voteType);
        // An empty URL means there is no video. The else-if below is the exact complement, so
        // exactly one of the two branches runs.
        if (voteBean.getVideoUrl().length() != 0) {
            ivCover.setVisibility(View.GONE);
            videoPlayer.setVisibility(View.VISIBLE);
            videoPlayer.backButton.setVisibility(View.GONE);
            videoPlayer.fullscreenButton.setVisibility(View.GONE);
            // The option's head picture is reused as the video's poster.
            ImageLoader.loadPhoto(voteBean.getHeadPic(), videoPlayer.posterImageView);
            // setUp must come before startVideo; together they make the video play as soon as the
            // screen opens.
            videoPlayer.setUp(voteBean.getVideoUrl(), "", 0);
            videoPlayer.startVideo();
        } else if (voteBean.getVideoUrl().length() == 0) {
            videoPlayer.setVisibility(View.GONE);
            ivCover.setVisibility(View.VISIBLE);
            ImageLoader.loadPhoto(voteBean.getHeadPic(), ivCover);
        }
        // 3: voting has ended, 1: voting has not started yet
        if (voteType == 3) {
            tvVote.setText("投票已结束");
            tvVote.setClickable(false);
            tvVote.setBackgroundResource(R.color.gray_disabled);
        } else if (voteType == 1) {
            tvVote.setText("投票未开始");
            tvVote.setClickable(false);
            tvVote.setBackgroundResource(R.color.gray_disabled);
        } else {
            // Voting is open here, so the button's state depends only on whether this user has
            // already voted.
            if (voteBean.getIsVote() == 0) {
                tvVote.setText("投票");
                // This branch sets no background, so the button keeps the one from the layout.
                tvVote.setClickable(true);
            } else {
                tvVote.setText("已投票");
                tvVote.setBackgroundResource(R.color.gray_disabled);
                tvVote.setClickable(false);
            }
        }
        new WebViewConfigurer().configure(webView);
        // The jumpUrl is passed through buildLibraryUrl before loading; the web view is configured
        // first.
        webView.loadUrl(UrlUtils.buildLibraryUrl(voteBean.getJumpUrl()));
    }


    @Override
    public void showVoteError(int errorCode, String msg) {
        showToast(msg);
    }

    @Override
    public void onVoteSuccess(AttentionResult result) {
        // Only the button changes; voteBean's isVote field is left as it was.
        tvVote.setText("已投票");
        tvVote.setBackgroundResource(R.color.gray_disabled);
        tvVote.setClickable(false);
    }

    @Override
    public void createPresenter() {
        presenter = new VoteDetailPresenter();

    }

    @OnClick(R.id.tvVote)
    public void onViewClicked() {
        // activityBean must have been supplied in the extras, or this tap dereferences null.
        presenter.submitVote(voteBean.getVoteId(), activityBean.getActivityId());
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vote_detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the playback that initView started so it does not outlive the screen.
        Jzvd.releaseAllVideos();
    }
}
