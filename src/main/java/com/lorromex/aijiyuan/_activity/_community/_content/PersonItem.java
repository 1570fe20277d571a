/*
 * Holds one person's name, avatar path, id and field string, plus a selection flag, as a plain
 * Serializable bean with no validation.
 */
package com.lorromex.aijiyuan._activity._community._content;

import java.io.Serializable;

//人物信息
public class PersonItem implements Serializable {
    private String field;
    private String headPath;
    private String personId;
    private String userName;

    /**
     * Local selection state that starts false. It is written only through setSelect and read
     * through isSelect.
     */
    private boolean isSelect;

    public String getField() {
        return field;
    }

    public String getHeadPath() {
        return headPath;
    }

    public String getPersonId() {
        return personId;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setField(String field) {
        this.field = field;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
