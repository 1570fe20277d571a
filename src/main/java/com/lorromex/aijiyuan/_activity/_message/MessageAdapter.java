/*
 * Binds each PushMessage to one item_message row: its title, its content, the time as returned by
 * getPushTime, an image loaded through ImageLoader, and a red unread marker.
 */
package com.lorromex.aijiyuan._activity._message;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;
import com.wrq.library.util.ImageLoader;

public class MessageAdapter extends BaseQuickAdapter<PushMessage, BaseViewHolder> {
    public MessageAdapter() {
        super(R.layout.item_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, PushMessage item) {
        helper.setText(R.id.tvTitle, item.getPushTitle());
        helper.setText(R.id.tvContent, item.getPushContent());
        helper.setText(R.id.tvTime, item.getPushTime());
        ImageLoader.loadPhoto(item.getPushImg(), (ImageView) helper.getView(R.id.imgIcon));
        // setGone shows tvRed when its argument is true, so the marker appears only while isRead
        // is 0 and disappears after onItemReadSuccess sets it to 1.
        helper.setGone(R.id.tvRed, item.getIsRead() == 0);
    }
}
