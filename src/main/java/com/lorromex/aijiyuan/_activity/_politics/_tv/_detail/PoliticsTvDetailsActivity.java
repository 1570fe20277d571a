/*
 * Plays one TV item with its barrage and lists recommended posts under it, optionally headed by a
 * horizontal strip of DepartmentItems. start puts the id into the intent, and initView reads it
 * and sets up the refresh layout and recommend list. initData asks the presenter for the header
 * items, and loadData passes the id and page for the list. Results come back through showDegrees,
 * showDetail, onRequestFailed and onCountChanged. Both adapters share this activity's item click
 * listener, so onItemClick tells them apart by type.
 */
package com.lorromex.aijiyuan._activity._politics._tv._detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._login.LoginActivity;
import com.lorromex.aijiyuan._activity._news._details.CommentDialogFragment;
import com.lorromex.aijiyuan._activity._politics._department.PoliticsDepartAdapter;
import com.lorromex.aijiyuan._activity._politics._department.PoliticsDepartPost;
import com.lorromex.aijiyuan._activity._politics._department.PoliticsDepartmentDegreeAdapter;
import com.lorromex.aijiyuan._activity._politics._department._detail.PoliticsDepartDetailActivity;
import com.lorromex.aijiyuan._activity._politics._select.DepartmentItem;
import com.lorromex.aijiyuan._activity._publish._text.PublishTextActivity;
import com.lorromex.aijiyuan._witget.BarragePlayer;
import com.wrq.library.base.BaseApplication;
import com.wrq.library.base.BaseRefreshActivity;
import com.wrq.library.util.ImageLoader;

import java.util.List;

/**
 * 电视问政详情页
 */
public class PoliticsTvDetailsActivity extends BaseRefreshActivity<PoliticsDepartPost, TvDetailPresenter> implements BaseQuickAdapter.OnItemClickListener, PoliticsTvDetailView, BaseQuickAdapter.OnItemChildClickListener{

    @BindView(R.id.video_player)
    BarragePlayer videoPlayer;
    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;
    PoliticsDepartAdapter recommendAdapter;
    PoliticsDepartmentDegreeAdapter degreeAdapter;

    private String tvId;

    /**
     * Each call builds a new header view with its own horizontal adapter and replaces
     * degreeAdapter, so later clicks read from the most recent header.
     */
    private View createDegreeHeader(List<DepartmentItem> degrees){
        View view = LayoutInflater.from(this).inflate(R.layout.item_politics_letter, null, false);
        RecyclerView rv = view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        degreeAdapter = new PoliticsDepartmentDegreeAdapter();
        degreeAdapter.setNewData(degrees);
        rv.setAdapter(degreeAdapter);
        degreeAdapter.setOnItemClickListener(this);
        return view;
    }

    private void setupRecommendList(){
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvRecommend.setLayoutManager(manager);
        recommendAdapter = new PoliticsDepartAdapter();
        recommendAdapter.setOnItemClickListener(this);
        recommendAdapter.setOnItemChildClickListener(this);
        recommendAdapter.bindToRecyclerView(rvRecommend);
    }

    public static void start(Context c, String objectId){
        Intent intent = new Intent(c, PoliticsTvDetailsActivity.class);
        intent.putExtra("tvId", objectId);
        c.startActivity(intent);
    }

    @Override
    public void showDegrees(List<DepartmentItem> items) {
        // Null or empty results leave any existing header in place. Otherwise the old header is
        // removed first, so repeated calls do not stack headers.
        if(items == null || items.size() == 0) return;
        recommendAdapter.removeAllHeaderView();
        recommendAdapter.addHeaderView(createDegreeHeader(items));
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        setListError(recommendAdapter, code, msg);
    }

    @Override
    protected void loadData() {
        presenter.loadTvComments(tvId, page);
    }

    @Override
    public void onCountChanged(int type, int position) {
        PoliticsDepartPost item = recommendAdapter.getItem(position);
        if(type == 1){
            item.setPariseNum(item.getPariseNum() + 1);
        }else if(type == 2){
            item.setStampNum(item.getStampNum() + 1);
        }
        // The header strip counts as a header view, so the adapter position is the data index plus
        // the header count.
        recommendAdapter.notifyItemChanged(position + recommendAdapter.getHeaderLayoutCount());
    }

    @Override
    public void onBackPressed() {
        // When the player handles the back press itself, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @OnClick({R.id.btn_comment})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_comment:
                if(BaseApplication.getToken().length() == 0){
                    LoginActivity.start(this);
                    return;
                }
                new CommentDialogFragment("优质评论将会被优先展示", new CommentDialogFragment.OnCommentSubmitListener() {
                    @Override
                    public void onSubmit(String content) {
                        // Empty input only shows a toast and sends nothing.
                        if(content.length() == 0){
                            showToast("弹幕不能为空！");
                        }else {
                            // page is reset to 1 so any reload that follows starts at the first
                            // page.
                            page = 1;
                            showLoading();
                            // The player position in milliseconds is sent as seconds, so 12345
                            // becomes 12.345, the unit BarrageItem.getRollTime multiplies back by
                            // 1000.
                            presenter.publishPolitics(tvId, content, videoPlayer.getCurrentPositionWhenPlaying() / 1000.0);
                        }
                    }
                }).show(getSupportFragmentManager(), "commentList");
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Praise and unlike on recommended posts need a token; without one the user goes to login.
        // Both send action 2, where the list screen sends 1.
        if(BaseApplication.getToken().length() == 0){
            LoginActivity.start(this);
            return;
        }
        PoliticsDepartPost item = recommendAdapter.getItem(position);
        switch (view.getId()){
            case R.id.tv_praise:
                presenter.submitAction(position, item.getProliticsId(), 1, 2);
                break;
            case R.id.tv_unlike:
                presenter.submitAction(position, item.getProliticsId(), 2, 2);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A recommended post opens its detail screen. A header item needs a token and then opens
        // the text publishing screen for that item.
        if(adapter instanceof PoliticsDepartAdapter){
            PoliticsDepartDetailActivity.launch(this, recommendAdapter.getItem(position).getProliticsId());
        }else if(adapter instanceof PoliticsDepartmentDegreeAdapter){
            if(BaseApplication.getToken().length() == 0){
                LoginActivity.start(this);
            }else {
                PublishTextActivity.startWithPerson(this, 2, degreeAdapter.getItem(position));
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing all players here stops playback when the activity leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void showDetail(PoliticsTvDetail detail) {
        // Fills the recommend list, poster and video from the detail, then clicks the start button
        // in code so playback begins without a tap, and hands the barrage entries to the player.
        setListData(recommendAdapter, detail.getRecommend());
        ImageLoader.loadPhoto(detail.getCoverUrl(), videoPlayer.posterImageView);
        videoPlayer.setUp(detail.getVideoUrl(), detail.getTitle(), 0);
        videoPlayer.startButton.performClick();
        videoPlayer.setBarrage(detail.getBarrage());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvId = getIntent().getStringExtra("tvId");
        initRefreshLayout(R.id.tv_default);
        setupRecommendList();
    }

    @Override
    public void createPresenter() {
        presenter = new TvDetailPresenter();
    }

    @Override
    public void initData() {
        presenter.loadSelectList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_politics_tv_detail;
    }
}
