/*
 * Serializable data holder for one vote option as the vote-list response returns it. Because it is
 * Serializable, VoteDetailActivity can pass a whole option through an Intent extra. getHeadPic is
 * the only getter that replaces a null field, returning an empty string.
 */
package com.lorromex.aijiyuan._activity._community._activity._vote;

import java.io.Serializable;

public class VoteBean implements Serializable {
    /**
     * 活动ID
     */
    private String activityId;
    /**
     * 职业
     */
    private String career;
    /**
     * 简介
     */
    private String content;
    /**
     * 头像
     */
    private String headPic;
    /**
     * 是否投票0未1已
     */
    private int isVote;

    /**
     * Detail page address for this option; VoteDetailActivity passes it through
     * UrlUtils.buildLibraryUrl and loads the result in its web view.
     */
    private String jumpUrl;
    /**
     * 年龄
     */
    private int voteAge;
    /**
     * 投票选项ID
     */
    private String voteId;
    /**
     * 名字
     */
    private String voteName;
    /**
     * 票数
     */
    private int voteNum;

    /**
     * VoteDetailActivity calls length() on this value without a null check, so it must be non-null
     * there; an empty string selects the cover-image layout instead of the video player.
     */
    private String videoUrl;

    public String getActivityId() {
        return activityId;
    }

    public String getCareer() {
        return career;
    }

    public String getContent() {
        return content;
    }

    public String getHeadPic() {
        // Never returns null, so the image loader always gets a string; an option with no picture
        // yields "".
        return headPic == null ? "" : headPic;
    }

    /**
     * VoteDetailActivity treats only 0 as "not voted yet". Any other value, for example 1, shows
     * the button as already voted.
     */
    public int getIsVote() {
        return isVote;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getVoteAge() {
        return voteAge;
    }

    public String getVoteId() {
        return voteId;
    }

    public String getVoteName() {
        return voteName;
    }

    public int getVoteNum() {
        return voteNum;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setCareer(String career) {
        this.career = career;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public void setIsVote(int isVote) {
        this.isVote = isVote;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVoteAge(int voteAge) {
        this.voteAge = voteAge;
    }

    public void setVoteId(String voteId) {
        this.voteId = voteId;
    }

    public void setVoteName(String voteName) {
        this.voteName = voteName;
    }

    public void setVoteNum(int voteNum) {
        this.voteNum = voteNum;
    }
}
