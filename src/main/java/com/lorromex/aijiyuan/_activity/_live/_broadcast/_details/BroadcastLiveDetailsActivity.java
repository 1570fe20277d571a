package com.lorromex.aijiyuan._activity._live._broadcast._details;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._live._broadcast.BroadcastPresenter;
import com.lorromex.aijiyuan._activity._live._broadcast.BroadcastView;
import com.lorromex.aijiyuan._activity._podcast.PodcastInfo;
import com.wrq.library.base.BaseActivity;
import com.wrq.library.util.ImageLoader;
import com.wrq.library.utils.player.Playable;
import com.wrq.library.utils.player.PlayerManager;

import java.util.List;

/**
 * Plays one radio channel: its logo, name, frequency and listeners, a button that pauses and
 * resumes it, and buttons that step to the previous or next channel of the list and play it.
 */
public class BroadcastLiveDetailsActivity extends BaseActivity<BroadcastPresenter> implements BroadcastView, View.OnClickListener {

    private String broadcastId;
    private List<PodcastInfo.PodcastBroadcast> broadcasts;
    private int current = -1;
    private ImageView ivLogo;
    private ImageView ivPlay;
    private TextView tvName;
    private TextView tvChannel;
    private TextView tvListen;

    /**
     * Callers may pass a context that is not an activity (a list adapter's), so the screen then
     * starts in a new task.
     */
    public static void launch(Context context, String broadcastId) {
        Intent intent = new Intent(context, BroadcastLiveDetailsActivity.class);
        intent.putExtra("broadcastId", broadcastId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_broadcast_details;
    }

    @Override
    public void createPresenter() {
        presenter = new BroadcastPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        broadcastId = getIntent().getStringExtra("broadcastId");
        setTitleText("广播");
        ivLogo = findViewById(R.id.ivLogo);
        ivPlay = findViewById(R.id.iv_play);
        tvName = findViewById(R.id.tvName);
        tvChannel = findViewById(R.id.tvChannel);
        tvListen = findViewById(R.id.tvListen);
    }

    @Override
    public void initListener() {
        ivPlay.setOnClickListener(this);
        findViewById(R.id.iv_pre).setOnClickListener(this);
        findViewById(R.id.iv_next).setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        showLoading();
        presenter.loadBroadcasts();
    }

    @Override
    public void showBroadcasts(List<PodcastInfo.PodcastBroadcast> list) {
        hideLoading();
        broadcasts = list;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getBroadcastId().equals(broadcastId)) {
                play(i);
                return;
            }
        }
        showToast("该电台已下线");
    }

    @Override
    public void showError(int code, String msg) {
        hideLoading();
        showToast(msg);
    }

    /**
     * Shows the channel at this index of the list and plays it, unless it is the one playing already.
     */
    private void play(int index) {
        current = index;
        PodcastInfo.PodcastBroadcast broadcast = broadcasts.get(index);
        broadcastId = broadcast.getBroadcastId();
        setTitleText(broadcast.getName());
        tvName.setText(broadcast.getName());
        tvChannel.setText(broadcast.getChannel());
        tvListen.setText(broadcast.getListenNum() + "人收听");
        ImageLoader.loadPhoto(broadcast.getLogoUrl(), ivLogo);
        PlayerManager manager = PlayerManager.getInstance(this);
        manager.setPlayIcon(ivPlay);
        Playable playing = manager.getCurrent();
        if (!manager.isPlaying() || playing == null || !broadcast.getPlayerUrl().equals(playing.getPlayerUrl())) {
            manager.play(broadcast);
        }
    }

    @Override
    public void onClick(View v) {
        // Nothing to step through until the channel list has arrived.
        if (current < 0) {
            return;
        }
        int size = broadcasts.size();
        switch (v.getId()) {
            case R.id.iv_pre:
                play((current - 1 + size) % size);
                break;
            case R.id.iv_next:
                play((current + 1) % size);
                break;
            case R.id.iv_play:
                // Pauses or resumes the channel shown.
                PlayerManager.getInstance(this).play(broadcasts.get(current));
                break;
        }
    }
}
