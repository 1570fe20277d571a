/*
 * Lists the entries of one vote type inside VoteActivity's pager as a two-column grid. newInstance
 * puts the activity and type ids in the fragment's arguments; initView reads them back and builds
 * the grid, and loadData asks VotePresenter for that type's list. On a reply, the activity status
 * is handed to VoteAdapter before the rows, so each row binds with the right button state. A vote
 * button click submits through the presenter together with the row position; on success the row is
 * updated in place, and a plain row click opens the entry's detail screen.
 */
package com.lorromex.aijiyuan._activity._community._activity._vote;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._community._activity._vote._detail.VoteDetailActivity;
import com.wrq.library.base.BaseFragment;
import com.wrq.library.net.response.BaseResponse;

/**
 * 投票列表
 */

public class VoteFragment extends BaseFragment<VotePresenter> implements VoteView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.rv_vote)
    RecyclerView rvVote;
    /**
     * From the arguments; set in initView, which has to run before loadData.
     */
    String activityId;
    String typeId;
    /**
     * Null until the first list loads; onItemClick reads the activity from it.
     */
    VoteResult voteData;
    VoteAdapter voteAdapter;

    private void initRecycler() {
        // Two columns; VoteAdapter sets each cell's margins itself.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        rvVote.setLayoutManager(gridLayoutManager);
        voteAdapter = new VoteAdapter();
        rvVote.setAdapter(voteAdapter);
        voteAdapter.setOnItemClickListener(this);
        voteAdapter.setOnItemChildClickListener(this);
    }

    public static VoteFragment newInstance(String activityId, String typeId) {
        VoteFragment tabFragment = new VoteFragment();
        Bundle bundle = new Bundle();
        bundle.putString("activityId", activityId);
        bundle.putString("typeId", typeId);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vote;
    }

    @Override
    public void initView(Bundle bundle) {
        activityId = getArguments().getString("activityId");
        typeId = getArguments().getString("typeId");
        initRecycler();
    }

    @Override
    public void createPresenter() {
        presenter = new VotePresenter();
    }

    @Override
    public void loadData() {
        presenter.loadVoteList(activityId, typeId);
    }

    @Override
    public void showVoteListError(int code, String msg) {
        showToast(msg);
    }

    @Override
    public void showVoteList(VoteResult voteResult) {
        voteData = voteResult;
        // The status is set first because setNewData rebinds every row, and the rows read the
        // status while binding.
        voteAdapter.setSelectedPosition(voteResult.getActivity().getStatus());
        voteAdapter.setNewData(voteResult.getVote());
    }

    @Override
    public void showVoteError(int code, String msg) {
        showToast(msg);
    }

    @Override
    public void onVoteSuccess(BaseResponse data, int position) {
        showToast("投票成功！");
        // The list is not reloaded: the row is marked as voted and its count goes up by one, so 12
        // votes becomes 13 without a new request.
        voteAdapter.getItem(position).setIsVote(1);
        voteAdapter.getItem(position).setVoteNum(voteAdapter.getItem(position).getVoteNum() + 1);
        voteAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_vote:
                // The position goes to the presenter and comes back in onVoteSuccess, so that the
                // right row is updated afterwards.
                presenter.submitVote(voteAdapter.getItem(position).getVoteId(), activityId, position);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The entry, its activity and the activity status all go to the detail screen; the status
        // is passed again separately.
        VoteDetailActivity.start(getContext(), voteAdapter.getItem(position), voteData.getActivity(), voteData.getActivity().getStatus());
    }
}
