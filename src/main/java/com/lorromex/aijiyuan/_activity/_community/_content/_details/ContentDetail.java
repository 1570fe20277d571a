/*
 * Holds the full data of one community post as ContentDetailsPresenter.getDetails receives it.
 * ContentDetailsActivity keeps the one instance it gets and reads it in several places:
 * createHeaderView fills the header from the author, text, images and video; onDetailLoaded takes
 * the comment count, the first comments and the collection flag; the share button uses the state,
 * infoId and content.
 */
package com.lorromex.aijiyuan._activity._community._content._details;

import com.lorromex.aijiyuan._activity._community._content.ContentInfo.VideoInfo;

import java.io.Serializable;
import java.util.List;

public class ContentDetail implements Serializable {
    private String address;
    private int collectionNum;
    /**
     * This list goes straight into the comment adapter through setNewData, so it is the first page
     * the screen shows before any paging request.
     */
    private List<ContentComment> commentList;
    /**
     * Shown in the comment badge: 0 hides the badge, and any other value is shown as digits that
     * onCommentSuccess later increments.
     */
    private int commentNum;
    private String content;
    private List<String> covers;
    /**
     * Kept and shown in the header as it arrives; unlike ContentComment.getCreateTime, nothing
     * turns it into a relative time.
     */
    private String createTime;
    private String headPath;
    /**
     * Handed to PhotoAdapter, which lays these image addresses out in the header's image grid.
     */
    private List<String> imgs;
    /**
     * Put into the share link "/api/page/shareInfo?infoId=...".
     */
    private String infoId;
    /**
     * A value of 1 marks the post as collected and sets the collect icon checked; every other
     * value leaves it unchecked.
     */
    private int isCollection;
    private String latitude;
    private String longitude;
    private String nickName;
    private String relationId;
    /**
     * Only state 2 allows sharing; for any other value the share button shows "审核未通过，暂不可操作！" and
     * stops.
     */
    private int state;
    /**
     * When it is non-empty the header shows it as "@" plus the name; when it is empty or null that
     * view keeps its default visibility from the layout.
     */
    private String userName;
    /**
     * The header shows the video block only when this is non-null and its image URL is non-empty;
     * the image becomes the poster and the video URL is passed to the player.
     */
    private VideoInfo videoObj;
    private int videoTime;

    public String getAddress() {
        return address;
    }

    public int getCollectionNum() {
        return collectionNum;
    }

    public List<ContentComment> getCommentList() {
        return commentList;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public String getContent() {
        return content;
    }

    public List<String> getCovers() {
        return covers;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getHeadPath() {
        return headPath;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public String getInfoId() {
        return infoId;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRelationId() {
        return relationId;
    }

    public int getState() {
        return state;
    }

    public String getUserName() {
        return userName;
    }

    public VideoInfo getVideoObj() {
        return videoObj;
    }

    public int getVideoTime() {
        return videoTime;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCollectionNum(int collectionNum) {
        this.collectionNum = collectionNum;
    }

    public void setCommentList(List<ContentComment> commentList) {
        this.commentList = commentList;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCovers(List<String> covers) {
        this.covers = covers;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVideoObj(VideoInfo videoObj) {
        this.videoObj = videoObj;
    }

    public void setVideoTime(int videoTime) {
        this.videoTime = videoTime;
    }
}
