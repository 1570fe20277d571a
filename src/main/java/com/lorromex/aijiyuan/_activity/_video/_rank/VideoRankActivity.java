/*
 * Shows the daily like ranking of videos in a pull-to-refresh list, with load-more turned off. The
 * refresh base class calls loadData, which asks VideoRankPresenter for the ranking. The presenter
 * answers through showVideos or showError, and each passes the result to the base class together
 * with rankAdapter. initView must run before any data arrives, because it creates the rankAdapter
 * that both callbacks use. Tapping a row opens VideoPlayActivity with the whole adapter list.
 */
package com.lorromex.aijiyuan._activity._video._rank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._video._all.VideoItem;
import com.lorromex.aijiyuan._activity._video._player._activity.VideoPlayActivity;
import com.wrq.library.base.BaseRefreshActivity;

import java.util.List;

/**
 * 视频排行榜页面
 *
 */
public class VideoRankActivity extends BaseRefreshActivity<VideoItem, VideoRankPresenter> implements VideoRankView,
        BaseQuickAdapter.OnItemClickListener {

    public static void start(Context context) {
        Intent intent = new Intent(context, VideoRankActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    VideoRankAdapter rankAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_rank;
    }

    @Override
    public void createPresenter() {
        presenter = new VideoRankPresenter();
    }

    @Override
    public void initListener() {
    }

    /**
     * Inflated without a parent, so each call yields a new detached header view.
     */
    private View createHeaderView() {
        return LayoutInflater.from(this).inflate(R.layout.header_video_rank, null);
    }

    private void initList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        rankAdapter = new VideoRankAdapter();
        recyclerView.setAdapter(rankAdapter);
        rankAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initView(Bundle bundle) {
        setTitleText("每日点赞排行榜");
        initRefreshLayout(R.id.refresh_layout);
        initList();
        setLoadMoreEnabled(false);
    }

    @Override
    protected void loadData() {
        presenter.loadVideoRank();
    }

    @Override
    public void showVideos(List<VideoItem> list) {
        // Clears the old header before adding a new one, so repeated refreshes leave exactly one
        // header above the list instead of stacking them.
        rankAdapter.removeAllHeaderView();
        rankAdapter.addHeaderView(createHeaderView());
        setListData(rankAdapter, list);
    }

    @Override
    public void showError(int code, String error) {
        setListError(rankAdapter, code, error);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The player receives the whole ranked list and the tapped position, rather than a single
        // item.
        VideoPlayActivity.launch(this, "0", position, 1, adapter.getData());
    }
}
