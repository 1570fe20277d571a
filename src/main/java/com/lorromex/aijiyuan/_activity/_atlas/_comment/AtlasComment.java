package com.lorromex.aijiyuan._activity._atlas._comment;

import com.wrq.library.util.DateUtils;

import java.io.Serializable;

/**
 * One comment on an atlas, or one reply to such a comment. Serializable, so it can go into the
 * Intent extras of the reply screen.
 */
public class AtlasComment implements Serializable {
    private String componentId;
    private String content;
    private int count;
    private String createTime;
    private String headPath;
    private String nickName;
    private String personId;
    private String photoId;

    public String getComponentId() {
        return componentId;
    }

    public String getContent() {
        return content;
    }

    /**
     * The number of replies.
     */
    public int getCount() {
        return count;
    }

    /**
     * The relative "time ago" text of the raw time.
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

    public String getPhotoId() {
        return photoId;
    }
}
