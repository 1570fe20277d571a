/*
 * Holds one row of the TV list as filled from the list or search response. The adapter reads it
 * for display. After a successful action the fragment changes pariseNum, stampNum, isLike and
 * isUnlike in place, so the row shows the new state without a reload.
 */
package com.lorromex.aijiyuan._activity._politics._tv;

import com.wrq.library.util.DateUtils;

import java.io.Serializable;

public class PoliticsTvItem implements Serializable {

    private String coverUrl;
    private String createTime;
    private String headPath;
    private String field;
    private int pariseNum;
    private int stampNum;
    private String title;
    private String tvId;
    private String videoUrl;

    /**
     * isLike and isUnlike are int flags: the adapter treats 0 as not chosen and any other value as
     * chosen, while the fragment only writes 0 or 1.
     */
    private int isLike;
    private int isUnlike;

    public String getCoverUrl() {
        return coverUrl;
    }

    /**
     * Returns the stored time passed through DateUtils.getTimeAgo, not the raw string, so this
     * does not give back what setCreateTime stored.
     */
    public String getCreateTime() {
        return DateUtils.getTimeAgo(createTime);
    }

    public String getField() {
        return field;
    }

    public String getHeadPath() {
        return headPath;
    }

    public int getIsLike() {
        return isLike;
    }

    public int getIsUnlike() {
        return isUnlike;
    }

    public int getPariseNum() {
        return pariseNum;
    }

    public int getStampNum() {
        return stampNum;
    }

    public String getTitle() {
        return title;
    }

    public String getTvId() {
        return tvId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setField(String field) {
        this.field = field;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public void setIsUnlike(int isUnlike) {
        this.isUnlike = isUnlike;
    }

    public void setPariseNum(int pariseNum) {
        this.pariseNum = pariseNum;
    }

    public void setStampNum(int stampNum) {
        this.stampNum = stampNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTvId(String tvId) {
        this.tvId = tvId;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
