/*
 * Serializable detail record for one live scene: its title, remark and share link, the main seat
 * and the other seats as LiveInfo, and the live process messages.
 */
package com.lorromex.aijiyuan._activity._live._scene._details;

import com.lorromex.aijiyuan._activity._live._scene._details._scenelive.LiveMessage;

import java.io.Serializable;
import java.util.List;

public class SceneDetails implements Serializable {
    /**
     * jumpUrl goes through UrlUtils.buildUrl to form the shared web link, and remark becomes the
     * share description.
     */
    private String jumpUrl;
    /**
     * mainSeat supplies the first video played, its liveId keys the live and chat tabs, and its
     * seat name titles both the player and the share.
     */
    private LiveInfo mainSeat;
    private List<LiveMessage> processList;
    private String remark;
    /**
     * seatList must not be null, because SceneDetailsActivity calls size() on it and builds the
     * tabs only when it is non-empty.
     */
    private List<LiveInfo> seatList;
    private String title;

    public String getJumpUrl() {
        return jumpUrl;
    }

    public LiveInfo getMainSeat() {
        return mainSeat;
    }

    public List<LiveMessage> getProcessList() {
        return processList;
    }

    public String getRemark() {
        return remark;
    }

    public List<LiveInfo> getSeatList() {
        return seatList;
    }

    public String getTitle() {
        return title;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setMainSeat(LiveInfo mainSeat) {
        this.mainSeat = mainSeat;
    }

    public void setProcessList(List<LiveMessage> processList) {
        this.processList = processList;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSeatList(List<LiveInfo> seatList) {
        this.seatList = seatList;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
