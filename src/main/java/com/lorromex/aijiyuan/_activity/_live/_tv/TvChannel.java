/*
 * Serializable data holder for one TV live channel, used by both the channel list request and the
 * detail request, with a nested ProgramItem type for the channel's schedule entries. Most members
 * are plain accessors. Two add behaviour: getAndroidUrl trims the stored URL, and getPlayStatus
 * derives a 1/2/3 state from beginTime and endTime against the device clock. TVLiveDetailsActivity
 * reads the URL, name, content, program list and textContent to start playback, fill its two pages
 * and build a share.
 */
package com.lorromex.aijiyuan._activity._live._tv;

import android.text.TextUtils;

import com.lorromex.aijiyuan._activity._news._details.ShareInfo;
import com.wrq.library.util.DateUtils;

import java.io.Serializable;
import java.util.List;

public class TvChannel implements Serializable {
    private String androidUrl;
    private String appName;
    private String liveCode;
    private String name;
    private String cdnKey;
    private String iosUrl;
    private String suffix;
    private String pushMaster;
    private String pushSpare;
    private String remark;
    private String logoUrl;
    private String content;
    private String tvId;
    private int playNum;
    private String beginTime;
    private String endTime;
    /**
     * Schedule entries, handed as they are to the playbill page.
     */
    private List<ProgramItem> program;
    /**
     * Plain-text body used as the share description, while content goes to the columns page
     * instead.
     */
    private String textContent;

    public ShareInfo getShare() {
        return share;
    }

    public void setShare(ShareInfo share) {
        this.share = share;
    }

    /**
     * Exposed only through the accessors above; the activity's share button builds its link from
     * tvId and does not read this field.
     */
    private ShareInfo share;

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public String getAndroidUrl() {
        // Trimmed so that leading or trailing whitespace does not end up in the last path segment
        // the activity splits out and signs, or in the play URL it builds.
        return androidUrl.trim();
    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getCdnKey() {
        return cdnKey;
    }

    public void setCdnKey(String cdnKey) {
        this.cdnKey = cdnKey;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getIosUrl() {
        return iosUrl;
    }

    public void setIosUrl(String iosUrl) {
        this.iosUrl = iosUrl;
    }

    public String getLiveCode() {
        return liveCode;
    }

    public void setLiveCode(String liveCode) {
        this.liveCode = liveCode;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPlayNum() {
        return playNum;
    }

    public void setPlayNum(int playNum) {
        this.playNum = playNum;
    }

    /**
     * Returns 1 when now is before beginTime, 2 when now is after endTime, and otherwise 3. The
     * begin check runs first, so a channel whose beginTime is still ahead reports 1 even if
     * endTime has passed. A blank time skips its check, so with both blank the result is 3.
     * Example: begin 10:00, end 12:00, now 11:00 takes neither early return and yields 3.
     */
    public int getPlayStatus() {
        if (!TextUtils.isEmpty(beginTime)) {
            long currentTime = System.currentTimeMillis();
            // The parsed time is compared with epoch milliseconds from the device clock, so a
            // wrong device clock shifts the status.
            if (currentTime < DateUtils.parseTime(beginTime))
                return 1;//未开始
        }
        if (!TextUtils.isEmpty(endTime)) {
            long currentTime = System.currentTimeMillis();
            if (currentTime > DateUtils.parseTime(endTime))
                return 2;//结束
        }
        return 3;//进行中
    }

    public List<ProgramItem> getProgram() {
        return program;
    }

    public void setProgram(List<ProgramItem> program) {
        this.program = program;
    }

    public String getPushMaster() {
        return pushMaster;
    }

    public void setPushMaster(String pushMaster) {
        this.pushMaster = pushMaster;
    }

    public String getPushSpare() {
        return pushSpare;
    }

    public void setPushSpare(String pushSpare) {
        this.pushSpare = pushSpare;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public String getTvId() {
        return tvId;
    }

    public void setTvId(String tvId) {
        this.tvId = tvId;
    }

    /**
     * One schedule entry; its start and end times stay strings and are never parsed in this class.
     */
    public static class ProgramItem implements Serializable {
        private String endTime;
        private String liveId;
        private int playNum;
        private String programName;
        private String stProgram;
        private String startTime;

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getLiveId() {
            return liveId;
        }

        public void setLiveId(String liveId) {
            this.liveId = liveId;
        }

        public int getPlayNum() {
            return playNum;
        }

        public void setPlayNum(int playNum) {
            this.playNum = playNum;
        }

        public String getProgramName() {
            return programName;
        }

        public void setProgramName(String programName) {
            this.programName = programName;
        }

        public String getStProgram() {
            return stProgram;
        }

        public void setStProgram(String stProgram) {
            this.stProgram = stProgram;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }
}
