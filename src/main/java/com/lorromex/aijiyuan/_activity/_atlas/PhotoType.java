/*
 * Carries one atlas type: the numeric id that selects a type page, and the tab's name.
 */
package com.lorromex.aijiyuan._activity._atlas;

/**
 * One photo atlas category.
 */
public class PhotoType {

    private int typeId;
    private String typeName;

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }
}
