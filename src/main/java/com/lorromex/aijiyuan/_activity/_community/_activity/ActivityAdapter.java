/*
 * Binds each ActivityItem to one row of the item_activity layout: a popularity count, cover image,
 * title, a status badge and an optional address line. The badge looks at the join flag first and
 * uses the time-derived status only when the user has not joined.
 */
package com.lorromex.aijiyuan._activity._community._activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;
import com.wrq.library.util.ImageLoader;

public class ActivityAdapter extends BaseQuickAdapter<ActivityItem, BaseViewHolder> {
    public ActivityAdapter() {
        super(R.layout.item_activity);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityItem item) {
        // The join count is shown after a fixed popularity label.
        helper.setText(R.id.tv_number, "人气:" + item.getJoinNum());
        ImageLoader.loadPhoto(item.getCoverUrl(), (ImageView) helper.getView(R.id.iv_icon));
        helper.setText(R.id.tv_name, item.getTitle());
        // A joined item always gets the gray joined badge, whatever its time status, so only
        // unjoined items reach the status checks below.
        if (item.getIsJoin() == 1) {
            helper.setText(R.id.tv_status, "已参加");
            helper.setTextColor(R.id.tv_status, Color.parseColor("#f5f5f5"));
            helper.setBackgroundRes(R.id.tv_status, R.drawable.back_radius_gray);
        } else {
            // getStatus is worked out from the device clock on each call, so the badge shows the
            // state at the moment the row was bound.
            if (item.getStatus() == 1) {
                helper.setText(R.id.tv_status, "未开始");
                helper.setTextColor(R.id.tv_status, Color.parseColor("#FF6057"));
                helper.setBackgroundRes(R.id.tv_status, R.drawable.back_oval_red_null);
            } else if (item.getStatus() == 2) {
                helper.setText(R.id.tv_status, "进行中");
                helper.setTextColor(R.id.tv_status, Color.parseColor("#FF6057"));
                helper.setBackgroundRes(R.id.tv_status, R.drawable.back_oval_red_null);
            } else if (item.getStatus() == 3) {
                helper.setText(R.id.tv_status, "已结束");
                helper.setTextColor(R.id.tv_status, Color.parseColor("#f5f5f5"));
                helper.setBackgroundRes(R.id.tv_status, R.drawable.back_radius_gray);
            }
        }
        // An empty address hides the line entirely instead of leaving a blank field.
        if (item.getAddress().equals("")) {
            helper.getView(R.id.tv_address).setVisibility(View.GONE);
        } else {
            // recycled rows may have hidden the address view before
            helper.getView(R.id.tv_address).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_address, item.getAddress());
        }
    }
}
