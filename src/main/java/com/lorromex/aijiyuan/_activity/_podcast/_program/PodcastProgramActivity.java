/*
 * Shows one podcast's programs in a pull-to-refresh list with a header about the podcast. start()
 * puts the podcast id into the intent and initView reads it back. Each refresh then asks the
 * presenter, which answers through showProgramInfo or showError. showProgramInfo rebuilds the
 * header, fills the list and keeps the whole response, so that a row tap can pass it with the
 * program id to the detail screen. Separately, the activity listens on EventBus between initView
 * and onDestroy. On a "podcast" message it prompts for the overlay permission if that permission
 * is missing.
 */
package com.lorromex.aijiyuan._activity._podcast._program;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._podcast._details.PodcastDetailsActivity;
import com.wrq.library.base.BaseRefreshActivity;
import com.wrq.library.util.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 播客节目列表
 */

public class PodcastProgramActivity extends BaseRefreshActivity<PodcastProgramData.PodcastProgram,
        PodcastProgramPresenter> implements PodcastProgramView, BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * The generated binding class fills this field from R.id.recycler.
     */
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    PodcastProgramAdapter adapter;
    String podcastId;
    /**
     * Stays null until the first successful load. Rows only appear through showProgramInfo, which
     * sets this first, so onItemClick never sees it unset.
     */
    PodcastProgramData programInfo;
    /**
     * Kept so onDestroy can dismiss the dialog if it is still on screen when the activity goes
     * away.
     */
    private AlertDialog overlayDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycler;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so a repeated initView must not
        // register again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        podcastId = getIntent().getStringExtra("podcastId");
        setRefreshEnabled(true);
        setLoadMoreEnabled(false);
        initRefreshLayout(R.id.refreshLayout);
        initRecycler();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void createPresenter() {
        this.presenter = new PodcastProgramPresenter();
    }

    @Override
    protected void loadData() {
        // Refresh ends here, and the call always asks for the whole program list
        // of the podcast.
        presenter.loadPodcast(podcastId);
    }

    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PodcastProgramAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    /**
     * The extra key here must match the one initView reads.
     */
    public static void start(Context context, String podcastId) {
        Intent intent = new Intent(context, PodcastProgramActivity.class);
        intent.putExtra("podcastId", podcastId);
        context.startActivity(intent);
    }

    @Override
    public void showError(int code, String msg) {
        // The error is drawn into the list area by the base-class helper, not shown as a dialog.
        setListError(adapter, code, msg);
    }

    private View buildHeaderView(PodcastProgramData data) {
        // With a null parent, the layout attributes on the header's root are not applied while
        // inflating.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_program, null);
        TextView tvTitle = headerView.findViewById(R.id.tvTitle);
        TextView tvPlayCount = headerView.findViewById(R.id.tvPlayCount);
        TextView tvCreateTime = headerView.findViewById(R.id.tvUpdateTime);
        TextView tvDesc = headerView.findViewById(R.id.tvDesc);
        ImageView ivCover = headerView.findViewById(R.id.ivCover);
        // The back button sits inside the header, so its clicks arrive in this activity's onClick.
        headerView.findViewById(R.id.btnBack).setOnClickListener(this);

        // Every header field comes from getPodcast(). A response without podcast info would throw
        // a NullPointerException here.
        tvTitle.setText(data.getPodcast().getPodcastName());
        // Converted to a String because setText(int) would treat the count as a resource id.
        tvPlayCount.setText(String.valueOf(data.getPodcast().getViewNum()));
        tvDesc.setText(data.getPodcast().getPodcastDesc());
        tvCreateTime.setText(data.getPodcast().getCreateTime());
        ImageLoader.loadPhoto(data.getPodcast().getPodcastCover(), ivCover);

        return headerView;
    }

    @Override
    public void showProgramInfo(PodcastProgramData data) {
        this.programInfo = data;
        // The header goes in before the list, so it takes layout position 0 and programs start at
        // 1, which the adapter's numbering relies on. A refresh replaces the header.
        adapter.removeAllHeaderView();
        adapter.addHeaderView(buildHeaderView(data));
        setListData(adapter, data.getProgramList());
        // The indicators end only after the header and rows are in place.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessage(String event) {
        if (event.equals("podcast")) {
            checkOverlayPermission();
        }
    }

    @Override
    public void onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // closed first.
        if (overlayDialog != null && overlayDialog.isShowing()) {
            overlayDialog.dismiss();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void checkOverlayPermission() {
        // Settings.canDrawOverlays exists from API 23. On older versions no check or prompt
        // happens.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!Settings.canDrawOverlays(this)) {
                showOverlayDialog();
            }
        }
    }

    private void showOverlayDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("");
        builder.setMessage("您的手机没有授予悬浮窗权限，请开启后再试");
        //点击对话框外面是否消失
        builder.setCancelable(true);
        // A null listener means the negative button only closes the dialog.
        builder.setNegativeButton("暂不开启", null);
        builder.setPositiveButton("现在去开启", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The "package:" URI opens the overlay settings page for this app itself rather
                // than the general list.
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getApplication().getPackageName()));
                startActivityForResult(intent, 1);
            }
        });

        overlayDialog = builder.create();
        overlayDialog.show();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // BaseQuickAdapter reports the position with the header count already removed, so it
        // indexes the data list directly.
        PodcastProgramData.PodcastProgram program = this.adapter.getItem(position);
        PodcastDetailsActivity.start(this, programInfo, program.getProgramId());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnBack) {
            finish();
        }
    }
}
