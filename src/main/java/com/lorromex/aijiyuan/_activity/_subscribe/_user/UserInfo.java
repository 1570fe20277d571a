/*
 * Holds one user's profile as a plain Serializable bean: contact and payment handles, profile
 * text, counters, a block flag, a subscription flag, and two lists of ReleaseItem. Nearly every
 * accessor reads or writes its field unchanged, and only a few getters reshape what they return.
 * The block flag is stored as an int but read as a boolean. The two list getters never return
 * null, and the signature getter substitutes fixed placeholder text when no signature is set. The
 * subscription flag has two getter/setter pairs that share one field, so either pair sees writes
 * made through the other.
 */
package com.lorromex.aijiyuan._activity._subscribe._user;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable lets a whole profile go through Java serialization, including both lists. Every
 * field is a String, a primitive or a List, and the ReleaseItem elements must be serializable as
 * well, or writing the lists throws NotSerializableException.
 */
public class UserInfo implements Serializable {

    private String backGround;
    private String nickName;
    private String brithday;
    private String unionPay;
    private String signature;
    private String headPath;
    private int readCount;
    private int attNum;
    private int subNum;
    private String userName;
    private String weibo;
    private String brithplace;
    private String wechart;
    private String cover;
    private String alipay;
    private String email;
    private String residence;
    private String idCard;
    private int sex;
    private String introduction;
    private String telphone;
    private int joinNum;
    private String qq;
    private String field;
    private String inviteCode;
    private int articleNum;
    private int praiseNum;
    private int integralNum;
    private int collectionNum;
    /**
     * Both lists stay null until set. Read them through their getters, which hide the null.
     */
    private List<ReleaseItem> collectionList;
    private List<ReleaseItem> releaseList;
    /**
     * Kept as the raw int given to setIsBlack. getIsBlack reports true only for 1, so 0, 2 or -1
     * all read as false.
     */
    private int isBlack;
    private String typeName;
    /**
     * Backs both isSub/setSub and isIsSub/setIsSub, so a change through one pair is visible
     * through the other.
     */
    private boolean isSub;
    private int vType;

    public int getvType() {
        return vType;
    }

    public void setvType(int vType) {
        this.vType = vType;
    }

    public boolean isSub() {
        return isSub;
    }

    public void setSub(boolean sub) {
        isSub = sub;
    }

    /**
     * Converts the stored int: after setIsBlack(1) this is true, and after setIsBlack(0) or any
     * other number it is false.
     */
    public boolean getIsBlack() {
        return isBlack == 1;
    }

    public void setIsBlack(int isBlack) {
        this.isBlack = isBlack;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getIntegralNum() {
        return integralNum;
    }

    public void setIntegralNum(int integralNum) {
        this.integralNum = integralNum;
    }

    public int getCollectionNum() {
        return collectionNum;
    }

    public void setCollectionNum(int collectionNum) {
        this.collectionNum = collectionNum;
    }

    /**
     * A null field yields a fresh empty ArrayList, so callers can iterate without a null check.
     * That list is not stored, so items added to it are lost and the next call returns another new
     * list. When the field is set, the stored list itself is returned, and changes to it land in
     * this object.
     */
    public List<ReleaseItem> getCollectionList() {
        return collectionList == null ? new ArrayList<>() : collectionList;
    }

    public void setCollectionList(List<ReleaseItem> collectionList) {
        this.collectionList = collectionList;
    }

    /**
     * Same null handling as getCollectionList: a null field yields a new, unstored empty list, and
     * a set field is returned as is.
     */
    public List<ReleaseItem> getReleaseList() {
        return releaseList == null ? new ArrayList<>() : releaseList;
    }

    public void setReleaseList(List<ReleaseItem> releaseList) {
        this.releaseList = releaseList;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public int getSubNum() {
        return subNum;
    }

    public void setSubNum(int subNum) {
        this.subNum = subNum;
    }

    /**
     * Second accessor for the same isSub field that isSub() reads.
     */
    public boolean isIsSub() {
        return isSub;
    }

    public void setIsSub(boolean isSub) {
        this.isSub = isSub;
    }

    public int getArticleNum() {
        return articleNum;
    }

    public void setArticleNum(int articleNum) {
        this.articleNum = articleNum;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getBackGround() {
        return backGround;
    }

    public void setBackGround(String backGround) {
        this.backGround = backGround;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getBrithday() {
        return brithday;
    }

    public void setBrithday(String brithday) {
        this.brithday = brithday;
    }

    public String getUnionPay() {
        return unionPay;
    }

    public void setUnionPay(String unionPay) {
        this.unionPay = unionPay;
    }

    public String getSignature() {
        // TextUtils.isEmpty treats both null and zero-length text as empty, so either yields the
        // placeholder. Text made only of spaces is not empty and is returned unchanged.
        if (TextUtils.isEmpty(signature)) {
            return "你还没有想说的话~";
        }
        return signature;
    }

    /**
     * Stores the raw value. The placeholder is applied only on read, so setting null does not
     * store the placeholder.
     */
    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getHeadPath() {
        return headPath;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }
    public int getAttNum() {
        return attNum;
    }

    public void setAttNum(int attNum) {
        this.attNum = attNum;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getWeibo() {
        return weibo;
    }

    public void setWeibo(String weibo) {
        this.weibo = weibo;
    }

    public String getBrithplace() {
        return brithplace;
    }

    public void setBrithplace(String brithplace) {
        this.brithplace = brithplace;
    }

    public String getWechart() {
        return wechart;
    }

    public void setWechart(String wechart) {
        this.wechart = wechart;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getResidence() {
        return residence;
    }

    public void setResidence(String residence) {
        this.residence = residence;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public int getJoinNum() {
        return joinNum;
    }

    public void setJoinNum(int joinNum) {
        this.joinNum = joinNum;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

}
