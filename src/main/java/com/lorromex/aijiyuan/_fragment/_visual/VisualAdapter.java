/*
 * Binds each playback item to one row, filling in the title, host and logo image. Unlike the live
 * adapter, it shows no play status.
 */
package com.lorromex.aijiyuan._fragment._visual;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;
import com.wrq.library.util.ImageLoader;

public class VisualAdapter extends BaseQuickAdapter<VisualData.LiveItem, BaseViewHolder> {

    public VisualAdapter(){
        // Starts with no data. Rows arrive when the fragment passes the playback list to
        // setListData.
        super(R.layout.item_visual_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, VisualData.LiveItem item) {
        helper.setText(R.id.tv_title, item.getLiveName());
        helper.setText(R.id.tv_host, item.getLivePerson());
        ImageView img = helper.getView(R.id.iv_img);
        ImageLoader.loadPhoto(item.getLogoUrl(), img);
    }
}
