/*
 * Holds the state of one page in the publish pager. Type 1 is the header and carries the title,
 * the chosen tag position and ID, and the shared photo list. Type 2 is one photo and carries its
 * path and description. The type is fixed at construction and read by the adapter to pick a
 * layout.
 */
package com.lorromex.aijiyuan._activity._atlas._publish;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.List;

/**
 * Adapter items for the atlas publish page (header + image list).
 */
public class PublishItem implements Serializable, MultiItemEntity{
    /**
     * Fixed at construction; there is no setter.
     */
    private int type; //1表示正文标题信息 2表示一张图片

    @Override
    public int getItemType() {
        return type;
    }

    public PublishItem(int type){
        this.type = type;
    }

    public List<LocalMedia> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<LocalMedia> photoList) {
        this.photoList = photoList;
    }

    private List<LocalMedia> photoList;//photo list

    /**
     * Position 0 matches the first tag, whose ID the activity sets by default.
     */
    private int tagPosition = 0;

    private int tagID;

    /**
     * Empty by default so title checks can call isEmpty without a null test.
     */
    private String title = "";

    private String photoPath = "";//photo path

    private String photoDes = "";//photo description

    public int getTagID() {
        return tagID;
    }

    public void setTagID(int tagID) {
        this.tagID = tagID;
    }

    public String getTitle() {
        return title;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public String getPhotoDes() {
        return photoDes;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void setPhotoDes(String photoDes) {
        // Null becomes empty, so a description looked up for an unseen path reads as an empty
        // string.
        this.photoDes = photoDes == null ? "" : photoDes;
    }

    public int getTagPosition() {
        return tagPosition;
    }

    public void setTagPosition(int tagPosition) {
        this.tagPosition = tagPosition;
    }
}
