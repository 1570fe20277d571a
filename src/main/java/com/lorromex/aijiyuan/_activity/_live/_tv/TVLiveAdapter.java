/*
 * Binds each TV channel row with its name, remark and logo, and registers ivPlayer as a child
 * click target. The one row whose data index equals selectedPosition shows a playing icon.
 */
package com.lorromex.aijiyuan._activity._live._tv;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;
import com.wrq.library.util.ImageLoader;

public class TVLiveAdapter extends BaseQuickAdapter<TvChannel, BaseViewHolder> {
    private int selectedPosition = -1;

    public TVLiveAdapter() {
        super(R.layout.item_tv);
    }

    @Override
    protected void convert(BaseViewHolder helper, TvChannel item) {
        helper.addOnClickListener(R.id.ivPlayer);
        ImageView iv = helper.getView(R.id.ivPlayer);
        helper.setText(R.id.tvName, item.getName());
        helper.setText(R.id.tvRemark, item.getRemark());
        ImageLoader.loadPhoto(item.getLogoUrl(), (ImageView) helper.getView(R.id.ivLogo));
        // Layout position includes header rows: with one header, the row at layout position 3 is
        // data index 2. A value of -1 matches no row.
        if (selectedPosition == helper.getLayoutPosition() - getHeaderLayoutCount()) {
            ImageLoader.loadResource(R.drawable.ic_playing, iv);
        } else
            ImageLoader.loadResource(R.drawable.ic_play, iv);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds every row, so the previously selected row drops its playing icon.
        notifyDataSetChanged();
    }
}
