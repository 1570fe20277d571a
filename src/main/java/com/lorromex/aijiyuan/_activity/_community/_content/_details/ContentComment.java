/*
 * Holds one comment in the post's comment list: its author, text, time, like count and reply
 * count. The presenter receives lists of it from the comments request and from the detail
 * response, and ContentCommentAdapter reads it only through the getters.
 */
package com.lorromex.aijiyuan._activity._community._content._details;

import com.wrq.library.util.DateUtils;

import java.io.Serializable;

public class ContentComment implements Serializable {
    private String commentId;
    private String content;
    private String createTime;
    private String headPath;
    private int isLike;
    private String nickName;
    private String personId;
    private int praiseNum;
    /**
     * replyNum decides the reply label in the adapter: zero shows "0回复" with no background,
     * anything else gets the gray shape.
     */
    private int replyNum;

    public String getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    /**
     * Unlike the other getters this does not return the stored field: it turns the raw createTime
     * into a relative "time ago" string, so setCreateTime followed by getCreateTime does not give
     * back the same value.
     */
    public String getCreateTime() {
        return DateUtils.getTimeAgo(createTime);
    }

    public String getHeadPath() {
        return headPath;
    }

    public int getIsLike() {
        return isLike;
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

    public int getReplyNum() {
        return replyNum;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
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

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }
}
