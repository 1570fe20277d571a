/*
 * Holds a podcast type as deserialized from the type-list response, with the type's own fields and
 * the list of podcasts in it. Only getList and the item fields are read by the screen in this
 * package.
 */
package com.lorromex.aijiyuan._activity._podcast._type;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, as is the nested item, so the type and its podcasts can be serialized together.
 */
public class PodcastTypeData implements Serializable {
    private String createTime;
    /**
     * Handed straight to the list adapter by PodcastTypeActivity, so whatever the response
     * contains, including null or an empty list, is what gets shown.
     */
    private List<PodcastItem> list;
    private String typeId;
    private String typeName;
    private int typeNum;
    private int typeShow;

    public String getCreateTime() {
        return createTime;
    }

    public List<PodcastItem> getList() {
        return list;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getTypeNum() {
        return typeNum;
    }

    public int getTypeShow() {
        return typeShow;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setList(List<PodcastItem> list) {
        this.list = list;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setTypeNum(int typeNum) {
        this.typeNum = typeNum;
    }

    public void setTypeShow(int typeShow) {
        this.typeShow = typeShow;
    }

    /**
     * One row of the list. podcastId is what a tap passes on to the program screen, and the other
     * fields feed the row views in PodcastTypeAdapter.
     */
    public static class PodcastItem implements Serializable {
        private String createTime;
        private String podcastCover;
        private String podcastId;
        private String podcastName;
        /**
         * An int, so it defaults to 0 when the response omits it; the adapter displays it as text.
         */
        private int viewNum;

        public String getCreateTime() {
            return createTime;
        }

        public String getPodcastCover() {
            return podcastCover;
        }

        public String getPodcastId() {
            return podcastId;
        }

        public String getPodcastName() {
            return podcastName;
        }

        public int getViewNum() {
            return viewNum;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setPodcastCover(String podcastCover) {
            this.podcastCover = podcastCover;
        }

        public void setPodcastId(String podcastId) {
            this.podcastId = podcastId;
        }

        public void setPodcastName(String podcastName) {
            this.podcastName = podcastName;
        }

        public void setViewNum(int viewNum) {
            this.viewNum = viewNum;
        }
    }
}
