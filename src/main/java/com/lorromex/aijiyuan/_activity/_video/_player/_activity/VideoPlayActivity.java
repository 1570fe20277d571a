/*
 * Shows a vertically paged list of short videos, one item per page, and handles liking,
 * commenting, sharing and opening the author's page. launch packs a start position, a page number,
 * an id and an existing list into the Intent, and initView reads them back before building the
 * list. The fields position and currentVideoId track the selected page; the snap helper and the
 * idle-scroll listener both update them, and the click handlers and the double-tap like read them.
 * Network work goes through VideoPlayPresenter, which answers through the VideoPlayView methods
 * here.
 */
package com.lorromex.aijiyuan._activity._video._player._activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._login.LoginActivity;
import com.lorromex.aijiyuan._activity._subscribe._user.UserHomepageActivity;
import com.lorromex.aijiyuan._activity._video._all.VideoItem;
import com.lorromex.aijiyuan._activity._video._comment.VideoCommentActivity;
import com.lorromex.aijiyuan._activity._video._player._fragment.VideoPlayAdapter;
import com.lorromex.aijiyuan._utils.LikeView;
import com.lorromex.aijiyuan._utils.MultiTapListener;
import com.lorromex.aijiyuan._utils.ShareHelper;
import com.lorromex.aijiyuan._utils.UrlUtils;
import com.lorromex.aijiyuan._utils._likebutton.LikeButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.base.BaseApplication;
import com.wrq.library.base.BaseRefreshActivity;
import com.wrq.library.log.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频播放
 */
