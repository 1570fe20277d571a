/*
 * Lists TV channels and plays a selected live channel in a player held by the list header.
 * loadData asks the presenter for channels, and showChannels adds the header on the first page and
 * fills the list. A tap on a row's ivPlayer, or on the header's start button, goes to playItem.
 * For channels that have not started or have ended, playItem shows an alert; for live ones it
 * toggles the selection and either resets the player or plays a signed stream URL. Back presses go
 * to Jzvd first.
 */
package com.lorromex.aijiyuan._activity._live._tv;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan.R;
import com.wrq.library.base.BaseRefreshActivity;
import com.wrq.library.log.Logger;
import com.wrq.library.tools.SignUtils;
import com.wrq.library.util.DateUtils;
import com.wrq.library.util.ImageLoader;

import java.util.List;

public class TVLiveActivity extends BaseRefreshActivity<TvChannel, TvPresenter> implements TvView, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    TVLiveAdapter adapter;
    private int playingPosition = -1;
    /**
     * Built once on first use and then reused; each alert only swaps the message.
     */
    private AlertDialog dialog;
    /**
     * The player inside the list header. createHeader assigns it on the first page, and every play
     * and reset uses it.
     */
    JzvdStd player;
    String playUrl;

    // play status: 1 = not started, 2 = ended, 3 = live
    private void playItem(final int position) {
        // position is a data index. For status 3, tapping the selected row again stops playback,
        // and tapping another row switches to it.
        TvChannel item = adapter.getItem(position);
        switch (item.getPlayStatus()) {
            case 1:
                showAlert("直播将于" + adapter.getItem(position).getBeginTime() + "开始，请稍后再来");
                break;
            case 2:
                showAlert("直播已于" + adapter.getItem(position).getEndTime() + "结束，谢谢观看");
                break;
            case 3:
                // Released first in both branches, so a switch never leaves the old stream running
                // alongside the new one.
                Jzvd.releaseAllVideos();
                if (adapter.getSelectedPosition() == position) {
                    playingPosition = -1;
                    adapter.setSelectedPosition(-1);
                    player.reset();
                } else {
                    playingPosition = position;
                    adapter.setSelectedPosition(position);
                    playChannel(adapter.getItem(position));
                }
                break;
        }
    }

    private View createHeader() {
        View view = LayoutInflater.from(this).inflate(R.layout.item_tv_header, null);
        player = view.findViewById(R.id.player);
        ImageLoader.loadResource(R.drawable.bg, player.posterImageView);
        player.posterImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // This replaces the player's own start-button listener, so the button routes through
        // onClick and playItem instead of playing whatever was set up.
        player.startButton.setOnClickListener(this);
        return view;
    }

    private void setupAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new TVLiveAdapter();
        adapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, TVLiveActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tvlive;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText("电视");
        setRefreshEnabled(false);
        initRefreshLayout(R.id.refreshLayout);
        setupAdapter();
    }

    @Override
    public void createPresenter() {
        presenter = new TvPresenter();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void showError(int code, String msg) {
        setListError(adapter, code, msg);
    }

    @Override
    public void showChannels(List<TvChannel> list) {
        // The header, and with it the player, is rebuilt only for the first page; other pages
        // leave it in place.
        if (page == 1) {
            adapter.removeAllHeaderView();
            adapter.addHeaderView(createHeader());
        }
        setListData(adapter, list);
    }

    @Override
    protected void loadData() {
        presenter.loadChannels();
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when Jzvd handled the press itself, and the activity then stays
        // open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // With no channels there is nothing to play. Otherwise the button acts as a tap on the
        // first channel, so a second press while it plays stops it.
        if (adapter.getData().isEmpty())
            return;
        playItem(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.ivPlayer:
                playItem(position);
                break;
        }
    }

    // signs the last three path segments with the stream key and the current time
    private void playChannel(TvChannel item) {
        String url = item.getAndroidUrl();
        String[] splits = url.split("/");
        final int length = splits.length;
        if (length < 3) {
            return;
        }
        Logger.log("url", url);
        String endUri = "/" + splits[length - 3] + "/" + splits[length - 2] + "/" + splits[length - 1];
        Logger.log("endUri", endUri);
        // The same twt string goes into the signed text, right after endUri, and into wsTime, so
        // both carry one value.
        String twt = DateUtils.nowSeconds();
        String sign = SignUtils.sign("YOUR_WS_SECRET_KEY" + endUri + twt);
        playUrl = url + "?wsSecret=" + sign + "&wsTime=" + twt;
        player.setUp(playUrl, item.getName(), 0);
        Logger.log("playurl", playUrl);
        player.startVideo();
    }

    private void showAlert(String message) {
        if (dialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setCancelable(true);
            // A null listener still closes the dialog, because AlertDialog buttons dismiss it by
            // default.
            builder.setPositiveButton("确定", null);
            dialog = builder.create();
        }
        dialog.setMessage(message);
        dialog.show();
    }
}
