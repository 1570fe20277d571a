/*
 * Models one block of the mixed news feed as delivered by the list request: a string type code, an
 * object id and name, and the news items the block holds. getItemType turns the type code into one
 * of the 60x view-type constants, which a multi-item adapter can use to pick each block's layout.
 * Codes that are not listed fall back to the plain article type.
 */
package com.lorromex.aijiyuan._activity._news._fuse;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lorromex.aijiyuan._activity._news.NewsItem;

import java.io.Serializable;
import java.util.List;

public class FuseNewsEntity implements Serializable, MultiItemEntity {

    /**
     * 普通文章
     */
    public final static int FUSE_NEWS_ARTICLE = 601;
    /**
     * 田一区块
     */
    public final static int FUSE_NEWS_AREA = 602;
    /**
     * 四宫格
     */
    public final static int FUSE_NEWS_FOUR_PALACE = 603;
    /**
     * 跑马灯
     */
    public final static int FUSE_NEWS_RIDING_LANTERN = 605;
    /**
     * 两宫格
     */
    public final static int FUSE_NEWS_TWO_PALACE = 606;
    /**
     * 轮播
     */
    public final static int FUSE_NEWS_CAROUSEL = 607;
    /**
     * 推荐用户
     */
    public final static int FUSE_NEWS_RECOMMEND_USER = 608;
    /**
     * 横向区块
     */
    public final static int FUSE_NEWS_HORIZONTAL_AREA = 609;
    /**
     * 广告
     */
    public final static int FUSE_NEWS_AD = 610;
    /**
     * 商品
     */
    public final static int FUSE_NEWS_GOODS = 611;

    /**
     * 数据类型
     */
    private String objectType;

    /**
     * 对象ID
     */
    private String objectId;

    /**
     * 对象名字
     */
    private String objectName;

    /**
     * 数据列表
     */
    private List<NewsItem> data;

    /**
     * Items belonging to this block; the fragment's "more" action opens the first of them.
     */
    public List<NewsItem> getData() {
        return data;
    }

    @Override
    public int getItemType() {
        // The code is compared as an exact string, so "22" maps to FUSE_NEWS_FOUR_PALACE but "022"
        // or " 22" does not. Codes 1 and 2 map to 601 and 602, and codes 23 to 29 map in order to
        // 605 through 611.
        switch (objectType) {
            case "1":
                return FUSE_NEWS_ARTICLE;
            case "2":
                return FUSE_NEWS_AREA;
            case "22":
                return FUSE_NEWS_FOUR_PALACE;
            case "23":
                return FUSE_NEWS_RIDING_LANTERN;
            case "24":
                return FUSE_NEWS_TWO_PALACE;
            case "25":
                return FUSE_NEWS_CAROUSEL;
            case "26":
                return FUSE_NEWS_RECOMMEND_USER;
            case "27":
                return FUSE_NEWS_HORIZONTAL_AREA;
            case "28":
                return FUSE_NEWS_AD;
            case "29":
                return FUSE_NEWS_GOODS;
            // Any unlisted code is rendered as an ordinary article rather than being rejected.
            default:
                return FUSE_NEWS_ARTICLE;
        }
    }

    public String getObjectId() {
        return objectId;
    }

    public String getObjectName() {
        return objectName;
    }

    public String getObjectType() {
        return objectType;
    }

    public void setData(List<NewsItem> data) {
        this.data = data;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }
}
