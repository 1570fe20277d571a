/*
 * Serializable holder for one invite entry: the creation time and the telephone as strings, plus a
 * boolean flag, each with a plain getter and setter.
 */
package com.lorromex.aijiyuan._activity._invite;

import java.io.Serializable;

public class InviteInfo implements Serializable {

    private String createTime;
    private String telphone;
    private boolean flag;

    public String getCreateTime() {
        return createTime;
    }

    public String getTelphone() {
        return telphone;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }
}
