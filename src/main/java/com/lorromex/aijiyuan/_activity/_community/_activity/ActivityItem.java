/*
 * Holds one activity from the server and serves it both as a list row and, through
 * WBanner.BannerItem, as a banner page whose image and title come from coverUrl and title. Its
 * start and end times depend on type: type 1 uses the application window, and the others use the
 * activity's own window. getStatus turns those times into 1, 2 or 3 by comparing them with the
 * device clock. The status is never stored and can change between calls. ActivityType describes
 * one category entry in typeList.
 */
package com.lorromex.aijiyuan._activity._community._activity;

import com.wrq.library.util.DateUtils;
import com.wrq.library.widget.WBanner;

import java.io.Serializable;
import java.util.List;

public class ActivityItem implements Serializable, WBanner.BannerItem {

    private String activityId;
    private String beginTime;
    private String createTime;
    private String endTime;
    private String coverUrl;
    private String title;
    private int joinNum;
    private String address;
    /**
     * A value of 1 marks an activity the current user has joined, and the adapter and fragment
     * only ever compare against 1.
     */
    private int isJoin;
    /**
     * The fragment routes on 1, 2 and 3, opening a web page, a vote or a quiz.
     */
    private int type;
    private String jumpUrl;
    /**
     * Run through UrlUtils.buildLibraryUrl before a type 1 activity is opened in the web view.
     */
    private String linkUrl;
    private String rule;
    private String shareUrl;
    private String shareDes;
    private String applyBegin;
    private String applyEnd;
    private int personMax;
    private int personNum;
    private int totalMax;
    private int totalNum;
    private List<ActivityType> typeList;
    private int voteType;
    private int stastus;

    public String getActivityId() {
        return activityId;
    }

    public String getAddress() {
        return address;
    }

    public String getApplyBegin() {
        return applyBegin;
    }

    public String getApplyEnd() {
        return applyEnd;
    }

    @Override
    public String getBannerImg() {
        return coverUrl;
    }

    @Override
    public String getBannerTitle() {
        return title;
    }

    // type 1 activities use the application period
    public String getBeginTime() {
        if (type == 1) {
            return applyBegin;
        }
        return beginTime;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEndTime() {
        // Mirrors getBeginTime, so for type 1 the status window closes at the application
        // deadline.
        if (type == 1) {
            return applyEnd;
        }
        return endTime;
    }

    public int getIsJoin() {
        return isJoin;
    }

    public int getJoinNum() {
        return joinNum;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getPersonMax() {
        return personMax;
    }

    public int getPersonNum() {
        return personNum;
    }

    public String getRule() {
        return rule;
    }

    public String getShareDes() {
        return shareDes;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    // 1 = not started, 2 = in progress, 3 = ended
    public int getStatus() {
        // Both bounds are parsed again and the clock read again each time the adapter or fragment
        // asks for the status.
        long begin = DateUtils.parseTime(getBeginTime());
        long end = DateUtils.parseTime(getEndTime());
        long now = System.currentTimeMillis();
        // The end check comes first and both comparisons are strict. With begin 1000 and end 2000,
        // a now of 1500 gives 2, a now of 2000 still gives 2, and a now of 1000 gives 1.
        if (now > end) {
            return 3;
        } else if (now > begin) {
            return 2;
        } else {
            return 1;
        }
    }

    public String getTitle() {
        return title;
    }

    public int getTotalMax() {
        return totalMax;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int getType() {
        return type;
    }

    public List<ActivityType> getTypeList() {
        return typeList;
    }

    public int getVoteType() {
        return voteType;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setApplyBegin(String applyBegin) {
        this.applyBegin = applyBegin;
    }

    public void setApplyEnd(String applyEnd) {
        this.applyEnd = applyEnd;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setIsJoin(int isJoin) {
        this.isJoin = isJoin;
    }

    public void setJoinNum(int joinNum) {
        this.joinNum = joinNum;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setPersonMax(int personMax) {
        this.personMax = personMax;
    }

    public void setPersonNum(int personNum) {
        this.personNum = personNum;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public void setShareDes(String shareDes) {
        this.shareDes = shareDes;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalMax(int totalMax) {
        this.totalMax = totalMax;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeList(List<ActivityType> typeList) {
        this.typeList = typeList;
    }

    public void setVoteType(int voteType) {
        this.voteType = voteType;
    }

    /**
     * This is an inner class, not a static one, so each instance holds a reference to an enclosing
     * ActivityItem and can only be created through one.
     */
    public class ActivityType implements Serializable {

        private String typeId;
        private String typeName;
        private int typeSort;
        private String createTime;

        public String getCreateTime() {
            return createTime;
        }

        public String getTypeId() {
            return typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public int getTypeSort() {
            return typeSort;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public void setTypeSort(int typeSort) {
            this.typeSort = typeSort;
        }
    }
}
