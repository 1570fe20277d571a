/*
 * Holds one push message as returned by the message list request and read by MessageAdapter and
 * MessageActivity. Every field except isRead is stored as a string. Two getters reshape values on
 * the way out: getPushType parses a number, and getPushTime formats the stored time.
 */
package com.lorromex.aijiyuan._activity._message;

import com.wrq.library.util.DateUtils;

import java.io.Serializable;

public class PushMessage implements Serializable {
    private String articleId;
    /**
     * MessageAdapter treats 0 as unread, and MessageActivity sets 1 after a successful read
     * request.
     */
    private int isRead;                     //是否读未读
    private String moduleId;                //模块id
    private String objectId;                //id值
    private String origin;
    private String personId;                //用户ID
    private String pushTitle;               //推送消息标题
    private String pushId;                  //推送ID
    private String pushTime;                //消息时间
    private String pushImg;
    private String pushContent;             //内容
    /**
     * Kept as text and converted only in getPushType, so an invalid value surfaces only when the
     * item is tapped.
     */
    private String pushType;

    /**
     * Integer.valueOf parses the stored string; for example "11" gives 11. A null or non-numeric
     * value such as "abc" throws NumberFormatException instead of returning a default.
     */
    public int getPushType() {
        return Integer.valueOf(pushType);
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public void setPushImg(String pushImg) {
        this.pushImg = pushImg;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public void setPushTitle(String pushTitle) {
        this.pushTitle = pushTitle;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public String getArticleId() {
        return articleId;
    }

    public int getIsRead() {
        return isRead;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getOrigin() {
        return origin;
    }

    public String getPersonId() {
        return personId;
    }

    public String getPushContent() {
        return pushContent;
    }

    public String getPushId() {
        return pushId;
    }

    public String getPushImg() {
        return pushImg;
    }

    /**
     * Returns DateUtils.getTimeAgo of the stored value rather than the raw string set through
     * setPushTime, so this getter and setPushTime do not round-trip.
     */
    public String getPushTime() {
        return DateUtils.getTimeAgo(pushTime);
    }

    public String getPushTitle() {
        return pushTitle;
    }
}
