/*
 * Carries the program-list response: podcast info for the header and an ordered list of programs
 * for the rows. The outer class and both nested classes implement Serializable, so a whole
 * instance can go into an Intent or Bundle extra. Serializing fails if any object it references is
 * not serializable. The accessors only read and write fields and do no checks.
 */
package com.lorromex.aijiyuan._activity._podcast._program;

import com.lorromex.aijiyuan._activity._news._details.Comment;

import java.io.Serializable;
import java.util.List;

public class PodcastProgramData implements Serializable {

    /**
     * Feeds the header. buildHeaderView reads it without a null check.
     */
    private PodcastInfo podcast;
    /**
     * Handed to the adapter as row data in this order.
     */
    private List<PodcastProgram> programList;

    public PodcastInfo getPodcast() {
        return podcast;
    }

    public void setPodcast(PodcastInfo podcast) {
        this.podcast = podcast;
    }

    public List<PodcastProgram> getProgramList() {
        return programList;
    }

    public void setProgramList(List<PodcastProgram> programList) {
        this.programList = programList;
    }

    /**
     * Header content. viewNum is shown as the play count and createTime fills the update-time
     * field.
     */
    public static class PodcastInfo implements Serializable{

        private String podcastCover;
        private String podcastName;
        private String podcastId;
        /**
         * An int, so it reads 0 when never set.
         */
        private int viewNum;
        private String createTime;
        /**
         * The timestamps here and in PodcastProgram are Strings, shown exactly as received with no
         * date parsing.
         */
        private String podcastDesc;

        public String getPodcastCover() {
            return podcastCover;
        }

        public void setPodcastCover(String podcastCover) {
            this.podcastCover = podcastCover;
        }

        public String getPodcastName() {
            return podcastName;
        }

        public void setPodcastName(String podcastName) {
            this.podcastName = podcastName;
        }

        public String getPodcastId() {
            return podcastId;
        }

        public void setPodcastId(String podcastId) {
            this.podcastId = podcastId;
        }

        public int getViewNum() {
            return viewNum;
        }

        public void setViewNum(int viewNum) {
            this.viewNum = viewNum;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getPodcastDesc() {
            return podcastDesc;
        }

        public void setPodcastDesc(String podcastDesc) {
            this.podcastDesc = podcastDesc;
        }
    }

    public static class PodcastProgram implements Serializable{

        /**
         * The id passed to the detail screen when this row is tapped.
         */
        private String programId;
        private String programName;
        private int viewNum;
        /**
         * Displayed in the row's comment-count field.
         */
        private int commentNum;
        private String createTime;

        private String programUrl;
        private List<Comment> commentList;

        public String getProgramUrl() {
            return programUrl;
        }

        public void setProgramUrl(String programUrl) {
            this.programUrl = programUrl;
        }

        public List<Comment> getCommentList() {
            return commentList;
        }

        public void setCommentList(List<Comment> commentList) {
            this.commentList = commentList;
        }

        public String getProgramId() {
            return programId;
        }

        public void setProgramId(String programId) {
            this.programId = programId;
        }

        public String getProgramName() {
            return programName;
        }

        public void setProgramName(String programName) {
            this.programName = programName;
        }

        public int getViewNum() {
            return viewNum;
        }

        public void setViewNum(int viewNum) {
            this.viewNum = viewNum;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
