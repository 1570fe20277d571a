/*
 * Serializable model for one user row in the follow list, with a plain getter and setter per
 * field. FocusAdapter reads the name, field, avatar path and isAttention to draw the row, and
 * FocusActivity uses personId both to toggle following and to open the user's homepage.
 */
package com.lorromex.aijiyuan._activity._focus;

import java.io.Serializable;

public class FocusUser implements Serializable {
    private int articleNum;
    private String field;
    private String headPath;
    /**
     * A value of 0 means not followed. FocusAdapter treats every other value as followed, and
     * FocusActivity flips it between 0 and 1 after a toggle.
     */
    private int isAttention;
    private String nickName;
    private String personId;
    private String userName;

    public int getArticleNum() {
        return articleNum;
    }

    public String getField() {
        return field;
    }

    public String getHeadPath() {
        return headPath;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPersonId() {
        return personId;
    }

    public String getUserName() {
        return userName;
    }

    public void setArticleNum(int articleNum) {
        this.articleNum = articleNum;
    }

    public void setField(String field) {
        this.field = field;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
