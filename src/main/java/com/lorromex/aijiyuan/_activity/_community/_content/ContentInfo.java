/*
 * Holds one community post as received from the server, plus its nested video data, as a
 * Serializable bean. Most getters return the stored value, but a few reshape it: the creation time
 * is formatted on read, the image list is never null, and three 0/1 flags come back as booleans.
 * Every setter stores the raw value unchanged. A get followed by a set of the same field can
 * therefore change the value, as with createTime or the flags, which go in as ints and come out as
 * booleans.
 */
package com.lorromex.aijiyuan._activity._community._content;

import com.wrq.library.util.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// 内容详情数据
public class ContentInfo implements Serializable {
    //地址信息
    private String address;
    //收藏数量
    private int collectionNum;
    //评论列表
    private List<?> commentList;
    //评论数量
    private int commentNum;
    //内容
    private String content;
    //发布时间
    private String createTime;
    //头像路径
    private String headPath;
    //附件集合
    private List<String> imgs;
    //资讯id
    private String infoId;
    //是否收藏
    private int isCollection;
    //是否精华，1是
    private int isGood;
    //是否置顶，1是
    private int isTop;
    //是否可用，1是
    private int isUse;
    //纬度
    private String latitude;
    //经度
    private String longitude;
    //昵称
    private String nickName;
    //id
    private String relationId;
    //积分
    private int score;
    //状态
    private int state;
    //用户名
    private String userName;
    //视频详情
    private VideoInfo videoObj;
    //视频时长
    private int videoTime;
    //内容类型
    private int vType;

    public String getAddress() {
        return address;
    }

    public int getCollectionNum() {
        return collectionNum;
    }

    /**
     * The element type is left open, so callers must cast each element themselves.
     */
    public List<?> getCommentList() {
        return commentList;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns a relative time built by DateUtils.getTimeAgo from the stored string, not the raw
     * value given to setCreateTime. What it gives for null or unparsable input depends on
     * DateUtils.
     */
    public String getCreateTime() {
        return DateUtils.getTimeAgo(createTime);
    }

    public String getHeadPath() {
        return headPath;
    }

    /**
     * A null list yields a fresh empty ArrayList on every call, so items added to that result are
     * not kept. Once setImgs has stored a list, that stored list itself is returned and changes to
     * it stick.
     */
    public List<String> getImgs() {
        return imgs == null ? new ArrayList<>() : imgs;
    }

    public String getInfoId() {
        return infoId;
    }

    /**
     * Unlike the three flags below, this stays a raw int, so callers compare it themselves.
     */
    public int getIsCollection() {
        return isCollection;
    }

    /**
     * Only exactly 1 counts as true; 0, 2 or any other value reads as false.
     */
    public boolean getIsGood() {
        return isGood == 1;
    }

    public boolean getIsTop() {
        return isTop == 1;
    }

    /**
     * Same rule as getIsGood: setIsUse(1) reads back true, and anything else reads back false.
     */
    public boolean getIsUse() {
        return isUse == 1;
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

    public int getScore() {
        return score;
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

    public int getvType() {
        return vType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCollectionNum(int collectionNum) {
        this.collectionNum = collectionNum;
    }

    public void setCommentList(List<?> commentList) {
        this.commentList = commentList;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Takes the raw server time string; the formatted form only appears through getCreateTime.
     */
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

    /**
     * Accepts an int even though getIsGood returns a boolean, so copying a flag between objects
     * means mapping true to 1 by hand.
     */
    public void setIsGood(int isGood) {
        this.isGood = isGood;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public void setIsUse(int isUse) {
        this.isUse = isUse;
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

    public void setScore(int score) {
        this.score = score;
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

    public void setvType(int vType) {
        this.vType = vType;
    }

    //视频数据
    public static class VideoInfo implements Serializable {
        /**
         * Serializable like the outer class, so a ContentInfo holding a videoObj serializes
         * together with it. Its videoTime is kept apart from the outer videoTime, and neither
         * setter updates the other.
         */
        private String imgUrl;
        private int videoTime;
        private String videoUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public int getVideoTime() {
            return videoTime;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setVideoTime(int videoTime) {
            this.videoTime = videoTime;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }
}
