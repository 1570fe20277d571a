package com.lorromex.aijiyuan._activity._video._all;

/**
 * One short-video category, shown as a tab.
 */
public class VideoCategory {

    private String typeId;
    private String typeName;

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }
}
