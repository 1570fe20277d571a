/*
 * Shows one voting activity: a header with title, counts, dates, rules and cover image, a
 * horizontal row of vote-type tabs, and a ViewPager holding one VoteFragment per type. loadData
 * requests the activity through VotePresenter with an empty type id, and showVoteList uses only
 * the activity part of the reply to fill the header and to build the pages and the tabs from the
 * same type list in the same order, so a tab position and a page position always refer to the same
 * type. Tab clicks and page swipes each update the other. The detail and share buttons stay inert
 * until voteData has been loaded. Voting itself happens in the fragments, so the vote callbacks
 * here are empty.
 */
package com.lorromex.aijiyuan._activity._community._activity._vote;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._community._activity._vote._detail.VoteIntroduceActivity;
import com.lorromex.aijiyuan._utils.ShareHelper;
import com.lorromex.aijiyuan._utils.UrlUtils;
import com.lorromex.aijiyuan._witget.SongTextView;
import com.wrq.library.base.BaseActivity;
import com.wrq.library.base.BaseFragmentAdapter;
import com.wrq.library.net.response.BaseResponse;
import com.wrq.library.util.ImageLoader;
import com.wrq.library.widget.AspectRatioImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 投票详情
 */
public class VoteActivity extends BaseActivity<VotePresenter> implements VoteView, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ivBanner)
    AspectRatioImageView ivBanner;
    @BindView(R.id.tv_title)
    SongTextView tvTitle;
    @BindView(R.id.tv_join_num)
    SongTextView tvJoinNum;
    @BindView(R.id.tv_vote_num)
    SongTextView tvVoteNum;
    @BindView(R.id.tv_start)
    SongTextView tvStart;
    @BindView(R.id.tv_end)
    SongTextView tvEnd;
    @BindView(R.id.tv_introduce)
    SongTextView tvIntroduce;
    @BindView(R.id.rv_detail)
    RecyclerView rvDetail;
    @BindView(R.id.tv_detail)
    SongTextView tvDetail;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Rebuilt from scratch on every showVoteList call; index i holds the page for type i.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private String activityId;
    private VoteTypeAdapter typeAdapter;
    /**
     * Null until the first successful load; onViewClicked relies on that to ignore early clicks.
     */
    VoteResult voteData;

    private void initTypeRecycler() {
        // A horizontal list, so the tabs scroll sideways when they do not fit.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvDetail.setLayoutManager(linearLayoutManager);
        typeAdapter = new VoteTypeAdapter();
        typeAdapter.setOnItemClickListener(this);
        rvDetail.setAdapter(typeAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vote;
    }

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, VoteActivity.class);
        // NEW_TASK lets start be called with a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("activityID", id);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle bundle) {
        setTitleText("投票");
        // Must be set before loadData runs, because the request and every page's arguments use it.
        activityId = getIntent().getStringExtra("activityID");
        ivRight.setImageResource(R.drawable.icon_share);
        initTypeRecycler();
    }

    @Override
    public void createPresenter() {
        presenter = new VotePresenter();
    }

    @Override
    public void loadData() {
        // The empty type id asks at the activity level; each VoteFragment later asks again with
        // its own type id.
        presenter.loadVoteList(activityId, "");
    }

    @Override
    public void showVoteListError(int code, String msg) {
        showToast(msg);
    }

    @Override
    public void showVoteList(VoteResult voteResult) {
        voteData = voteResult;
        tvTitle.setText(voteResult.getActivity().getTitle());
        tvJoinNum.setText("参与人数" + "\n" + voteResult.getActivity().getJoinNum());
        tvVoteNum.setText("累计投票" + "\n" + voteResult.getActivity().getTotalNum());
        tvStart.setText("开始时间：" + voteResult.getActivity().getBeginTime());
        tvEnd.setText("截止时间：" + voteResult.getActivity().getEndTime());
        tvIntroduce.setText("活动规则：" + voteResult.getActivity().getRule());
        ImageLoader.loadPhoto(voteResult.getActivity().getCoverUrl(), ivBanner);
        // Clearing first stops a repeated load from appending a second set of pages.
        fragments.clear();
        for (int i = 0; i < voteResult.getActivity().getTypeList().size(); i++) {
            fragments.add(VoteFragment.newInstance(activityId, voteResult.getActivity().getTypeList().get(i).getTypeId()));
        }
        BaseFragmentAdapter fragmentListAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentListAdapter);
        // The limit equals the page count, so every type page is kept alive while the user moves
        // between tabs; with three types the limit is 3.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Page 0 matches VoteTypeAdapter's initial selection of 0, so the tabs and pages start in
        // step.
        viewPager.setCurrentItem(0);
        typeAdapter.setNewData(voteResult.getActivity().getTypeList());
    }

    @Override
    public void showVoteError(int code, String msg) {
    }

    @Override
    public void onVoteSuccess(BaseResponse data, int position) {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tab is highlighted first, then the page is switched without animation. A page change
        // also fires onPageSelected, which sets the same position again and scrolls the tab into
        // view.
        typeAdapter.setSelectedPosition(position);
        viewPager.setCurrentItem(position, false);
    }

    @OnPageChange(R.id.viewPager)
    public void onPageSelected(int position) {
        typeAdapter.setSelectedPosition(position);
        rvDetail.smoothScrollToPosition(position);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @OnClick({R.id.tv_detail, R.id.iv_right})
    public void onViewClicked(View view) {
        // Before the first load there is no activity to describe or share.
        if (voteData == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_detail:
                VoteIntroduceActivity.start(this, voteData.getActivity());
                break;
            case R.id.iv_right:
                // The share link is built from the activity's share URL by UrlUtils.buildUrl; the
                // description is sent with a trailing space appended.
                new ShareHelper().shareWeb(this, UrlUtils.buildUrl(voteData.getActivity().getShareUrl()), voteData.getActivity().getTitle(), voteData.getActivity().getShareDes() + " ");
                break;
        }
    }
}
