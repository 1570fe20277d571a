/*
 * Holds one page of feed data: the posts plus the reporter and type lists that fill the main-feed
 * header.
 */
package com.lorromex.aijiyuan._activity._community._content;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ContentListData implements Serializable {
    private ContentType infoType;
    private List<PersonItem> reporterList;
    private List<ContentType> typeList;
    private List<ContentInfo> infoList;

    public List<ContentInfo> getInfoList() {
        // A null field yields a new empty list on each call, so adding to the returned list then
        // does not change this object.
        return infoList == null ? new ArrayList<ContentInfo>() : infoList;
    }

    public ContentType getInfoType() {
        return infoType;
    }

    public List<PersonItem> getReporterList() {
        return reporterList == null? new ArrayList<PersonItem>() : reporterList;
    }

    public List<ContentType> getTypeList() {
        // Unlike the two list getters, this one can return null.
        return typeList;
    }

    public void setInfoList(List<ContentInfo> infoList) {
        this.infoList = infoList;
    }

    public void setInfoType(ContentType infoType) {
        this.infoType = infoType;
    }

    public void setReporterList(List<PersonItem> reporterList) {
        this.reporterList = reporterList;
    }

    public void setTypeList(List<ContentType> typeList) {
        this.typeList = typeList;
    }
}
