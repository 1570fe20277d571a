/*
 * Describes one post category, with its cover image, description and two counters, as a plain
 * Serializable bean. Every getter returns its field unchanged and every setter overwrites it
 * without checks, so null strings and zero counts pass through as they are.
 */
package com.lorromex.aijiyuan._activity._community._content;

import java.io.Serializable;

// 资讯分类
public class ContentType implements Serializable {
    //背景图
    private String converUrl;
    //数量
    private int infoNum;
    //描述
    private String typeDesc;
    //ID
    private String typeId;
    //名称
    private String typeName;
    //浏览数量
    private int viewNum;

    public String getConverUrl() {
        return converUrl;
    }

    public int getInfoNum() {
        return infoNum;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    /**
     * No default is assigned, so this is null until setTypeId runs.
     */
    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getViewNum() {
        return viewNum;
    }

    public void setConverUrl(String converUrl) {
        this.converUrl = converUrl;
    }

    public void setInfoNum(int infoNum) {
        this.infoNum = infoNum;
    }

    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }


}
