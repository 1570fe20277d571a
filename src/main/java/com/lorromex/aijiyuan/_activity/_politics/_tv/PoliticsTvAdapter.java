/*
 * Fills each row of the TV list from a PoliticsTvItem: text fields, cover and avatar images, and
 * the praise and unlike counters. The counters' checked state and color follow the item's isLike
 * and isUnlike flags. Both counters are registered as child click targets, so the host's
 * child-click listener receives taps on them.
 */
package com.lorromex.aijiyuan._activity._politics._tv;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;
import com.wrq.library.util.ImageLoader;

public class PoliticsTvAdapter extends BaseQuickAdapter<PoliticsTvItem, BaseViewHolder>{

    PoliticsTvAdapter(){
        super(R.layout.item_politics_tv);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoliticsTvItem item) {
        helper.setText(R.id.tv_department, item.getField());
        helper.setText(R.id.tv_title, "|  " + item.getTitle());
        helper.setText(R.id.tv_content, item.getCreateTime());
        // Counts are turned into strings first because the integer overload of setText takes a
        // string resource id, not a number.
        helper.setText(R.id.tv_parise, item.getPariseNum() + "");
        helper.setText(R.id.tv_unlike, item.getStampNum() + "");
        ImageLoader.loadPhoto(item.getCoverUrl(), (ImageView) helper.getView(R.id.iv_photo));
        ImageLoader.loadAvatar(item.getHeadPath(), (ImageView) helper.getView(R.id.iv_member));
        helper.setChecked(R.id.tv_parise, item.getIsLike() != 0);
        helper.setTextColor(R.id.tv_parise, item.getIsLike() == 0 ? Color.parseColor("#9f9f9f") : Color.parseColor("#D81E06"));
        helper.setChecked(R.id.tv_unlike, item.getIsUnlike() != 0);
        helper.setTextColor(R.id.tv_unlike, item.getIsUnlike() == 0 ? Color.parseColor("#9f9f9f") : Color.parseColor("#D81E06"));
        helper.addOnClickListener(R.id.tv_parise);
        helper.addOnClickListener(R.id.tv_unlike);
    }
}
