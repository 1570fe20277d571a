/*
 * Payload for one page of invite records. It holds a total invite count and the rows of the
 * requested page.
 */
package com.lorromex.aijiyuan._activity._invite._record;

import java.io.Serializable;
import java.util.List;

public class RecordResult implements Serializable {

    /**
     * Total count shown in the list header; it is set separately from the page's rows, so it can
     * be larger than list.size().
     */
    private int inviteNum;
    /**
     * Rows of the requested page; an empty list on page 1 makes RecordFragment show its empty
     * state.
     */
    private List<InviteRecordItem> list;

    public int getInviteNum() {
        return inviteNum;
    }

    public List<InviteRecordItem> getList() {
        return list;
    }

    public void setInviteNum(int inviteNum) {
        this.inviteNum = inviteNum;
    }

    public void setList(List<InviteRecordItem> list) {
        this.list = list;
    }

    /**
     * One invite record row, rendered by RecordAdapter as time, telephone and user name text.
     */
    public static class InviteRecordItem implements Serializable {

        private String createTime;
        private String telphone;
        private String userName;

        public String getCreateTime() {
            return createTime;
        }

        public String getTelphone() {
            return telphone;
        }

        public String getUserName() {
            return userName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setTelphone(String telphone) {
            this.telphone = telphone;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }


}
