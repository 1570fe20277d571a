/*
 * Holds the detail response for one TV item: video and cover, title and author fields, counters,
 * the barrage entries for the player and the recommended posts listed under it. The activity reads
 * it in showDetail.
 */
package com.lorromex.aijiyuan._activity._politics._tv._detail;

import com.lorromex.aijiyuan._activity._politics._department.PoliticsDepartPost;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PoliticsTvDetail implements Serializable {

    private List<BarrageItem> barrage;
    private String coverUrl;
    private String createTime;
    private String field;
    private String headPath;
    private String objectId;
    private int pariseNum;
    private List<PoliticsDepartPost> recommend;
    private int stampNum;
    private String title;
    private String tvId;
    private String videoUrl;

    /**
     * Returns a new empty list when no barrage was received, so the player always gets a list.
     * That list is not stored, so adding to it does not change this object.
     */
    public List<BarrageItem> getBarrage() {
        return barrage == null ? new ArrayList<>() : barrage;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    /**
     * Unlike PoliticsTvItem, this returns the raw time string without formatting.
     */
    public String getCreateTime() {
        return createTime;
    }

    public String getField() {
        return field;
    }

    public String getHeadPath() {
        return headPath;
    }

    public String getObjectId() {
        return objectId;
    }

    public int getPariseNum() {
        return pariseNum;
    }

    /**
     * May return null when the response had no recommendations, since there is no empty-list
     * fallback here as there is for barrage.
     */
    public List<PoliticsDepartPost> getRecommend() {
        return recommend;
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

    public void setBarrage(List<BarrageItem> barrage) {
        this.barrage = barrage;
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

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setPariseNum(int pariseNum) {
        this.pariseNum = pariseNum;
    }

    public void setRecommend(List<PoliticsDepartPost> recommend) {
        this.recommend = recommend;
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
