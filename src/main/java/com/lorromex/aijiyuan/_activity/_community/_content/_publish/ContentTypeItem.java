/*
 * Serializable bean for one content category as returned by the content-type request: an id and
 * display name, a cover URL string, two integer counters and a selection flag, with plain
 * accessors and no validation.
 */
package com.lorromex.aijiyuan._activity._community._content._publish;

import java.io.Serializable;

public class ContentTypeItem implements Serializable {
    private String converUrl;
    private int infoNum;
    /**
     * Defaults to false for a new item; read through isSelect() and changed only through
     * setSelect().
     */
    private boolean isSelect;
    private String typeId;
    private String typeName;
    private int viewNum;

    public ContentTypeItem() {
    }

    public String getConverUrl() {
        return this.converUrl;
    }

    public int getInfoNum() {
        return this.infoNum;
    }

    public String getTypeId() {
        return this.typeId;
    }

    public String getTypeName() {
        return this.typeName;
    }

    public int getViewNum() {
        return this.viewNum;
    }

    public boolean isSelect() {
        return this.isSelect;
    }

    public void setConverUrl(String converUrl) {
        this.converUrl = converUrl;
    }

    public void setInfoNum(int infoNum) {
        this.infoNum = infoNum;
    }

    public void setSelect(boolean select) {
        this.isSelect = select;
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
