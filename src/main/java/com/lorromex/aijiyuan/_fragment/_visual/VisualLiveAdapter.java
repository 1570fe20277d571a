/*
 * Binds the header's live items to rows showing title, host, logo and the play status. The status
 * text goes into both a label and a status view. Its list is fixed at construction from the first
 * page's live list.
 */
package com.lorromex.aijiyuan._fragment._visual;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;
import com.wrq.library.util.ImageLoader;

import java.util.List;

public class VisualLiveAdapter extends BaseQuickAdapter<VisualData.LiveItem, BaseViewHolder> {

    public VisualLiveAdapter(List<VisualData.LiveItem> list){
        super(R.layout.item_visual_live_list, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, VisualData.LiveItem item) {
        helper.setText(R.id.tv_title, item.getLiveName());
        helper.setText(R.id.tv_host, item.getLivePerson());
        ImageView img = helper.getView(R.id.iv_img);
        ImageLoader.loadPhoto(item.getLogoUrl(), img);
        // Status 1 shows not started, 2 shows ended, and anything else (3) shows live.
        // getPlayStatus may run twice here, each time against the current clock.
        if(item.getPlayStatus() == 1){// 没有开始
            helper.setText(R.id.tv_label, "未开始");
            helper.setText(R.id.tv_status, "未开始");
        }else if(item.getPlayStatus() == 2){// 已经结束
            helper.setText(R.id.tv_label, "已结束");
            helper.setText(R.id.tv_status, "已结束");
        }else {// 直播中
            helper.setText(R.id.tv_label, "直播中");
            helper.setText(R.id.tv_status, "直播中");
        }
    }
}
