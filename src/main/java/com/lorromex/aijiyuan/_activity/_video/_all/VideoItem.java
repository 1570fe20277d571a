/*
 * Plain Serializable record for one short video as the list endpoints deliver it: ids, author,
 * media paths and URLs, counters and state flags. Each accessor reads or writes its field
 * unchanged with no defaults, so an unset String stays null and an unset number stays 0.
 */
package com.lorromex.aijiyuan._activity._video._all;

import java.io.File;
import java.io.Serializable;

/**
 * Serializable lets a video go through Java serialization. The File held in videoCover is itself
 * Serializable, so it does not block that.
 */
public class VideoItem implements Serializable {

    private String createTime;

    private String imgUrl;

    private String nickName;

    private String videoPath;

    private int videoTime;

    private int collectionNum;

    private String videoUrl;

    private String headPath;

    /**
     * Kept as the raw int from the setter. This class neither checks nor maps any state values.
     */
    private int videoState;

    /**
     * isCollection and isComment stay raw ints behind plain getters. Unlike UserInfo.getIsBlack,
     * no boolean conversion happens here, so callers compare the numbers themselves.
     */
    private int isCollection;

    private int point;

    private String personId;

    private int isComment;

    private int commentNum;

    private int shareNum;

    private String videoDesc;

    /**
     * ShortVideoAdapter shows this count after the play mark, and shows praiseNum before the
     * praise suffix. Both are ints, so an unset count shows as 0.
     */
    private int playNum;

    private File videoCover;
    /**
     * ShortVideoPresenter.deleteVideo sends this value as its videoId request parameter.
     */
    private String videoId;

    private int praiseNum;

    /**
     * Bound to the title text of each grid cell, while imgUrl supplies the thumbnail that
     * ImageLoader loads.
     */
    private String videoTitle;

    public int getCollectionNum() {
        return collectionNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getHeadPath() {
        return headPath;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public int getIsComment() {
        return isComment;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPersonId() {
        return personId;
    }

    public int getPlayNum() {
        return playNum;
    }

    public int getPoint() {
        return point;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public int getShareNum() {
        return shareNum;
    }

    public File getVideoCover() {
        return videoCover;
    }

    public String getVideoDesc() {
        return videoDesc;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public int getVideoState() {
        return videoState;
    }

    public int getVideoTime() {
        return videoTime;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setCollectionNum(int collectionNum) {
        this.collectionNum = collectionNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public void setPlayNum(int playNum) {
        this.playNum = playNum;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public void setVideoCover(File videoCover) {
        this.videoCover = videoCover;
    }

    public void setVideoDesc(String videoDesc) {
        this.videoDesc = videoDesc;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setVideoState(int videoState) {
        this.videoState = videoState;
    }

    public void setVideoTime(int videoTime) {
        this.videoTime = videoTime;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
