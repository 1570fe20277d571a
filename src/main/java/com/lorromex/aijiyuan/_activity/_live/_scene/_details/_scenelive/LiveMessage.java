/*
 * One message in a live scene's feed, Serializable so it can be passed between screens.
 * getItemType returns the raw type, and a multi-item list adapter uses it to pick the row layout
 * (1 text, 2 image, 3 video).
 */
package com.lorromex.aijiyuan._activity._live._scene._details._scenelive;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * One message of a live scene's feed; its type picks the row: 1 text, 2 image, 3 video.
 */
public class LiveMessage implements MultiItemEntity, Serializable {

    private int type;
    private String name;
    private String content;
    private String createTime;
    private String cover;
    private String video;

    @Override
    public int getItemType() {
        // The server's type value is used directly as the view type, so a multi-item adapter needs
        // a layout for every value it may send.
        return type;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCover() {
        return cover;
    }

    public String getVideo() {
        return video;
    }
}
