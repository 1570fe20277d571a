/*
 * Shows a paged, pull-to-refresh list of blocked users and lets any row be taken off the block
 * list. The refresh base class calls loadData with its page counter. The presenter fetches that
 * page and answers through showBlackList or showLoadError, which pass the result to the base
 * class's list helpers. Tapping a row's remove button sends that row's person id to the presenter
 * and shows a loading indicator. On success the list refreshes, and on failure the server message
 * is shown as a toast.
 */
package com.lorromex.aijiyuan._activity._blacklist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._focus.FocusUser;
import com.wrq.library.base.BaseRefreshActivity;

import java.util.List;

public class BlackListActivity extends BaseRefreshActivity<FocusUser, BlackListPresenter>
        implements BlackListView, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Set in initRecyclerView, which initView calls; showBlackList and showLoadError hand it to
     * the base class's list helpers.
     */
    BlackListAdapter adapter;

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BlackListAdapter();
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemChildClickListener(this);
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, BlackListActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_blacklist;
    }

    @Override
    public void createPresenter() {
        presenter = new BlackListPresenter();
    }

    @Override
    public void initData() {

    }

    @Override
    protected void loadData() {
        presenter.loadBlackList(page);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initRefreshLayout(R.id.refreshLayout);

        setTitleText("黑名单");
        initRecyclerView();
    }

    @Override
    public void showBlackList(List<FocusUser> list) {
        setListData(adapter, list);
    }

    @Override
    public void showLoadError(int code, String message) {
        setListError(adapter, code, message);
    }

    @Override
    public void onRemoveSuccess() {
        hideLoading();
        // Triggers the refresh layout so the list is fetched again and the removed user drops out,
        // instead of deleting the row from the adapter here.
        refreshLayout.autoRefresh();
    }

    @Override
    public void showRemoveError(int code, String message) {
        hideLoading();
        showToast(message);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tv_remove) {
            // Uses the field rather than the untyped adapter parameter so that getItem returns a
            // FocusUser with its person id.
            presenter.removeFromBlacklist(this.adapter.getItem(position).getPersonId());
            showLoading();
        }
    }
}
