/*
 * Holds one gallery entry as returned by the list requests, and it is Serializable. The adapter
 * reads its item type, covers, photo count, title, nickname and relative time. The fragment reads
 * its id for deletion and writes back the collection flag. Null lists are replaced with empty ones
 * on read, not on write.
 */
package com.lorromex.aijiyuan._activity._atlas._type;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.wrq.library.util.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AtlasItem implements Serializable, MultiItemEntity {
  public static final int TYPE_PHOTO = 1;
  public static final int TYPE_GRID = 2;
  // collectionNum 收藏数
  private int collectionNum;
  // commentNum 评论数
  private int commentNum;
  // cover 首图
  private List<String> cover;
  /**
   * Holds the raw value passed to setCreateTime; only the getter converts it.
   */
  private String createTime;
  // isCollection 是否收藏
  private int isCollection;
  // nickName 用户昵称
  private String nickName;
  // personId 用户id
  private String personId;
  // photo 图片集合
  private List<AtlasPhoto> photo;
  // photoId 图集id
  private String photoId;
  // photoNum 图片总数
  private int photoNum;
  private int state;
  // title 图集标题
  private String title;

  public int getCollectionNum() {
    return collectionNum;
  }

  public int getCommentNum() {
    return commentNum;
  }

  /**
   * Returns a new empty list when cover is null, so callers can call size() or iterate without a
   * null check; anything added to that returned list is not kept.
   */
  public List<String> getCover() {
    return cover == null ? new ArrayList<>() : cover;
  }

  /**
   * Returns DateUtils.getTimeAgo applied to the stored string rather than the string itself, so
   * the getter does not return what the setter stored.
   */
  public String getCreateTime() {
    return DateUtils.getTimeAgo(createTime);
  }

  public int getIsCollection() {
    return isCollection;
  }

  @Override
  public int getItemType() {
    // A null cover or exactly one cover gives TYPE_PHOTO, while an empty list or two or more
    // covers give TYPE_GRID; for example, size 1 gives photo, size 0 gives grid and size 4 gives
    // grid.
    return cover == null || cover.size() == 1 ? TYPE_PHOTO : TYPE_GRID;
  }

  public String getNickName() {
    return nickName;
  }

  public String getPersonId() {
    return personId;
  }

  /**
   * Replaces null the same way getCover does; the adapter relies on this when it counts photos.
   */
  public List<AtlasPhoto> getPhoto() {
    return photo == null ? new ArrayList<>() : photo;
  }

  public String getPhotoId() {
    return photoId;
  }

  public int getPhotoNum() {
    return photoNum;
  }

  public int getState() {
    return state;
  }

  public String getTitle() {
    return title;
  }

  public void setCollectionNum(int collectionNum) {
    this.collectionNum = collectionNum;
  }

  public void setCommentNum(int commentNum) {
    this.commentNum = commentNum;
  }

  public void setCover(List<String> cover) {
    this.cover = cover;
  }

  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }

  public void setIsCollection(int isCollection) {
    this.isCollection = isCollection;
  }

  public void setNickName(String nickName) {
    this.nickName = nickName;
  }

  public void setPersonId(String personId) {
    this.personId = personId;
  }

  public void setPhoto(List<AtlasPhoto> photo) {
    this.photo = photo;
  }

  public void setPhotoId(String photoId) {
    this.photoId = photoId;
  }

  public void setPhotoNum(int photoNum) {
    this.photoNum = photoNum;
  }

  public void setState(int state) {
    this.state = state;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  /**
   * One image of a gallery with its file address, remark and title; the adapter uses only the
   * count of these.
   */
  public static class AtlasPhoto implements Serializable {

    private String fileUrl;
    private String remark;
    private String title;

    public String getFileUrl() {
      return fileUrl;
    }

    public String getRemark() {
      return remark;
    }

    public String getTitle() {
      return title;
    }

    public void setFileUrl(String fileUrl) {
      this.fileUrl = fileUrl;
    }

    public void setRemark(String remark) {
      this.remark = remark;
    }

    public void setTitle(String title) {
      this.title = title;
    }
  }
}
