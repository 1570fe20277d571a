/*
 * Holds the extras of an opened push notification. The push receiver fills it from JSON, routes on
 * getPushType and reads the ids and links that its chosen route needs. Each field is plain get/set
 * state. Only pushType is kept as text and converted when read. The class implements Serializable.
 */
package com.lorromex.aijiyuan._push;

import java.io.Serializable;

public class PushExtras implements Serializable {
    private String infoId;
    private String askId;
    /**
     * Kept as text; getPushType converts it to the int that the receiver switches on.
     */
    private String pushType;
    private String title;
    private String origin;
    private String moduleId;
    private String linkUrl;
    private String articleId;
    /**
     * Read only by the politics department route, push type 13.
     */
    private String proliticsId;
    private String liveId;
    private String activityId;//投票跳转Id
    private String content;
    /**
     * Like the other int fields, this stays 0 unless set, and 0 matches neither branch of the
     * receiver's vote switch.
     */
    private int activityType;//投票类型1：H5页面2：原生
    private int liveType;
    /**
     * Starts at -1 unless set, which keeps it apart from any index of 0 or above.
     */
    private int badgeIndex = -1;


    public String getActivityId() {
        return activityId;
    }

    public int getActivityType() {
        return activityType;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getAskId() {
        return askId;
    }

    public int getBadgeIndex() {
        return badgeIndex;
    }

    public String getContent() {
        return content;
    }

    public String getInfoId() {
        return infoId;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getLiveId() {
        return liveId;
    }

    public int getLiveType() {
        return liveType;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getOrigin() {
        return origin;
    }

    public String getProliticsId() {
        return proliticsId;
    }

    /**
     * A missing type becomes 0, which sends the receiver to its default branch. For example, "7"
     * yields 7, while text that is not a whole number, such as "abc", makes Integer.valueOf throw
     * NumberFormatException.
     */
    public int getPushType() {
        if (pushType == null) {
            return 0;
        }
        return Integer.valueOf(pushType);
    }

    public String getTitle() {
        return title;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setAskId(String askId) {
        this.askId = askId;
    }

    public void setBadgeIndex(int badgeIndex) {
        this.badgeIndex = badgeIndex;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setProliticsId(String proliticsId) {
        this.proliticsId = proliticsId;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
