/*
 * Binds live messages into one of three row layouts chosen by each item's view type. Every row
 * gets name, content and time, type 2 adds a cover image and type 3 adds a video player. A video
 * row is set up with the item's URL and uses its cover as the poster. When the row's layout
 * position equals playingPosition, playVideo releases every other Jzvd player and starts this one,
 * so one video plays at a time.
 */
package com.lorromex.aijiyuan._activity._live._scene._details._scenelive;

import android.widget.ImageView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._witget.NoClickJzvdStd;
import com.wrq.library.log.Logger;
import com.wrq.library.util.ImageLoader;

import java.util.List;

public class SceneLiveAdapter extends BaseMultiItemQuickAdapter<LiveMessage, BaseViewHolder> {
    private int playingPosition;

    public SceneLiveAdapter(List<LiveMessage> data) {
        super(data);
        // item types: 1 = text, 2 = image, 3 = video
        addItemType(1, R.layout.item_scene_msg);
        addItemType(2, R.layout.item_scene_imgmsg);
        addItemType(3, R.layout.item_scene_audiomsg);

    }

    /**
     * The switch reads the type registered in the constructor; any other type value falls through
     * with nothing bound.
     */
    @Override
    protected void convert(BaseViewHolder helper, LiveMessage item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tvName, item.getName());
                helper.setText(R.id.tvContent, item.getContent());
                helper.setText(R.id.tvTime, item.getCreateTime());
                break;
            case 2:
                helper.setText(R.id.tvName, item.getName());
                ImageView iv = helper.getView(R.id.ivCover);
                ImageLoader.loadPhoto(item.getCover(), iv);
                helper.setText(R.id.tvTime, item.getCreateTime());
                helper.setText(R.id.tvContent, item.getContent());
                break;
            case 3:
                helper.setText(R.id.tvName, item.getName());
                helper.setText(R.id.tvContent, item.getContent());
                helper.setText(R.id.tvTime, item.getCreateTime());
                Logger.log(item.getVideo());
                NoClickJzvdStd player = helper.getView(R.id.videoPlayer);
                player.setUp(item.getVideo(), "", 0);
                // This is a static call, so the display type applies to every Jzvd player, not
                // only this row's.
                Jzvd.setVideoImageDisplayType(0);
                ImageLoader.loadPhoto(item.getCover(), player.posterImageView);
                // Set after setUp, because setUp gives the player the data source that this flag
                // lives on.
                player.jzDataSource.looping = false;
                // Layout position counts header rows, so playingPosition is compared on that scale
                // rather than as a data index.
                if (playingPosition == helper.getLayoutPosition())
                    playVideo(player);
                break;
        }
    }

    private void playVideo(JzvdStd player) {
        Jzvd.releaseAllVideos();
        player.startVideo();
    }
}
