/*
 * Paged list of invite records. The base list fragment tracks page and calls loadData, which asks
 * the presenter for that page. The presenter answers through showRecordList or showError. On page
 * 1 the header is rebuilt with the total invite count, and the screen switches between the list
 * and an empty-state panel. That panel's button jumps the shared InviteActivity pager back to its
 * first tab.
 */
package com.lorromex.aijiyuan._activity._invite._record;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._invite.InviteActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wrq.library.base.BaseListFragment;

public class RecordFragment extends BaseListFragment<RecordResult.InviteRecordItem, RecordPresenter> implements RecordView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_invite)
    TextView tvInvite;
    @BindView(R.id.rl_invite_header)
    RelativeLayout rlInviteHeader;
    @BindView(R.id.tv_invite_info)
    TextView tvInviteInfo;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    RecordAdapter adapter;

    public static RecordFragment newInstance() {
        return new RecordFragment();
    }

    @Override
    public void createPresenter() {
        presenter=new RecordPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_invite_base;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initRefreshLayout(R.id.refreshLayout);
        initRecyclerView();
    }

    @Override
    protected void loadData() {
        presenter.loadRecords(page);
    }

    @Override
    public void showError(int code, String msg) {
        setListError(adapter, code, msg);
    }

    @Override
    public void showRecordList(RecordResult result) {
        // 第一页时重建头部并切换空状态
        if (page == 1) {
            // Removing the old header first keeps headers from stacking when page 1 is loaded
            // again on refresh.
            adapter.removeAllHeaderView();
            adapter.addHeaderView(createHeaderView(result.getInviteNum()));
            // An empty first page hides the refreshable list and shows the three empty-state
            // views; a non-empty one does the reverse.
            if (result.getList().size() <= 0) {
                refreshLayout.setVisibility(View.GONE);
                rlInviteHeader.setVisibility(View.VISIBLE);
                tvInviteInfo.setVisibility(View.VISIBLE);
                tvInvite.setVisibility(View.VISIBLE);
            } else {
                refreshLayout.setVisibility(View.VISIBLE);
                tvInvite.setVisibility(View.GONE);
                rlInviteHeader.setVisibility(View.GONE);
                tvInviteInfo.setVisibility(View.GONE);
            }
        }
        // Later pages skip the header and visibility work and only hand their rows to setListData.
        setListData(adapter, result.getList());
    }

    private View createHeaderView(int inviteNum) {
        // Inflated with no parent, so the header root's layout parameters from XML are not
        // applied.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.head_invite_info, null);
        ((TextView) header.findViewById(R.id.tv_invite_num)).setText(String.valueOf(inviteNum));
        return header;
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new RecordAdapter();
        recyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.tv_invite)
    public void onViewClick(View v) {
        if (v.getId() == R.id.tv_invite) {
            // Page 0 is the invite code page in InviteActivity's fragment order; this depends on
            // the static pager being set by a live InviteActivity.
            InviteActivity.getViewPager().setCurrentItem(0, false);
        }
    }
}
