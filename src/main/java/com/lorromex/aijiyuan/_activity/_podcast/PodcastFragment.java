/*
 * Podcast tab. On lazy load it asks PodcastPresenter for data and shows the categories in
 * PodcastAdapter, under a header added once that holds a broadcast carousel and a play button.
 * Tapping a carousel logo selects, scrolls to and plays that broadcast through PlayerManager. The
 * play button plays the broadcast at the carousel's start position unless the player reports it is
 * already playing. Category and program clicks both arrive in onItemClick and open
 * PodcastTypeActivity or PodcastProgramActivity.
 */
package com.lorromex.aijiyuan._activity._podcast;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._podcast._program.PodcastProgramActivity;
import com.lorromex.aijiyuan._activity._podcast._type.PodcastTypeActivity;
import com.wrq.library.base.BaseListFragment;
import com.wrq.library.utils.player.PlayerManager;

import java.util.List;

public class PodcastFragment extends BaseListFragment<PodcastInfo.PodcastType, PodcastPresenter> implements PodcastView,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * These header views and broadcastAdapter stay null until createBroadcastHeader runs. Child
     * clicks come only from that header, so they are set by the time onItemChildClick runs.
     */
    ImageView playIcon;
    private TextView broadcastTitle;
    private RecyclerView broadcastRecycler;
    private PodcastAdapter podcastAdapter;
    private PodcastBrocastAdapter broadcastAdapter;

    public static Fragment newInstance() {
        PodcastFragment fragment = new PodcastFragment();
        return fragment;
    }

    private View createBroadcastHeader(List<PodcastInfo.PodcastBroadcast> broadcastList) {
        View header = LayoutInflater.from(getContext()).inflate(R.layout.layout_podcast_header, recyclerView, false);
        broadcastTitle = header.findViewById(R.id.tvTitle);
        playIcon = header.findViewById(R.id.ivPlayer);
        broadcastRecycler = header.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        broadcastAdapter = new PodcastBrocastAdapter();
        // getItemCount is a constant, so this is Integer.MAX_VALUE / 2 = 1073741823 before any
        // data exists. Starting mid-range lets the user scroll both ways. With 3 broadcasts,
        // 1073741823 % 3 = 0, so the first broadcast is shown.
        int i = broadcastAdapter.getItemCount() / 2;
        broadcastAdapter.setNewData(broadcastList);
        broadcastRecycler.setAdapter(broadcastAdapter);
        broadcastAdapter.setOnItemChildClickListener(this);
        // The data must be set before this point, because getItem folds by the data size.
        broadcastRecycler.scrollToPosition(i);
        broadcastTitle.setText(broadcastAdapter.getItem(i).getPlayerTitle());
        playIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the start position i, so it always plays that broadcast.
                // It does nothing while PlayerManager reports playback.
                if (!PlayerManager.getInstance(PodcastFragment.this.getContext()).isPlaying()) {
                    PlayerManager manager = PlayerManager.getInstance(PodcastFragment.this.getContext());
                    PodcastInfo.PodcastBroadcast broadcast = broadcastAdapter.getItem(i);
                    broadcastTitle.setText(broadcast.getPlayerTitle());
                    manager.setPlayIcon(playIcon);
                    manager.play(broadcast);
                }
            }
        });
        return header;
    }

    private void initPodcastAdapter() {
        podcastAdapter = new PodcastAdapter();
        recyclerView.setAdapter(podcastAdapter);
        podcastAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onPodcastsLoaded(PodcastInfo info) {
        // The header is added only when none exists yet and the broadcast list has at least one
        // entry. The carousel needs a non-empty list to fold positions.
        if (!(podcastAdapter.getHeaderLayoutCount() != 0 || info.getBroadcast().size() == 0))
            podcastAdapter.addHeaderView(createBroadcastHeader(info.getBroadcast()));
        setListData(podcastAdapter, info.getPodcastList());
    }

    @Override
    public void onLoadError(int statusCode, String errMsg) {
        setListError(podcastAdapter, statusCode, errMsg);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.ivImage) {
            broadcastAdapter.setSelectedPosition(position);
            broadcastRecycler.smoothScrollToPosition(position);
            PlayerManager manager = PlayerManager.getInstance(PodcastFragment.this.getContext());
            PodcastInfo.PodcastBroadcast broadcast = broadcastAdapter.getItem(position);
            broadcastTitle.setText(broadcast.getPlayerTitle());
            manager.setPlayIcon(playIcon);
            manager.play(broadcast);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // One listener serves the category adapter and every nested ProgramAdapter, so the
        // adapter's type decides which screen opens.
        if (adapter instanceof PodcastAdapter) {
            PodcastInfo.PodcastType type = ((PodcastAdapter) adapter).getItem(position);
            PodcastTypeActivity.start(getContext(), type.getTypeId(), type.getTypeName());
        } else if (adapter instanceof PodcastAdapter.ProgramAdapter) {
            PodcastInfo.PodcastType.PodcastProgram program = ((PodcastAdapter.ProgramAdapter) adapter).getItem(position);
            PodcastProgramActivity.start(getContext(), program.getPodcastId());
        }
    }

    @Override
    public void onLazyLoad() {
        presenter.fetchPodcasts();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_podcast;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initRefreshLayout(R.id.refreshLayout);
        // With refresh off, data loads only through onLazyLoad.
        setRefreshEnabled(false);
        // The adapter is created here so it exists before onPodcastsLoaded or onLoadError use it.
        initPodcastAdapter();
    }

    @Override
    public void createPresenter() {
        presenter = new PodcastPresenter();
    }
}
