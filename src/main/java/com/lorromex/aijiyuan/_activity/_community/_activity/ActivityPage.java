/*
 * Wraps one page of activities plus an optional banner list from the response. getBanner never
 * returns null, so callers can check its size directly, while getActivityBeans returns the list
 * just as it was stored.
 */
package com.lorromex.aijiyuan._activity._community._activity;

import com.wrq.library.net.bean.AttentionResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActivityPage extends AttentionResult implements Serializable {

    private List<ActivityItem> list;
    private List<ActivityItem> banner;

    public List<ActivityItem> getActivityBeans() {
        return list;
    }

    public List<ActivityItem> getBanner() {
        if (banner == null) {
            return new ArrayList<>();
        }
        return banner;
    }

    public void setActivityBeans(List<ActivityItem> list) {
        this.list = list;
    }

    public void setBanner(List<ActivityItem> banner) {
        this.banner = banner;
    }
}
