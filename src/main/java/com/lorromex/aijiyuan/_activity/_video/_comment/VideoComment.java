/*
 * Holds one video comment as a Serializable bean with plain getters and setters. The exception is
 * getCreateTime, which turns the stored time into relative text through DateUtils.getTimeAgo. So a
 * value given to setCreateTime does not come back unchanged from the getter. VideoCommentAdapter
 * shows count as the reply number and praiseNum as the like count.
 */
package com.lorromex.aijiyuan._activity._video._comment;

import com.wrq.library.util.DateUtils;

import java.io.Serializable;

public class VideoComment implements Serializable {
    private String comment;
    private String commentId;
    /**
     * Shown in the list as the number of replies to this comment.
     */
    private int count;
    private String createTime;
    private String headPath;
    private String nickName;
    private String personId;
    private int praiseNum;
    private String videoId;

    public String getComment() {
        return comment;
    }

    public String getCommentId() {
        return commentId;
    }

    public int getCount() {
        return count;
    }

    /**
     * Returns formatted relative text, not the raw value, so callers needing the original
     * timestamp cannot get it here.
     */
    public String getCreateTime() {
        return DateUtils.getTimeAgo(createTime);
    }

    public String getHeadPath() {
        return headPath;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPersonId() {
        return personId;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
