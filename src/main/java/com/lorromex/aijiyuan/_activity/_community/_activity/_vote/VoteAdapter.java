/*
 * Binds one voting entry per grid cell: name, vote count, avatar and a vote button. The field
 * selectedPosition holds the activity status that VoteFragment passes in, and it alone picks the
 * button's text, its checked state and whether the button reports clicks. Each bound cell also
 * gets its margins set here.
 */
package com.lorromex.aijiyuan._activity._community._activity._vote;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;
import com.wrq.library.util.ImageLoader;
import com.wrq.library.util.ScreenUtils;

public class VoteAdapter extends BaseQuickAdapter<VoteBean, BaseViewHolder> {

    /**
     * Holds the status value from VoteFragment, not a list position; it starts at 0, which falls
     * into the votable branch.
     */
    private int selectedPosition;

    public VoteAdapter() {
        super(R.layout.item_vote);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoteBean item) {
        helper.setText(R.id.tv_name, item.getVoteName());
        // For example, 12 votes shows as "12票".
        helper.setText(R.id.tv_vote_num, item.getVoteNum() + "票");
        // 活动状态：3 已结束，1 未开始，其余可投票
        if (selectedPosition == 3) {
            helper.setText(R.id.tv_vote, "已结束");
            helper.setChecked(R.id.tv_vote, false);
        } else if (selectedPosition == 1) {
            helper.setText(R.id.tv_vote, "未开始");
            helper.setChecked(R.id.tv_vote, false);
        } else {
            // Only in this branch does the button feed the adapter's child-click listener, so
            // clicks on ended or not-yet-started activities never reach VoteFragment.
            helper.addOnClickListener(R.id.tv_vote);
            helper.setText(R.id.tv_vote, item.getIsVote() == 0 ? "投票" : "已投票");
            // Checked means the user can still vote: isVote 0 gives "投票" and checked, any other
            // value gives "已投票" and unchecked.
            helper.setChecked(R.id.tv_vote, item.getIsVote() == 0 ? true : false);
        }
        ImageLoader.loadAvatar(item.getHeadPic(), (ImageView) helper.getView(R.id.iv_avatar));
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // Both branches apply the same margins: 6dp on each side, none on top and 12dp below.
        if (helper.getLayoutPosition() % 2 == 1) {
            params.setMargins(ScreenUtils.dp2px(6.0F), 0, ScreenUtils.dp2px(6.0F), ScreenUtils.dp2px(12.0F));
        } else {
            params.setMargins(ScreenUtils.dp2px(6.0F), 0, ScreenUtils.dp2px(6.0F), ScreenUtils.dp2px(12.0F));
        }
        helper.itemView.setLayoutParams(params);
    }

    /**
     * Must be called before setNewData so that the rows are bound with the right status.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
