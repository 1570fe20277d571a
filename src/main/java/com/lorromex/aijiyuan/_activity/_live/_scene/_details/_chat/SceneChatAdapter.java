/*
 * Binds each ChatComment into an item_scene_comment row: the avatar is loaded from headPath, then
 * nickname, time and text are set into their TextViews.
 */
package com.lorromex.aijiyuan._activity._live._scene._details._chat;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;
import com.wrq.library.util.ImageLoader;

public class SceneChatAdapter extends BaseQuickAdapter<ChatComment, BaseViewHolder> {
    public SceneChatAdapter() {
        super(R.layout.item_scene_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatComment item) {
        // The BaseViewHolder is reused across rows, so every field is set on each bind to
        // overwrite what the previous item showed.
        ImageLoader.loadPhoto(item.getHeadPath(), (ImageView) helper.getView(R.id.ivIcon));
        helper.setText(R.id.tvName, item.getNickName());
        helper.setText(R.id.tvTime, item.getCreateTime());
        helper.setText(R.id.tvContent, item.getContent());
    }
}
