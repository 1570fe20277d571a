/*
 * Shows a paged, refreshable list of quick-news items and opens an article's details when a row is
 * tapped. BaseListFragment drives paging: its loadData hook asks NewsPresenter for the current
 * page, and the presenter calls back showNews or showError. Both pass the result to the base
 * class's list helpers together with this fragment's adapter. initView creates that adapter, so it
 * must run before any result arrives.
 */
package com.lorromex.aijiyuan._activity._live._news;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._news.NewsItem;
import com.lorromex.aijiyuan._activity._news._details.NewsDetailsActivity;
import com.wrq.library.base.BaseListFragment;

import java.util.Iterator;
import java.util.List;

public class QuickNewsFragment extends BaseListFragment<NewsItem, NewsPresenter> implements NewsView, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    QuickNewsAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recycler;
    }

    @Override
    public void createPresenter() {
        presenter = new NewsPresenter();
    }

    @Override
    public void initView(Bundle bundle) {
        initRefreshLayout(R.id.refresh_layout);
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new QuickNewsAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void loadData() {
        presenter.loadNews(page);
    }

    @Override
    public void showNews(List<NewsItem> newsItems) {
        // Items of module "5" are not shown in this list
        Iterator<NewsItem> iterator = newsItems.iterator();
        while (iterator.hasNext()) {
            // getModuleId() is compared with equals, so an item whose module id is null makes this
            // throw. Removal goes through the iterator so the list can shrink during the loop
            // without a ConcurrentModificationException.
            if (iterator.next().getModuleId().equals("5")) {
                iterator.remove();
            }
        }
        // The base class receives the filtered list for the current page, and that list may be
        // empty if every item was removed.
        setListData(adapter, newsItems);
    }

    @Override
    public void showError(int code, String msg) {
        setListError(adapter, code, msg);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read from this fragment's own adapter field rather than from the listener's
        // parameter, and position indexes that adapter's data.
        NewsItem newsItem = this.adapter.getItem(position);
        NewsDetailsActivity.start(view.getContext(), newsItem.getArticleId());
    }
}
