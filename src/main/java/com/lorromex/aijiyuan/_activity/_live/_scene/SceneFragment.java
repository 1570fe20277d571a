/*
 * Shows a paged, refreshable list of live scenes and opens the scene details screen for a tapped
 * row. The base list fragment calls loadData with its current page, and ScenePresenter fetches
 * that page and calls back showScenes or showError. Both forward to the base class's list helpers
 * together with this fragment's adapter. newInstance takes no arguments, so the fragment carries
 * no Bundle.
 */
package com.lorromex.aijiyuan._activity._live._scene;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._live._scene._details.SceneDetailsActivity;
import com.wrq.library.base.BaseListFragment;

import java.util.List;

public class SceneFragment extends BaseListFragment<LiveSceneItem, ScenePresenter>
        implements SceneView, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    SceneAdapter adapter;

    @Override
    public void createPresenter() {
        presenter = new ScenePresenter();
    }

    @Override
    public void initView(Bundle bundle) {
        initRefreshLayout(R.id.refresh_layout);
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new SceneAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scene;
    }

    public static SceneFragment newInstance() {
        SceneFragment fragment = new SceneFragment();
        return fragment;
    }

    @Override
    public void showScenes(List<LiveSceneItem> liveSceneItems) {
        setListData(adapter, liveSceneItems);
    }

    @Override
    public void showError(int code, String msg) {
        setListError(adapter, code, msg);
    }

    @Override
    protected void loadData() {
        presenter.loadScenes(page);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item comes from this fragment's adapter field, and position indexes that adapter's
        // data.
        LiveSceneItem item = this.adapter.getItem(position);
        // Type 1 is passed, which SceneDetailsActivity treats as live: it plays the seat's Android
        // URL and ignores any playback URL.
        SceneDetailsActivity.start(getContext(), item.getLiveId(), 1);
    }
}
