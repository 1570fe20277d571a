/*
 * Holds one ask-list entry as read from the server, with getters used by the list adapter and
 * fragment. getStatus works out the entry's phase from its begin and end times and the current
 * clock, not from a stored field.
 */
package com.lorromex.aijiyuan._activity._community._askbar;

import com.wrq.library.util.DateUtils;

import java.io.Serializable;

public class AskInfo implements Serializable{
    private String askId, coverUrl, endTime, headPic, position, publishTime, title, userName, beginTime,content;
    private int questionNum, replyNum, stastus;

    public String getAskId() {
        return askId;
    }

    public String getBeginTime() {
        // Returns an empty string instead of null. getStatus reads the field directly, not through
        // this getter.
        return beginTime==null?"":beginTime;
    }

    public String getContent() {
        return content;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getPosition() {
        return position;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public int getReplyNum() {
        return replyNum;
    }

    /**
     * Returns 3 once now is past endTime, otherwise 2 once now is past beginTime, otherwise 1.
     * With begin 10:00 and end 12:00, 09:00 gives 1, 11:00 gives 2 and 13:00 gives 3. Exactly
     * 12:00 is not past the end, so it still gives 2. The result can change between calls as the
     * clock moves.
     */
    public int getStatus() {
        long startTime = DateUtils.parseTime(this.beginTime);
        long endTime = DateUtils.parseTime(this.endTime);
        long time = System.currentTimeMillis();
        if (time > endTime) {//时间已过，活动完结
            return 3;
        } else {
            if (time > startTime) //时间在开始之后，活动正在进行
                return 2;
            else return 1;
        }
    }

    public String getTitle() {
        return title;
    }

    public String getUserName() {
        return userName;
    }

    public void setAskId(String askId) {
        this.askId = askId;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setQuestionNum(int questionNum) {
        this.questionNum = questionNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
