/*
 * Binds one radio channel row from a PodcastBroadcast: logo, name, frequency and listener count.
 * The play icon is registered as a child click.
 */
package com.lorromex.aijiyuan._activity._live._broadcast;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._podcast.PodcastInfo;
import com.wrq.library.util.ImageLoader;

/**
 * Radio channel rows: logo, name, frequency, listeners and a play icon.
 */
public class BroadcastAdapter extends BaseQuickAdapter<PodcastInfo.PodcastBroadcast, BaseViewHolder> {

    public BroadcastAdapter() {
        super(R.layout.item_broadcast);
    }

    @Override
    protected void convert(BaseViewHolder helper, PodcastInfo.PodcastBroadcast item) {
        // Registering ivPlayer is what routes a tap on the play icon to onItemChildClick instead
        // of the row click.
        helper.addOnClickListener(R.id.ivPlayer);
        helper.setText(R.id.tvName, item.getName());
        helper.setText(R.id.tvChannel, item.getChannel());
        // The listener number is shown as text, for example 120 becomes "120人收听".
        helper.setText(R.id.tvListen, item.getListenNum() + "人收听");
        ImageLoader.loadPhoto(item.getLogoUrl(), (ImageView) helper.getView(R.id.ivLogo));
    }
}
