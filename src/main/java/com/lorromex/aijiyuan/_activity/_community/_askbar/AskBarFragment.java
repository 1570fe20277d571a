/*
 * Shows the paged ask list. loadData asks AskBarPresenter for the current page, and the presenter
 * answers through showAskList or showError, which hand the result and the adapter to the base list
 * helpers. Tapping a row opens that ask's details, or the login screen when no token is stored.
 * The fragment also listens on the default EventBus for a "FRESHFRESH" message and refreshes when
 * visible; it registers in initView and unregisters in onDestroy.
 */
package com.lorromex.aijiyuan._activity._community._askbar;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._community._askbar._Details.AskBarDetailsActivity;
import com.lorromex.aijiyuan._activity._login.LoginActivity;
import com.wrq.library.base.BaseApplication;
import com.wrq.library.base.BaseListFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AskBarFragment extends BaseListFragment<AskInfo, AskBarPresenter> implements AskBarView, BaseQuickAdapter.OnItemClickListener {
    private AskBarAdapter adapter;

    /**
     * rvActivity must already be bound when this runs. The fragment itself is the adapter's row
     * click listener.
     */
    private void setupRecyclerView() {
        // use a linear layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvActivity.setLayoutManager(layoutManager);

        // specify an adapter
        adapter = new AskBarAdapter();
        adapter.setOnItemClickListener(this);
        rvActivity.setAdapter(adapter);
    }

    public static Fragment newInstance() {
        return new AskBarFragment();
    }

    @Override
    public void showAskList(List<AskInfo> list) {
        setListData(adapter, list);
    }

    @Override
    protected void loadData() {
        // page is kept by the base list fragment; the presenter requests 20 items of that page.
        presenter.loadAsks(page);
    }

    @Override
    public void showError(int code, String msg) {
        setListError(adapter, code, msg);
    }

    @BindView(R.id.rv_activities)
    RecyclerView rvActivity;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_askbar;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // An empty token means no user is logged in, so the tap goes to login instead of the
        // details screen.
        if (BaseApplication.getToken().length() == 0) {
            LoginActivity.start(getContext());
            return;
        }
        // this.adapter is the only adapter this listener is attached to, so position indexes its
        // data.
        AskInfo news = this.adapter.getItem(position);
        AskBarDetailsActivity.start(getContext(), news.getAskId());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The guard stops a repeated initView from registering the fragment a second time.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        setupRecyclerView();
        initRefreshLayout(R.id.srl_out);
    }

    @Override
    public void createPresenter() {
        presenter = new AskBarPresenter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessage(Object message) {
        // Only a message equal to this string triggers a refresh, and only while the fragment's
        // user-visible hint is set, so a hidden page skips it.
        if (message.equals("FRESHFRESH")) {
            if (getUserVisibleHint())
                refreshLayout.autoRefresh();
        }
    }
}
