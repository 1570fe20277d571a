/*
 * Serializable holder for one page of zone news: the zone's own NewsItem, used for the header and
 * sharing, plus that page's FuseNewsEntity list; both fields stay null until set.
 */
package com.lorromex.aijiyuan._activity._news._area;

import com.lorromex.aijiyuan._activity._news.NewsItem;
import com.lorromex.aijiyuan._activity._news._fuse.FuseNewsEntity;

import java.io.Serializable;
import java.util.List;

public class AreaPageData implements Serializable {

    private NewsItem zone;

    private List<FuseNewsEntity> list;

    public List<FuseNewsEntity> getList() {
        return list;
    }

    public NewsItem getZone() {
        return zone;
    }

    public void setList(List<FuseNewsEntity> list) {
        this.list = list;
    }

    public void setZone(NewsItem zone) {
        this.zone = zone;
    }
}
