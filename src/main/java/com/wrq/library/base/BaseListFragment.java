package com.wrq.library.base;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * Page showing one paged list of T, loaded the first time it is shown. loadData requests the page
 * in the field page (1-based); the answer goes to setListData or setListError.
 */
public abstract class BaseListFragment<T, P extends BasePresenter> extends BaseFragment<P> {

    protected SmartRefreshLayout refreshLayout;
    protected int page = 1;
    protected int pageSize = 20;
    private final PageLoader loader = new PageLoader(() -> page, value -> page = value, () -> pageSize,
            this::loadData, this::showToast);

    protected void initRefreshLayout(int refreshLayoutId) {
        refreshLayout = loader.attach(getView() == null ? null : getView().findViewById(refreshLayoutId));
    }

    public void setRefreshEnabled(boolean enabled) {
        loader.setRefreshEnabled(enabled);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loader.setLoadMoreEnabled(enabled);
    }

    protected void setListData(BaseQuickAdapter<T, ? extends BaseViewHolder> adapter, List<T> data) {
        loader.pageLoaded(adapter, data);
    }

    protected void setListError(BaseQuickAdapter<T, ? extends BaseViewHolder> adapter, int code, String msg) {
        loader.pageFailed(msg);
    }
}
