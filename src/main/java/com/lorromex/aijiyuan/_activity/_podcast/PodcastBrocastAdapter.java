/*
 * Horizontal carousel of broadcast logos that seems endless. getItemCount reports
 * Integer.MAX_VALUE, and getItem and getItemViewType fold every position back onto the data modulo
 * its size. The selected position is drawn at 1.3x scale.
 */
package com.lorromex.aijiyuan._activity._podcast;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;
import com.wrq.library.util.ImageLoader;

public class PodcastBrocastAdapter extends BaseQuickAdapter<PodcastInfo.PodcastBroadcast, BaseViewHolder> {
    /**
     * Holds a raw adapter position (before folding), or -1 when nothing is selected.
     */
    private int selectedPosition = -1;

    public PodcastBrocastAdapter() {
        super(R.layout.adapter_podcast_broadcast);
    }

    @Override
    protected void convert(BaseViewHolder helper, PodcastInfo.PodcastBroadcast item) {
        ImageView imageView = helper.getView(R.id.ivImage);
        ImageLoader.loadPhoto(item.getLogoUrl(), imageView);
        // Comparing layout positions scales only the tapped copy, not every repeat of the same
        // broadcast.
        if (helper.getLayoutPosition() == selectedPosition) {
            helper.getView(R.id.ivImage).setScaleX(1.3f);
            helper.getView(R.id.ivImage).setScaleY(1.3f);
        } else {
            helper.getView(R.id.ivImage).setScaleX(1);
            helper.getView(R.id.ivImage).setScaleY(1);
        }
        // Logo taps reach the OnItemChildClickListener rather than the item click listener.
        helper.addOnClickListener(R.id.ivImage);
    }

    // Endless carousel: positions wrap around the real data
    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public PodcastInfo.PodcastBroadcast getItem(int position) {
        // With 3 broadcasts, position 7 maps to 7 % 3 = 1. The data must not be empty, or the
        // modulo divides by zero.
        return super.getItem(position % getData().size());
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Rebinds every visible row so the old selection returns to normal scale.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position % getData().size());
    }
}
