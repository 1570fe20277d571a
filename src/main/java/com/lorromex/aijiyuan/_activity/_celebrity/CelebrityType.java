package com.lorromex.aijiyuan._activity._celebrity;

/**
 * One celebrity category, shown as a tab.
 */
public class CelebrityType {

    private String typeId;
    private String typeName;

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }
}
