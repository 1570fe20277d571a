package com.wrq.library.base;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * Paging shared by the list screens: page 1 on start and pull-to-refresh, the next page on load
 * more. Each page is requested through the owner's loadData and ends in pageLoaded or pageFailed.
 */
class PageLoader {

    /**
     * The list screen's page counter, page size, page request and message display.
     */
    interface Owner {
        int page();

        void page(int page);

        int pageSize();

        void requestPage();

        void toast(String msg);
    }

    private final Owner owner;
    SmartRefreshLayout refreshLayout;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;

    PageLoader(Owner owner) {
        this.owner = owner;
    }

    /**
     * Takes the refresh layout with this id; a view of another type leaves the list without
     * pull-to-refresh and load more.
     */
    SmartRefreshLayout attach(View view) {
        if (view instanceof SmartRefreshLayout) {
            refreshLayout = (SmartRefreshLayout) view;
            refreshLayout.setEnableRefresh(refreshEnabled);
            refreshLayout.setEnableLoadMore(loadMoreEnabled);
            refreshLayout.setOnRefreshListener(layout -> {
                owner.page(1);
                owner.requestPage();
            });
            refreshLayout.setOnLoadMoreListener(layout -> {
                owner.page(owner.page() + 1);
                owner.requestPage();
            });
        }
        return refreshLayout;
    }

    void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(enabled);
        }
    }

    void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(enabled);
        }
    }

    /**
     * Page 1 replaces the rows, later pages append; fewer rows than a page ends load more.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    void pageLoaded(BaseQuickAdapter adapter, List data) {
        stopSpinners();
        if (owner.page() <= 1) {
            adapter.setNewData(data);
        } else if (data != null) {
            adapter.addData(data);
        }
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(data == null || data.size() < owner.pageSize());
        }
    }

    /**
     * Shows the message; a failed later page is asked for again by the next load more.
     */
    void pageFailed(String msg) {
        stopSpinners();
        if (owner.page() > 1) {
            owner.page(owner.page() - 1);
        }
        owner.toast(msg);
    }

    private void stopSpinners() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }
}
