/*
 * Holds one loaded page for the visual screen. It has a list of live items, shown in the header,
 * and a list of playback items, shown in the paged main list. Each LiveItem is a serializable
 * record with getters and setters. It also has a derived play status, worked out from its begin
 * and end times against the device clock.
 */
package com.lorromex.aijiyuan._fragment._visual;

import android.text.TextUtils;

import com.wrq.library.util.DateUtils;

import java.io.Serializable;
import java.util.List;

public class VisualData implements Serializable {

    /**
     * Read only on the first page to build the header. VisualFragment calls size() on it, so it
     * must be non-null whenever page 1 loads.
     */
    private List<LiveItem> liveList;

    private List<LiveItem> playBackList;

    public static class LiveItem implements Serializable{
        private String beginTime;
        private String endTime;
        private int liveFlag;
        private String liveId;
        private String liveName;
        private String livePerson;
        private String logoUrl;
        private int playNum;
        private String remark;

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getLiveFlag() {
            return liveFlag;
        }

        public String getLiveId() {
            return liveId;
        }

        public String getLiveName() {
            return liveName;
        }

        public String getLivePerson() {
            return livePerson;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public int getPlayNum() {
            return playNum;
        }

        /**
         * 播放状态 未开始1 已结束2 播放中3
         */
        public int getPlayStatus() {
            // The begin time is checked first, so an item whose begin is still ahead reports 1
            // even if its end has passed. Example in milliseconds, with now = 1000: begin 900 and
            // end 950 give 2, and begin 900 and end 1100 give 3. Empty begin and end give 3. The
            // value is recomputed from the clock on every call, so one item can change status
            // between binding and a tap.
            if(!TextUtils.isEmpty(beginTime) && System.currentTimeMillis() < DateUtils.parseTime(beginTime)){
                return 1;
            }
            if(!TextUtils.isEmpty(endTime) && System.currentTimeMillis() > DateUtils.parseTime(endTime)){
                return 2;
            }
            return 3;
        }

        public String getRemark() {
            return remark;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setLiveFlag(int liveFlag) {
            this.liveFlag = liveFlag;
        }

        public void setLiveId(String liveId) {
            this.liveId = liveId;
        }

        public void setLiveName(String liveName) {
            this.liveName = liveName;
        }

        public void setLivePerson(String livePerson) {
            this.livePerson = livePerson;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public void setPlayNum(int playNum) {
            this.playNum = playNum;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    public List<LiveItem> getLiveList() {
        return liveList;
    }

    public List<LiveItem> getPlayBackList() {
        return playBackList;
    }

    public void setLiveList(List<LiveItem> liveList) {
        this.liveList = liveList;
    }

    public void setPlayBackList(List<LiveItem> playBackList) {
        this.playBackList = playBackList;
    }
}
