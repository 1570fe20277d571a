/*
 * Fragment version of the TV channel list, with the player in the list header. Channels load
 * through the presenter, and showChannels adds the header on the first page. Tapping a row's
 * ivPlayer toggles in-header playback for live channels and shows an alert for channels not
 * started or ended. Tapping elsewhere on a live row opens TVLiveDetailsActivity with its tvId
 * instead. The header's start button keeps the player's own listener, and leaving the view
 * releases all videos.
 */
package com.lorromex.aijiyuan._activity._live._tv;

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
import com.lorromex.aijiyuan._activity._live._tv._details.TVLiveDetailsActivity;
import com.wrq.library.base.BaseListFragment;
import com.wrq.library.log.Logger;
import com.wrq.library.tools.SignUtils;
import com.wrq.library.util.DateUtils;
import com.wrq.library.util.ImageLoader;

import java.util.List;

public class TVLiveFragment extends BaseListFragment<TvChannel, TvPresenter> implements TvView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    TVLiveAdapter adapter;
    private int playingPosition = -1;
    private AlertDialog dialog;
    JzvdStd player;
    String playUrl;

    private View createHeader() {
        // Inflated with no parent, so the root's layout params are not applied. The new header
        // replaces player, the view that playChannel and reset act on.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_tv_header, null);
        player = view.findViewById(R.id.player);
        ImageLoader.loadResource(R.drawable.bg, player.posterImageView);
        player.posterImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return view;
    }

    private void setupAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        adapter = new TVLiveAdapter();
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Takes no arguments; all data comes from the presenter after the view is built.
     */
    public static TVLiveFragment newInstance() {
        return new TVLiveFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_tv;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setRefreshEnabled(false);
        initRefreshLayout(R.id.refreshLayout);
        setupAdapter();
    }

    @Override
    public void createPresenter() {
        presenter = new TvPresenter();
    }

    @Override
    public void showError(int code, String msg) {
        setListError(adapter, code, msg);
    }

    @Override
    public void showChannels(List<TvChannel> list) {
        // Only the first page rebuilds the header and its player; other pages leave it in place.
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

    // play status: 1 = not started, 2 = ended, 3 = live
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.ivPlayer:
                // The field and the adapter parameter are the same object, since this listener is
                // registered only on this.adapter; position is a data index.
                TvChannel item = this.adapter.getItem(position);
                switch (item.getPlayStatus()) {
                    case 1:
                        showAlert("直播将于" + this.adapter.getItem(position).getBeginTime() + "开始，请稍后再来");
                        break;
                    case 2:
                        showAlert("直播已于" + this.adapter.getItem(position).getEndTime() + "结束，谢谢观看");
                        break;
                    case 3:
                        // Released before either branch, so toggling off or switching rows never
                        // leaves an old stream playing.
                        Jzvd.releaseAllVideos();
                        // Example: tapping row 2 plays and selects it; tapping row 2 again clears
                        // the selection to -1 and resets the player.
                        if (this.adapter.getSelectedPosition() == position) {
                            playingPosition = -1;
                            this.adapter.setSelectedPosition(-1);
                            player.reset();
                        } else {
                            playingPosition = position;
                            this.adapter.setSelectedPosition(position);
                            playChannel(this.adapter.getItem(position));
                        }
                        break;
                }
                break;
        }
    }

    // signs the last three path segments with the stream key and the current time
    private void playChannel(TvChannel item) {
        String url = item.getAndroidUrl();
        String[] splits = url.split("/");
        int length = splits.length;
        if (length < 3) {
            return;
        }
        Logger.log("url", url);
        String endUri = "/" + splits[length - 3] + "/" + splits[length - 2] + "/" + splits[length - 1];
        Logger.log("endUri", endUri);
        String twt = DateUtils.nowSeconds();
        // The signed text is the key, endUri and twt joined without separators, and the same twt
        // is sent as wsTime.
        String sign = SignUtils.sign("YOUR_WS_SECRET_KEY" + endUri + twt);
        playUrl = url + "?wsSecret=" + sign + "&wsTime=" + twt;
        player.setUp(playUrl, item.getName(), 0);
        Logger.log("playurl", playUrl);
        player.startVideo();
    }

    private void showAlert(String message) {
        // Created on first use with getContext and then reused, so each alert only replaces the
        // message.
        if (dialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("提示");
            builder.setCancelable(true);
            builder.setPositiveButton("确定", null);
            dialog = builder.create();
        }
        dialog.setMessage(message);
        dialog.show();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Fires for taps on the row outside ivPlayer. For status 3 it opens the details screen
        // rather than the header player.
        switch (this.adapter.getItem(position).getPlayStatus()) {
            case 1:
                showAlert("直播将于" + this.adapter.getItem(position).getBeginTime() + "开始，请稍后再来");
                break;
            case 2:
                showAlert("直播已于" + this.adapter.getItem(position).getEndTime() + "结束，谢谢观看");
                break;
            case 3:
                TvChannel channel = this.adapter.getItem(position);
                TVLiveDetailsActivity.start(getContext(), channel.getTvId());
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Stops any header playback when the fragment's view goes away.
        Jzvd.releaseAllVideos();
        super.onDestroyView();
    }
}