public class VideoPlayActivity extends BaseRefreshActivity<VideoItem, VideoPlayPresenter> implements VideoPlayView, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Set by VideoPlayActivity_ViewBinding from the layout, and cleared to null by its unbind.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.double_tap_view)
    LikeView likeView;
    @BindView(R.id.rv_videoplay)
    RecyclerView rvVideoplay;
    /**
     * Replaced in initView by the list from the Intent, which is null if that extra is absent.
     */
    List<VideoItem> videoList = new ArrayList<>();
    public VideoPlayAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Index of the current page. It starts from the Intent extra and is rewritten on each snap or
     * settled scroll, so it can differ from the row index that click callbacks receive.
     */
    private int position;
    /**
     * Video id of the current page. It stays null until a non-empty list is shown or a click
     * handler fills it in.
     */
    private String currentVideoId;

    /**
     * Makes the list behave like a pager: the snap helper picks the target on a fling, the scroll
     * listener catches slow drags, and both call selectItem so the adapter knows the current page.
     * It must run after initView has read position and videoList, since it scrolls to position and
     * reads the item there.
     */
    private void setupRecyclerView() {
        new PagerSnapHelper() {
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                // The result is stored even when it is RecyclerView.NO_POSITION (-1); the range
                // check below guards the list read.
                position = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
                Logger.debug("findTargetSnapPosition", "findTargetSnapPosition:" + position);
                if (adapter.getItemCount() != 0) {
                    adapter.selectItem(position);
                    if (position >= 0 && position < adapter.getItemCount()) {
                        currentVideoId = adapter.getItem(position).getVideoId();
                    }
                }
                return position;
            }
        }.attachToRecyclerView(rvVideoplay);
        adapter = new VideoPlayAdapter();
        adapter.setNewData(videoList);
        adapter.setOnItemChildClickListener(this);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvVideoplay.setLayoutManager(layoutManager);
        rvVideoplay.setAdapter(adapter);
        rvVideoplay.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // A slow drag snaps without a fling, so the item it settles on is taken here.
                int settled = layoutManager.findFirstCompletelyVisibleItemPosition();
                // Acts only when scrolling stops on a fully visible item other than position, so a
                // fling the snap helper already handled is not selected twice. Example: a slow
                // drag from item 3 to item 4 gives settled 4, which becomes position.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && settled != RecyclerView.NO_POSITION && settled != position) {
                    position = settled;
                    currentVideoId = adapter.getItem(position).getVideoId();
                    adapter.selectItem(position);
                }
            }
        });
        // Ties the adapter to this RecyclerView so getViewByPosition can find the like button in
        // the click handlers.
        adapter.bindToRecyclerView(rvVideoplay);
        rvVideoplay.scrollToPosition(position);
        // With an empty or missing list the id stays null and position keeps the Intent value.
        if (videoList != null && videoList.size() != 0) {
            currentVideoId = videoList.get(position).getVideoId();
        }
        adapter.selectItem(position);
    }

    /**
     * Starts the player. The list must be Serializable at runtime for the cast to succeed; an
     * ArrayList is.
     */
    public static void launch(Context context, String id, int position, int page, List<VideoItem> videoList) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("type", id);
        intent.putExtra("page", page);
        intent.putExtra("shortVideoBeanList", (Serializable) videoList);
        context.startActivity(intent);
    }

    @Override
    public void showMessage(int code, String message) {
        showToast(message);
    }

    @Override
    public void onCollectSuccess(AttentionResult resultBean, int p) {
        // p is the row index that was passed to collectVideo and handed back unchanged by the
        // presenter.
        VideoItem videoItem = adapter.getItem(p);
        // Flips the flag locally instead of reloading. The flag changes first, so the count branch
        // reads the new value: flag 0 with count 5 becomes 1 with 6, and 1 with 6 becomes 0 with
        // 5.
        videoItem.setIsCollection(videoItem.getIsCollection() == 1 ? 0 : 1);
        videoItem.setCollectionNum(videoItem.getIsCollection() == 1 ? videoItem.getCollectionNum() + 1 : videoItem.getCollectionNum() - 1);
        // Passing a payload asks RecyclerView for a partial rebind of this row only.
        adapter.notifyItemChanged(p, adapter.getData());
    }

    @Override
    protected void loadData() {
        // page starts at the page the launching list had reached (see initView).
        presenter.loadVideoList(page, "-1");
    }

    @Override
    public void showVideoList(List<VideoItem> list) {
        setListData(adapter, list);
    }

    @Override
    public void onBackPressed() {
        // Jzvd handles Back first, for example to leave fullscreen; only when it returns false
        // does the activity close.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so events stop arriving once the activity is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position1) {
        switch (view.getId()) {
            case R.id.iv_headview:
                UserHomepageActivity.start(view.getContext(), this.adapter.getItem(position1).getPersonId());
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.likeBtn:
                ///点赞按钮
                if (BaseApplication.getToken().length() == 0) {
                    LoginActivity.start(this);
                    return;
                }
                // Scrolling normally sets currentVideoId; the clicked row fills it only when no
                // page has been selected yet.
                if (currentVideoId == null) {
                    currentVideoId = this.adapter.getItem(position1).getVideoId();
                }
                presenter.collectVideo(currentVideoId, position1);
                // The animation is chosen from the flag as it is before the server replies: 0
                // plays the like animation and 1 resets to unliked. onCollectSuccess flips the
                // flag afterwards.
                LikeButton likeButton = (LikeButton) this.adapter.getViewByPosition(position, R.id.likeBtn);
                if (this.adapter.getItem(position).getIsCollection() == 0) {
                    likeButton.playLikeAnimation();
                } else {
                    likeButton.setUnlikedState();
                }
                break;
            case R.id.tv_play_comment:
                if (currentVideoId == null) {
                    // Falls back to the first item when no page has been selected.
                    currentVideoId = this.adapter.getItem(0).getVideoId();
                }
                VideoCommentActivity.start(this, currentVideoId);
                break;
            case R.id.user_cricle:
                // Sharing is refused with a toast for any video state other than 2.
                if (this.adapter.getItem(position).getVideoState() != 2) {
                    showToast("审核未通过，暂不可操作！");
                    return;
                }
                if (currentVideoId == null) {
                    currentVideoId = this.adapter.getItem(position).getVideoId();
                }
                String title = this.adapter.getItem(position).getVideoTitle();
                // The share link carries the selected video id. The title is passed twice to
                // shareWeb.
                String url = UrlUtils.buildUrl("/api/page/shareVideoShort?shortId=" + currentVideoId);
                new ShareHelper().shareWeb(this, url, title, title);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases every Jzvd player when the screen goes to the background, so no video keeps
        // playing.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so registration happens only
        // when it is not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setRefreshEnabled(true);
        setLoadMoreEnabled(true);
        position = getIntent().getIntExtra("position", 0);
        // page comes from the launching list, so loadData continues paging from where that list
        // stopped.
        page = getIntent().getIntExtra("page", 0);
        videoList = (List<VideoItem>) getIntent().getSerializableExtra("shortVideoBeanList");
        // A non-empty list already has content, so loadOnCreate is cleared; an empty or missing
        // list leaves it unchanged.
        if (videoList != null && videoList.size() != 0) {
            loadOnCreate = false;
        }
        initRefreshLayout(R.id.refreshLayout);
        // Must follow the Intent reads, since it scrolls to position and selects it.
        setupRecyclerView();
        setupLikeView();
    }

    @Override
    public void createPresenter() {
        presenter = new VideoPlayPresenter();
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_videoplay;
    }

    /**
     * Double taps on the overlay like the current page's video; single taps do nothing.
     */
    private void setupLikeView() {
        likeView.setOnTouchListener(new MultiTapListener(new MultiTapListener.TapCallback() {
            @Override
            public void onSingleTap() {

            }

            @Override
            public void onDoubleTap() {
                ///双击只点赞，不取消点赞
                if (BaseApplication.getToken().length() == 0) {
                    // Without a token a double tap does nothing, while the like button opens login
                    // instead.
                    return;
                }
                // Only an unliked video (flag 0) is sent, so repeated double taps never turn a
                // like back off.
                if (adapter.getItem(position).getIsCollection() == 0) {
                    presenter.collectVideo(adapter.getItem(position).getVideoId(), position);
                    LikeButton likeButton = (LikeButton) adapter.getViewByPosition(position, R.id.likeBtn);
                    likeButton.playLikeAnimation();
                }
            }
        }));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessage(Object s) {
        if (s.equals("add")) {
            adapter.getData().get(position).setCommentNum(adapter.getData().get(position).getCommentNum() + 1);
            adapter.notifyItemChanged(position, adapter.getData());
        }
    }

    @Override
    public void showListError(int code, String message) {
        setListError(adapter, code, message);
    }
}
