/*
 * Data bean for one department question post, filled from the post list requests and read by the
 * list adapter and the fragment. Most accessors return their fields unchanged; getPushTime instead
 * converts the stored time through DateUtils.getTimeAgo, so the value read back differs from the
 * one set.
 */
package com.lorromex.aijiyuan._activity._politics._department;

import com.wrq.library.util.DateUtils;

import java.io.Serializable;
import java.util.List;

public class PoliticsDepartPost implements Serializable{

    /**
     * 问题详情id
     */
    private String proliticsId;
    private String field;
    /**
     * 标题
     */
    private String title;
    /**
     * 评论内容
     */
    private String comment;
    /**
     * Praise and unlike totals; after a like request succeeds the fragment moves them by one
     * locally instead of reloading.
     */
    private int pariseNum;
    private int stampNum;


    private int reviewNum;
    private int viewNum;
    /**
     * Flags where 0 means not chosen and any other value means chosen; the fragment toggles them
     * between 0 and 1.
     */
    private int isLike;
    private int isUnlike;
    private String pushTime;
    /**
     * Image paths handed straight to PhotoAdapter for the row's picture grid.
     */
    private List<String> img;
    private String headPath;
    private int process;
    /**
     * 回复内容
     */
    private String replayContent;


    public String getComment() {
        return comment;
    }

    public String getField() {
        return field;
    }

    public String getHeadPath() {
        return headPath;
    }

    public List<String> getImg() {
        return img;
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

    public int getProcess() {
        return process;
    }

    /**
     * Identifies the post both when opening its detail screen and in like and unlike requests.
     */
    public String getProliticsId() {
        return proliticsId;
    }

    /**
     * Returns the DateUtils.getTimeAgo form of the stored time, not the raw string given to
     * setPushTime.
     */
    public String getPushTime() {
        return DateUtils.getTimeAgo(pushTime);
    }

    public String getReplayContent() {
        return replayContent;
    }

    public int getReviewNum() {
        return reviewNum;
    }

    public int getStampNum() {
        return stampNum;
    }

    public String getTitle() {
        return title;
    }

    public int getViewNum() {
        return viewNum;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setField(String field) {
        this.field = field;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public void setImg(List<String> img) {
        this.img = img;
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

    public void setProcess(int process) {
        this.process = process;
    }

    public void setProliticsId(String proliticsId) {
        this.proliticsId = proliticsId;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public void setReplayContent(String replayContent) {
        this.replayContent = replayContent;
    }

    public void setReviewNum(int reviewNum) {
        this.reviewNum = reviewNum;
    }

    public void setStampNum(int stampNum) {
        this.stampNum = stampNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }

}
