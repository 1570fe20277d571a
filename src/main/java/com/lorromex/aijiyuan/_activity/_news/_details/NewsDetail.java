/*
 * Holds one article's detail data as a Serializable value object, including its comment list,
 * recommended items and share info, filled through setters. Most getters return stored values as
 * they are. getAdminPublish turns an int flag into a boolean, getCreateTime formats the time, and
 * getVideoUrl falls back to content.
 */
package com.lorromex.aijiyuan._activity._news._details;

import com.lorromex.aijiyuan._activity._news.NewsItem;
import com.wrq.library.util.DateUtils;

import java.io.Serializable;
import java.util.List;

public class NewsDetail implements Serializable {

  /**
   * The int flag fields hold whatever numbers they were given; only adminPublish is read as a
   * boolean, and only by comparison with 1.
   */
  private int adminPublish;
  private String articleId;
  private String articleTitle;
  private int commentNum;
  private String content;
  private String createTime;
  private String headPath;
  private int isAtt;
  private int isCollection;
  private int isComment;
  private int isLike;
  private int origin;
  private int praiseNum;
  private String publishId;
  private String publishName;
  private String qrcodeImg;
  private int readTime;
  private int state;
  private String summary;
  private int type;
  private int vType;
  private int viewsNum;
  /**
   * Serializing an instance also serializes share, commentList and recommend, so the objects they
   * hold must be serializable too.
   */
  private ShareInfo share;
  private List<Comment> commentList;
  private List<NewsItem> recommend;

  public boolean getAdminPublish() {
    // True only for the value 1; for example 0 or 2 both give false.
    return adminPublish == 1;
  }

  public String getArticleId() {
    return articleId;
  }

  public String getArticleTitle() {
    return articleTitle;
  }

  public List<Comment> getCommentList() {
    // Returns the stored list itself, not a copy, so callers that change it change this object's
    // list; the same holds for every list getter here.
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
    // Returns DateUtils.getTimeAgo applied to the stored raw time, not the value that
    // setCreateTime received.
    return DateUtils.getTimeAgo(createTime);
  }

  public int getForwardNum() {
    return forwardNum;
  }

  public String getHeadPath() {
    return headPath;
  }

  public String getHtmlContent() {
    return htmlContent;
  }

  public int getIsAtt() {
    return isAtt;
  }

  public int getIsCollection() {
    return isCollection;
  }

  public int getIsComment() {
    return isComment;
  }

  public int getIsLike() {
    return isLike;
  }

  public int getModuleId() {
    return moduleId;
  }

  public int getOrigin() {
    return origin;
  }

  public int getPraiseNum() {
    return praiseNum;
  }

  public String getPublishId() {
    return publishId;
  }

  public String getPublishName() {
    return publishName;
  }

  public String getQrcodeImg() {
    return qrcodeImg;
  }

  public int getReadTime() {
    return readTime;
  }

  public List<NewsItem> getRecommend() {
    return recommend;
  }

  public List<String> getResources() {
    return resources;
  }

  public ShareInfo getShare() {
    return share;
  }

  public int getState() {
    return state;
  }

  public String getSummary() {
    return summary;
  }

  public String getTextContent() {
    return textContent;
  }

  public int getType() {
    return type;
  }

  public String getTypeName() {
    return typeName;
  }

  public String getVideoUrl() {
    // Falls back to content only when videoUrl is null. For example, videoUrl null with content
    // "abc" gives "abc", while an empty videoUrl is returned as the empty string.
    return videoUrl == null ? content : videoUrl;
  }

  public int getViewsNum() {
    return viewsNum;
  }

  public int getvType() {
    return vType;
  }

  public void setAdminPublish(int adminPublish) {
    this.adminPublish = adminPublish;
  }

  public void setArticleId(String articleId) {
    this.articleId = articleId;
  }

  public void setArticleTitle(String articleTitle) {
    this.articleTitle = articleTitle;
  }

  public void setCommentList(List<Comment> commentList) {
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

  public void setForwardNum(int forwardNum) {
    this.forwardNum = forwardNum;
  }

  public void setHeadPath(String headPath) {
    this.headPath = headPath;
  }

  public void setHtmlContent(String htmlContent) {
    this.htmlContent = htmlContent;
  }

  public void setIsAtt(int isAtt) {
    this.isAtt = isAtt;
  }

  public void setIsCollection(int isCollection) {
    this.isCollection = isCollection;
  }

  public void setIsComment(int isComment) {
    this.isComment = isComment;
  }

  public void setIsLike(int isLike) {
    this.isLike = isLike;
  }

  public void setModuleId(int moduleId) {
    this.moduleId = moduleId;
  }

  public void setOrigin(int origin) {
    this.origin = origin;
  }

  public void setPraiseNum(int praiseNum) {
    this.praiseNum = praiseNum;
  }

  public void setPublishId(String publishId) {
    this.publishId = publishId;
  }

  public void setPublishName(String publishName) {
    this.publishName = publishName;
  }

  public void setQrcodeImg(String qrcodeImg) {
    this.qrcodeImg = qrcodeImg;
  }

  public void setReadTime(int readTime) {
    this.readTime = readTime;
  }

  public void setRecommend(List<NewsItem> recommend) {
    this.recommend = recommend;
  }

  public void setResources(List<String> resources) {
    this.resources = resources;
  }

  public void setShare(ShareInfo share) {
    this.share = share;
  }

  public void setState(int state) {
    this.state = state;
  }

  public void setSummary(String summary) {
    this.summary = summary;
  }

  public void setTextContent(String textContent) {
    this.textContent = textContent;
  }

  public void setType(int type) {
    this.type = type;
  }

  public void setTypeName(String typeName) {
    this.typeName = typeName;
  }

  public void setVideoUrl(String videoUrl) {
    this.videoUrl = videoUrl;
  }

  public void setViewsNum(int viewsNum) {
    this.viewsNum = viewsNum;
  }

  public void setvType(int vType) {
    this.vType = vType;
  }


  /**
   * These fields are declared after the accessors but behave like the others: they start as 0 or
   * null until their setters run.
   */
  private int forwardNum;
  private int moduleId;
  private String htmlContent;
  private String typeName;
  private String textContent;
  private String videoUrl;
  private List<String> covers;

  private List<String> resources;

}
