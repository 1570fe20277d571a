/*
 * Shows a zone's news list under a header, started with a zone id in the "areaID" extra. initView
 * reads that id and builds the list; loadData asks the presenter for the current page, and
 * onZoneLoaded builds the header on page 1 before passing each page to setListData. Taps on rows,
 * attention buttons and read buttons arrive through the two adapter listeners and go to the
 * presenter, whose callbacks update rows, toast errors or open a draggable floating window that
 * needs the overlay permission on API 23 and up.
 */
package com.lorromex.aijiyuan._activity._news._area;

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
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._login.LoginActivity;
import com.lorromex.aijiyuan._activity._news._details.NewsDetail;
import com.lorromex.aijiyuan._activity._news._fuse.FuseNewsAdapter;
import com.lorromex.aijiyuan._activity._news._fuse.FuseNewsEntity;
import com.lorromex.aijiyuan._activity._news._fuse.FuseRecommendUserAdapter;
import com.lorromex.aijiyuan._activity._news.NewsItem;
import com.lorromex.aijiyuan._activity._subscribe._add.AddFocusActivity;
import com.lorromex.aijiyuan._activity._subscribe._user.UserHomepageActivity;
import com.lorromex.aijiyuan._utils.ShareHelper;
import com.lorromex.aijiyuan._utils.UrlUtils;
import com.lorromex.aijiyuan._witget.DraggableFloatWindow;
import com.wrq.library.base.BaseApplication;
import com.wrq.library.base.BaseRefreshActivity;
import com.wrq.library.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SpecialAreaActivity extends BaseRefreshActivity<FuseNewsEntity, AreaPresenter> implements SpecialAreaView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {

    @BindView(R.id.rv_news)
    RecyclerView rvNews;

    private FuseNewsAdapter newsAdapter;
    /**
     * The recommend-user adapter last touched by an attention or cover tap; onAttentionChanged
     * updates this one, so the position it receives refers to it.
     */
    private FuseRecommendUserAdapter userAdapter;
    private String areaId;
    /**
     * Zone info taken from page 1, used for the header and the share title and summary; null until
     * the first page loads.
     */
    private NewsItem zone;
    private AlertDialog overlayDialog;
    DraggableFloatWindow floatWindow;

    public static void start(Context context, String areaId) {
        Intent intent = new Intent(context, SpecialAreaActivity.class);
        // Needed when the caller is not an Activity context; the extra key must match the one
        // initView reads.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("areaID", areaId);
        context.startActivity(intent);
    }

    @Override
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_right:
                // Shares a web page for this zone, titled and described by the loaded zone.
                new ShareHelper().shareWeb(this, UrlUtils.buildUrl("/api/page/shareZone?zoneId=" + areaId),
                        zone.getArticleTitle(), zone.getSummary());
                break;
            case R.id.iv_left:
                onBackPressed();
                break;
        }
    }

    private void showOverlayPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("");
        builder.setMessage("您的手机没有授予悬浮窗权限，请开启后再试");
        builder.setCancelable(true);
        builder.setNegativeButton("暂不开启", null);
        builder.setPositiveButton("现在去开启", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                // Request code 1 is the one onActivityResult checks; that callback only reports
                // the outcome and does not reopen the floating window, so the user must tap read
                // again.
                startActivityForResult(intent, 1);
            }
        });
        overlayDialog = builder.create();
        overlayDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Dismissing a dialog that is still showing before the activity is destroyed avoids
        // leaking its window.
        if (overlayDialog != null && overlayDialog.isShowing()) {
            overlayDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // canDrawOverlays exists from API 23 (M); below that no toast is shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    Toast.makeText(this, "权限授予失败，无法开启悬浮窗", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "权限授予成功！", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_delete:
                // Removes the row from the list of whichever adapter raised the click and animates
                // its removal.
                adapter.getData().remove(position);
                adapter.notifyItemRemoved(position);
                break;
            case R.id.tv_more:
                FuseNewsEntity parent = newsAdapter.getItem(position);
                // Opens the group's first child, so the group is expected to hold at least one
                // NewsItem.
                NewsItem child = parent.getData().get(0);
                newsAdapter.openItem(child);
                break;
            case R.id.cb_attenton:
                // An empty token means not logged in, so the login screen opens instead of sending
                // the request.
                if (BaseApplication.getToken().length() == 0) {
                    LoginActivity.start(this);
                    return;
                }
                showLoading();
                // Remembered so onAttentionChanged can flip the same row once the server answers.
                userAdapter = (FuseRecommendUserAdapter) adapter;
                presenter.subscribe2(userAdapter.getItem(position).getArticleId(), position);
                break;
            case R.id.iv_end:
                AddFocusActivity.start(this);
                break;
            case R.id.iv_cover:
                userAdapter = (FuseRecommendUserAdapter) adapter;
                UserHomepageActivity.start(view.getContext(), userAdapter.getItem(position).getArticleId());
                break;
            case R.id.iv_read:
                // The row's article is fetched and later shown in the floating window by
                // showFloatWindow.
                presenter.loadArticle(((NewsItem) adapter.getItem(position)).getArticleId());
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object item = adapter.getItem(position);
        // Rows of the outer list are FuseNewsEntity groups and open nothing; other adapters
        // reporting here are cast to NewsItem.
        if (item instanceof FuseNewsEntity)
            return;
        NewsItem newsItem = (NewsItem) adapter.getItem(position);
        newsAdapter.openItem(newsItem);
    }

    @Override
    protected void loadData() {
        presenter.loadZoneList(page, areaId);
    }

    @Override
    public void onAttentionChanged(int position) {
        if (userAdapter != null) {
            NewsItem item = userAdapter.getItem(position);
            // Flips the flag: 0 becomes 1, and 1 or any other value becomes 0.
            item.setIsAttention(item.getIsAttention() == 0 ? 1 : 0);
            userAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        areaId = getIntent().getStringExtra("areaID");
        initRefreshLayout(R.id.sfl_refresh);
        initNewsList();
    }

    @Override
    public void initData() {

    }

    @Override
    public void createPresenter() {
        presenter = new AreaPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic;
    }

    @Override
    public void onZoneLoaded(AreaPageData pageData) {
        // Page 1 (first load or refresh) replaces the header and stores the zone; later pages only
        // append list data through setListData.
        if (page == 1) {
            zone = pageData.getZone();
            newsAdapter.removeAllHeaderView();
            // The header's back and share icons route to onClick, and its cover, title and summary
            // come from the zone.
            View headerView = LayoutInflater.from(this).inflate(R.layout.top_view, null, false);
            headerView.findViewById(R.id.iv_right).setOnClickListener(this);
            ImageView ivImg = headerView.findViewById(R.id.iv_img);
            ImageLoader.loadPhoto(zone.getTopCover(), ivImg);
            headerView.findViewById(R.id.iv_left).setOnClickListener(this);
            TextView tvTitle = headerView.findViewById(R.id.tv_title);
            tvTitle.setText(zone.getArticleTitle());
            TextView tvRight = headerView.findViewById(R.id.tv_right);
            tvRight.setText(zone.getSummary());
            newsAdapter.addHeaderView(headerView, 0);
        }
        setListData(newsAdapter, pageData.getList());
    }

    @Override
    public void showFloatWindow(NewsDetail detail) {
        // Below API 23 overlay windows need no runtime grant, so the window opens directly; from
        // 23 on, a missing grant shows the settings dialog instead.
        if (Build.VERSION.SDK_INT < 23) {
            floatWindow = DraggableFloatWindow
                    .show(this, detail.getArticleTitle(), detail.getTextContent(), 1,
                            true);
        } else {
            if (!Settings.canDrawOverlays(this)) {
                showOverlayPermissionDialog();
            } else {
                floatWindow = DraggableFloatWindow
                        .show(this, detail.getArticleTitle(), detail.getTextContent(), 1,
                                true);
            }
        }
    }

    @Override
    public void onArticleError(int code, String msg) {
        showToast(msg);
    }

    @Override
    public void onListError(int code, String msg) {
        setListError(newsAdapter, code, msg);
    }

    private void initNewsList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvNews.setLayoutManager(layoutManager);
        // The adapter starts empty; pages arrive through setListData, and this activity receives
        // both row and child clicks.
        List<FuseNewsEntity> fuseNewsEntities = new ArrayList<>();
        newsAdapter = new FuseNewsAdapter(this, fuseNewsEntities);
        newsAdapter.setOnItemClickListener(this);
        newsAdapter.setOnItemChildClickListener(this);
        rvNews.setAdapter(newsAdapter);
    }
}
