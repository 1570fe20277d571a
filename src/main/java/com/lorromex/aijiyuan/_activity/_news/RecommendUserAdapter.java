/*
 * Fills each recommended-user card from a FocusUser: avatar, field, name and a follow label. The
 * hideFollow flag given at construction decides whether the follow button shows and, when it does,
 * adds 6 dp margins on every side of the card.
 */
package com.lorromex.aijiyuan._activity._news;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._focus.FocusUser;
import com.wrq.library.util.ImageLoader;
import com.wrq.library.util.ScreenUtils;

public class RecommendUserAdapter extends BaseQuickAdapter<FocusUser, BaseViewHolder> {
    /**
     * The default is always overwritten by the constructor.
     */
    private boolean hideFollow = true;

    public RecommendUserAdapter(boolean hideFollow, int item_recommend_user) {
        super(item_recommend_user);
        this.hideFollow = hideFollow;
    }

    @Override
    protected void convert(BaseViewHolder helper, FocusUser item) {
        // Avatar, R.id.iv_remove and follow clicks all go to the child-click listener, which tells
        // them apart by view id.
        helper.addOnClickListener(R.id.image_view);
        helper.addOnClickListener(R.id.iv_remove);
        helper.addOnClickListener(R.id.tv_is_attention);
        ImageView photo = helper.getView(R.id.image_view);
        ImageLoader.loadAvatar(item.getHeadPath(), photo);
        helper.setText(R.id.tv_type, item.getField());
        helper.setText(R.id.tv_name, item.getUserName());
        // isAttention 0 gives the first label and a checked button; any other value gives the
        // second label, unchecked.
        helper.setText(R.id.tv_is_attention, item.getIsAttention() == 0 ? "关注" : "已关注");
        helper.setChecked(R.id.tv_is_attention, item.getIsAttention() == 0);
        helper.setGone(R.id.tv_is_attention, !hideFollow);

        if (!hideFollow) {
            // Runs on each bind while the follow button shows and expects the item to hold
            // RecyclerView layout params.
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
            lp.topMargin = ScreenUtils.dp2px(6.0F);
            lp.bottomMargin = ScreenUtils.dp2px(6.0F);
            lp.leftMargin = ScreenUtils.dp2px(6.0F);
            lp.rightMargin = ScreenUtils.dp2px(6.0F);
            helper.itemView.setLayoutParams(lp);
        }
    }
}
