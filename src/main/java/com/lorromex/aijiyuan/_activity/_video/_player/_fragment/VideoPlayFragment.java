/*
 * Shows a vertical, page-snapping list of videos for one typeId and keeps the page on screen
 * playing. currentPosition is the shared cursor. The snap helper's fling target, the idle-scroll
 * check and the first page load (which sets it to 0) each update it, and each update goes through
 * adapter.selectItem to start that page. Hiding or pausing the fragment releases all players, and
 * becoming visible selects currentPosition again. Presenter callbacks, the EventBus "add" message,
 * child clicks and the double tap all act on the item at currentPosition.
 */
package com.lorromex.aijiyuan._activity._video._player._fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._login.LoginActivity;
import com.lorromex.aijiyuan._activity._subscribe._user.UserHomepageActivity;
import com.lorromex.aijiyuan._activity._video._all.VideoItem;
import com.lorromex.aijiyuan._activity._video._comment.VideoCommentActivity;
import com.lorromex.aijiyuan._utils.LikeView;
import com.lorromex.aijiyuan._utils.MultiTapListener;
import com.lorromex.aijiyuan._utils.ShareHelper;
import com.lorromex.aijiyuan._utils.UrlUtils;
import com.lorromex.aijiyuan._utils._likebutton.LikeButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wrq.library.base.BaseApplication;
import com.wrq.library.base.BaseListFragment;
import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.log.Logger;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoPlayFragment extends BaseListFragment<VideoItem, VideoPlayPresenter> implements VideoPlayView, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Puts typeId into the arguments, which initView reads back.
     */
    public static VideoPlayFragment newInstance(String id) {
        VideoPlayFragment fragment = new VideoPlayFragment();
        Bundle bundle = new Bundle();
        bundle.putString("typeId", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.likeView)
    LikeView likeView;
    public PagerSnapHelper snapHelper;
    @BindView(R.id.rv_videoplay)
    RecyclerView rvVideoplay;
    public VideoPlayAdapter adapter;
    /**
     * Stays -1 until the first page loads or a snap happens. The event, double-tap and click
     * handlers check for -1 before they use it.
     */
    private int currentPosition = -1;
    private String typeId = "0";
    public LinearLayoutManager layoutManager;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected void loadData() {
        // page comes from the base list fragment, and this presenter sends 20 items per page.
        presenter.loadVideoList(page, typeId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_videoplay;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registers only when not yet registered, because EventBus throws if the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Expects a fragment built by newInstance, since getArguments() is null otherwise.
        typeId = getArguments().getString("typeId");
        Logger.debug("TYPE", typeId);

        // The adapter is created in initRecyclerView, so it stays null until this method runs.
        initRefreshLayout(R.id.refreshLayout);
        initRecyclerView();
        setupLikeView();
    }

    @Override
    public void createPresenter() {
        presenter = new VideoPlayPresenter();
    }

    //收藏视频的回调
    @Override
    public void onCollectSuccess(AttentionResult result, int pos) {
        // Flips the flag and adjusts the count to match. For example, flag 0 with count 7 becomes
        // 1 with 8, and a second success turns it back to 0 with 7. The non-empty payload takes
        // the adapter's text-only path.
        VideoItem item = adapter.getItem(pos);
        item.setIsCollection(item.getIsCollection() == 1 ? 0 : 1);
        item.setCollectionNum(item.getIsCollection() == 1 ? item.getCollectionNum() + 1 : item.getCollectionNum() - 1);
        adapter.notifyItemChanged(pos, adapter.getData());
    }

    @Override
    public void onCollectError(int code, String ex) {
        showToast(ex);
    }

    //视频列表的回调
    @Override
    public void onVideoListLoaded(List<VideoItem> list) {
        setListData(adapter, list);
        if (list.size() != 0) {
            // Only the first page resets the cursor to 0. Later pages are appended without moving
            // it.
            if (page == 1) {
                currentPosition = 0;
                // Starts playback only when the fragment is visible. If it is hidden,
                // setUserVisibleHint selects the item later.
                if (getUserVisibleHint()) {
                    adapter.selectItem(currentPosition);
                }
            }
        }
    }

    @Override
    public void onVideoListError(int code, String ex) {
        setListError(adapter, code, ex);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This can be called before initView creates the adapter, hence the null check below.
        super.setUserVisibleHint(isVisibleToUser);
        //在Fragment对用户可见的时候播放视频,不可见停止视频的播放
        if (!isVisibleToUser) {
            // Stops every player, whatever fragment started it.
            Jzvd.releaseAllVideos();
        } else {
            if (adapter != null) {
                // A currentPosition of -1 here does nothing, because selectItem ignores it.
                adapter.selectItem(currentPosition);
            }
        }
    }

    @Override
    public void onPause() {
        // Releases every player so no video keeps running while the fragment is paused.
        super.onPause();
        //视频应该停止暂停播放
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in initView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessage(Object event) {
        // Only the string "add" counts. isMenuVisible keeps other instances of this fragment on
        // the bus from also adding to their counts.
        if (event.equals("add") && currentPosition != -1 && isMenuVisible()) {
            // Adds one to the current video's comment count, then refreshes with a payload so the
            // video keeps playing.
            adapter.getData().get(currentPosition).setCommentNum(adapter.getData().get(currentPosition).getCommentNum() + 1);
            adapter.notifyItemChanged(currentPosition, adapter.getData());
        }
    }

    private void initRecyclerView() {
        snapHelper = new PagerSnapHelper() {
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                // This is called on a fling, before the scroll settles, so the next video starts
                // while the page is still snapping. The result may be RecyclerView.NO_POSITION
                // (-1), which selectItem ignores.
                currentPosition = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
                Logger.debug("findTargetSnapPosition", "findTargetSnapPosition:" + currentPosition);
                // With no items there is no row to select.
                if (adapter.getItemCount() != 0) {
                    adapter.selectItem(currentPosition);
                }
                return currentPosition;
            }
        };
        snapHelper.attachToRecyclerView(rvVideoplay);
        adapter = new VideoPlayAdapter();
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvVideoplay.setLayoutManager(layoutManager);
        rvVideoplay.setAdapter(adapter);
        rvVideoplay.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // A slow drag with no fling never reaches findTargetSnapPosition, so the snapped
                // view is checked again once scrolling stops. The pos check keeps the same video
                // from restarting.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View snapView = snapHelper.findSnapView(layoutManager);
                    if (snapView != null) {
                        int pos = layoutManager.getPosition(snapView);
                        if (pos != currentPosition) {
                            currentPosition = pos;
                            adapter.selectItem(currentPosition);
                        }
                    }
                }
            }
        });
        // Binds the adapter to this RecyclerView, which getViewByPosition needs in order to find
        // the like button of a row.
        adapter.bindToRecyclerView(rvVideoplay);
        adapter.setOnItemChildClickListener(this);
    }

    private void setupLikeView() {
        likeView.setOnTouchListener(new MultiTapListener(new MultiTapListener.TapCallback() {

            @Override
            public void onSingleTap() {
            }

            @Override
            public void onDoubleTap() {
                // Without a token the double tap does nothing, unlike the buttons, which open
                // login.
                if (BaseApplication.getToken().length() == 0) {
                    return;
                }
                if (currentPosition == -1) {
                    return;
                }
                VideoItem item = adapter.getItem(currentPosition);
                // A double tap only collects and never un-collects. The count changes only when
                // the request succeeds.
                if (item.getIsCollection() == 0) {
                    presenter.collectVideo(adapter.getItem(currentPosition).getVideoId(), currentPosition);
                    LikeButton likeButton = (LikeButton) adapter.getViewByPosition(currentPosition, R.id.likeBtn);
                    likeButton.playLikeAnimation();
                }
            }
        }));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Most cases use the item at currentPosition. The avatar case uses the clicked position
        // instead.
        if (currentPosition == -1) {
            return;
        }
        String shortId = this.adapter.getItem(currentPosition).getVideoId();
        switch (view.getId()) {
            case R.id.iv_headview:
                if (BaseApplication.getToken().length() == 0) {
                    LoginActivity.start(getContext());
                    return;
                }
                UserHomepageActivity.start(view.getContext(), this.adapter.getItem(position).getPersonId());
                break;
            case R.id.likeBtn:
                if (BaseApplication.getToken().length() == 0) {
                    LoginActivity.start(getContext());
                    return;
                }
                // The animation follows the state before the request, because the flag flips only
                // in onCollectSuccess. So an uncollected item animates and a collected one shows
                // unliked right away.
                presenter.collectVideo(shortId, currentPosition);
                LikeButton likeButton = (LikeButton) this.adapter.getViewByPosition(currentPosition, R.id.likeBtn);
                if (this.adapter.getItem(currentPosition).getIsCollection() == 0) {
                    likeButton.playLikeAnimation();
                } else {
                    likeButton.setUnlikedState();
                }
                break;
            case R.id.tv_play_comment:
                if (BaseApplication.getToken().length() == 0) {
                    LoginActivity.start(getContext());
                    return;
                }
                VideoCommentActivity.start(getActivity(), shortId);
                break;
            // Sharing needs no login. It builds a web link from the video id and uses the title as
            // both title and description.
            case R.id.user_cricle:
                String shareTitle = this.adapter.getItem(currentPosition).getVideoTitle();
                ShareHelper shareHelper = new ShareHelper();
                shareHelper.shareWeb(getContext(), UrlUtils.buildUrl("/api/page/shareVideoShort?shortId=" + shortId),
                        shareTitle, shareTitle);
                break;
            default:
                break;
        }
    }
}
