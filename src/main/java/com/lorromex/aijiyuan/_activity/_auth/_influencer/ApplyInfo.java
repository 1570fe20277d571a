/*
 * Holds one influencer application as loaded by InfluencerPresenter.loadApplyInfo and shown by
 * InfluencerActivity. It carries the applicant's text fields, the server paths of the three
 * uploaded images, a review state and a reason text. It is a plain Serializable bean with a getter
 * and setter per field and no checks, so any field may be empty or unset as delivered.
 */
package com.lorromex.aijiyuan._activity._auth._influencer;

import java.io.Serializable;

public class ApplyInfo implements Serializable{
    /*
    用户提交内容 审核状态
     */
    private int state;
    private String field;
    private String idCard;
    private String userName;
    private String idCardPositive;
    private String idCardNegative;
    private String headPath;
    private String telphone;
    /**
     * InfluencerActivity shows this text only when the state is 3.
     */
    private String reason;
    public String getField() {
        return field;
    }

    public String getHeadPath() {
        return headPath;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getIdCardNegative() {
        return idCardNegative;
    }

    public String getIdCardPositive() {
        return idCardPositive;
    }

    public String getReason() {
        return reason;
    }

    /**
     * InfluencerActivity.showApplyInfo handles only the values 0 to 3, and submit acts only on 0
     * and 3; any other value matches no case in either place.
     */
    public int getState() {
        return state;
    }

    public String getTelphone() {
        return telphone;
    }

    public String getUserName() {
        return userName;
    }

    public void setField(String field) {
        this.field = field;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setIdCardNegative(String idCardNegative) {
        this.idCardNegative = idCardNegative;
    }

    public void setIdCardPositive(String idCardPositive) {
        this.idCardPositive = idCardPositive;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
