/*
 * Radio channel list shown on the broadcast page of the live tab. loadData fetches every channel
 * in one request through BroadcastPresenter, and the results or errors go to the base class list
 * helpers. Tapping a row's play icon plays that channel through the app-wide PlayerManager.
 * Tapping elsewhere on the row opens the channel's details screen by id.
 */
package com.lorromex.aijiyuan._activity._live._broadcast;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._live._broadcast._details.BroadcastLiveDetailsActivity;
import com.lorromex.aijiyuan._activity._podcast.PodcastInfo;
import com.wrq.library.base.BaseListFragment;
import com.wrq.library.utils.player.PlayerManager;

import java.util.List;

/**
 * Radio channel list (broadcast page of the live tab). A row's play icon plays the channel through
 * the shared PlayerManager; a row tap opens the channel's details.
 */
public class BroadcastLiveFragment extends BaseListFragment<PodcastInfo.PodcastBroadcast, BroadcastPresenter>
        implements BroadcastView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    RecyclerView recyclerView;
    BroadcastAdapter adapter;

    public static BroadcastLiveFragment newInstance() {
        return new BroadcastLiveFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_broadcast;
    }

    @Override
    public void createPresenter() {
        presenter = new BroadcastPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Pull-to-refresh is turned off for this list.
        setRefreshEnabled(false);
        initRefreshLayout(R.id.refreshLayout);
        recyclerView = getView().findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BroadcastAdapter();
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // The presenter takes no page number, so the whole channel list comes back in one request.
        presenter.loadBroadcasts();
    }

    @Override
    public void showBroadcasts(List<PodcastInfo.PodcastBroadcast> list) {
        setListData(adapter, list);
    }

    @Override
    public void showError(int code, String msg) {
        setListError(adapter, code, msg);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // ivPlayer is the only child view the adapter registers, so this check only guards against
        // other ids.
        if (view.getId() == R.id.ivPlayer) {
            // The PlayerManager here is the same one the details screen uses, and that screen does
            // not restart a channel whose URL is already playing.
            PlayerManager manager = PlayerManager.getInstance(getContext());
            manager.setPlayIcon((ImageView) view);
            manager.play(this.adapter.getItem(position));
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the id is passed; the details screen loads the list again and looks the channel up
        // by that id.
        BroadcastLiveDetailsActivity.launch(getContext(), this.adapter.getItem(position).getBroadcastId());
    }
}
