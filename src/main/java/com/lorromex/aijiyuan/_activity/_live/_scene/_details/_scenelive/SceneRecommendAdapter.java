/*
 * Binds each LiveInfo in the horizontal recommendation strip to one item_scene_recommend row. It
 * loads the cover URL into ivLogo and writes the seat name into tvName; click handling is attached
 * by the fragment that owns the strip.
 */
package com.lorromex.aijiyuan._activity._live._scene._details._scenelive;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._live._scene._details.LiveInfo;
import com.wrq.library.util.ImageLoader;

public class SceneRecommendAdapter extends BaseQuickAdapter<LiveInfo, BaseViewHolder> {
    public SceneRecommendAdapter() {
        super(R.layout.item_scene_recommend);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveInfo item) {
        ImageView iv = helper.getView(R.id.ivLogo);
        ImageLoader.loadPhoto(item.getCoverUrl(), iv);
        helper.setText(R.id.tvName, item.getSeatName());
    }
}
