/*
 * Shows a refreshable list of the podcasts in one type. start() passes a type id and name as
 * intent extras, and initView reads them back, sets the title and builds the list. loadData asks
 * PodcastTypePresenter for the list by that id. The presenter answers through showPodcasts or
 * showError. Tapping a row opens PodcastProgramActivity for that row's podcast id.
 */
package com.lorromex.aijiyuan._activity._podcast._type;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._podcast._program.PodcastProgramActivity;
import com.wrq.library.base.BaseRefreshActivity;

public class PodcastTypeActivity extends BaseRefreshActivity<PodcastTypeData.PodcastItem, PodcastTypePresenter> implements PodcastTypeView, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Filled from the intent in initView; loadData sends it as the only request parameter, so it
     * must be read before any load runs.
     */
    String typeId;
    String typeName;

    PodcastTypeAdapter adapter;

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new PodcastTypeAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    /**
     * The extra keys "typeId" and "typeName" must match the strings initView reads, or both fields
     * come back null.
     */
    public static void start(Context context, String typeId, String typeName) {
        Intent intent = new Intent(context, PodcastTypeActivity.class);
        intent.putExtra("typeId", typeId);
        intent.putExtra("typeName", typeName);
        context.startActivity(intent);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void showError(int code, String msg) {
        setListError(adapter, code, msg);
    }

    @Override
    protected void loadData() {
        presenter.loadPodcastList(typeId);
    }

    @Override
    public void showPodcasts(PodcastTypeData data) {
        // Every load fetches the whole list for the type, so both the pull-to-refresh and
        // load-more indicators are stopped, whichever one started it.
        setListData(adapter, data.getList());
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the row from the field adapter rather than the parameter; both are the same
        // instance set in initRecyclerView.
        PodcastProgramActivity.start(this, this.adapter.getItem(position).getPodcastId());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        typeId = getIntent().getStringExtra("typeId");
        typeName = getIntent().getStringExtra("typeName");
        setTitleText(typeName);
        initRefreshLayout(R.id.refresh_layout);
        initRecyclerView();
    }

    @Override
    public void createPresenter() {
        presenter = new PodcastTypePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_podcast_type;
    }
}
