/*
 * Holds one celebrity entry from the celebrity list request: cover image, id, display name,
 * creation time, a jump path and a sort number, each a plain field with a getter and setter. It
 * implements Serializable, so an instance can be put into a Bundle or Intent as a serializable
 * extra.
 */
package com.lorromex.aijiyuan._activity._celebrity._type;

import java.io.Serializable;

public class Celebrity implements Serializable {

    /**
     * 名人封面
     */
    private String celebrityCover;
    /**
     * 名人id
     */
    private String celebrityId;
    /**
     * 名人名称
     */
    private String celebrityName;
    /**
     * 创建时间
     */
    private String createTime;
    /**
     * 跳转地址
     */
    private String jumpUrl;
    /**
     * 排序
     */
    private int orderNum;

    public String getCelebrityCover() {
        return celebrityCover;
    }

    public String getCelebrityId() {
        return celebrityId;
    }

    public String getCelebrityName() {
        return celebrityName;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * The fragment passes this value through UrlUtils.buildLibraryUrl before opening it in
     * WebActivity when the cell is tapped.
     */
    public String getJumpUrl() {
        return jumpUrl;
    }

    /**
     * Stays 0 unless set; nothing in these files sorts by it.
     */
    public int getOrderNum() {
        return orderNum;
    }

    public void setCelebrityCover(String celebrityCover) {
        this.celebrityCover = celebrityCover;
    }

    public void setCelebrityId(String celebrityId) {
        this.celebrityId = celebrityId;
    }

    public void setCelebrityName(String celebrityName) {
        this.celebrityName = celebrityName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }



}
