package com.wrq.library.base;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.IntConsumer;
import java.util.function.IntSupplier;

/**
 * Paging shared by the list screens: page 1 on start and pull-to-refresh, the next page on load
 * more. Each page is requested through the screen's loadData and ends in pageLoaded or pageFailed.
 */
class PageLoader {

    private final IntSupplier page;
    private final IntConsumer setPage;
    private final IntSupplier pageSize;
    private final Runnable requestPage;
    private final Consumer<String> toast;
    SmartRefreshLayout refreshLayout;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;

    /**
     * Reads and sets the list screen's page counter and page size, requests a page and shows a
     * message through the screen.
     */
    PageLoader(IntSupplier page, IntConsumer setPage, IntSupplier pageSize, Runnable requestPage, Consumer<String> toast) {
        this.page = page;
        this.setPage = setPage;
        this.pageSize = pageSize;
        this.requestPage = requestPage;
        this.toast = toast;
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
                setPage.accept(1);
                requestPage.run();
            });
            refreshLayout.setOnLoadMoreListener(layout -> {
                setPage.accept(page.getAsInt() + 1);
                requestPage.run();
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
        if (page.getAsInt() <= 1) {
            adapter.setNewData(data);
        } else if (data != null) {
            adapter.addData(data);
        }
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(data == null || data.size() < pageSize.getAsInt());
        }
    }

    /**
     * Shows the message; a failed later page is asked for again by the next load more.
     */
    void pageFailed(String msg) {
        stopSpinners();
        if (page.getAsInt() > 1) {
            setPage.accept(page.getAsInt() - 1);
        }
        toast.accept(msg);
    }

    private void stopSpinners() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }
}
