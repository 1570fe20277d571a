/*
 * Holds one comment's data as a Serializable value object that is filled through its setters. Each
 * getter returns the stored value unchanged, except getCreateTime, which formats the stored time
 * anew on every call.
 */
package com.lorromex.aijiyuan._activity._news._details;

import com.wrq.library.util.DateUtils;

import java.io.Serializable;

/**
 * 评论
 */

public class Comment implements Serializable {

  private String commentId;
  private String headPath;
  private String userName;
  private String createTime;
  private String content;
  /**
   * praiseNum, count, replyNum and isLike are plain ints, so any that are never set read as 0.
   */
  private int praiseNum;
  private int count;
  private int replyNum;
  private int isLike;
  /**
   * personId starts as an empty string rather than null, so getPersonId returns "" until
   * setPersonId replaces it; the other reference fields start as null.
   */
  private String personId = "";
  private String nickName;
  private String field;



  public String getCommentId() {
    return commentId;
  }

  public String getContent() {
    return content;
  }

  public int getCount() {
    return count;
  }

  public String getCreateTime() {
    // Returns the relative-time text that DateUtils.getTimeAgo derives from createTime, not the
    // raw string setCreateTime stored, so a value read here cannot be passed back to the setter
    // unchanged.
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

  public String getUserName() {
    return userName;
  }

  public void setCommentId(String commentId) {
    this.commentId = commentId;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public void setCount(int count) {
    this.count = count;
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

  public void setUserName(String userName) {
    this.userName = userName;
  }

}
