package com.lorromex.aijiyuan._activity._news._fuse._type;

/**
 * One article sub-type of a fuse page, shown as a tab.
 */
public class ArticlePageType {

    private String typeId;
    private String typeName;

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }
}
