/*
 * Binds each LiveSceneItem to an item_scene row: the live name, the live person behind a fixed 直播员
 * label, and the logo image loaded through ImageLoader.
 */
package com.lorromex.aijiyuan._activity._live._scene;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;
import com.wrq.library.util.ImageLoader;

public class SceneAdapter extends BaseQuickAdapter<LiveSceneItem, BaseViewHolder> {

    public SceneAdapter() {
        super(R.layout.item_scene);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveSceneItem item) {
        helper.setText(R.id.text_live_name, item.getLiveName());
        // A null live person is concatenated as the text "null".
        helper.setText(R.id.text_message, "直播员:" + item.getLivePerson());
        ImageView imageView = helper.getView(R.id.image_icon);
        ImageLoader.loadPhoto(item.getLogoUrl(), imageView);
    }
}
