/*
 * Holds the detail of one question and its answer as two nested Serializable beans, Ask and Reply,
 * with plain getters and setters and no checks of their own. PoliticsDepartDetailPresenter
 * receives it as the data of a BaseResponse and passes it to
 * PoliticsDepartDetailActivity.showDetail. That method fills the question section from Ask, then
 * fills or hides the answer section depending on whether Reply's field is null.
 */
package com.lorromex.aijiyuan._activity._politics._department._detail;

import java.io.Serializable;
import java.util.List;

public class DepartDetailInfo implements Serializable {
    /**
     * showDetail calls getAsk() and reads its members with no null check, so a response needs to
     * carry an Ask.
     */
    private Ask ask;
    /**
     * showDetail also dereferences this reference directly. A missing reply is recognised only
     * through Reply's field being null, not through this reference being null.
     */
    private Reply reply;

    public Ask getAsk() {
        return ask;
    }

    public Reply getReply() {
        return reply;
    }

    public void setAsk(Ask ask) {
        this.ask = ask;
    }

    public void setReply(Reply reply) {
        this.reply = reply;
    }

    /**
     * Question side. showDetail uses comment as the question text, field as the asker's name,
     * pushTime as the time text, headPath for the avatar and img for the photo list.
     */
    public static class Ask implements Serializable {
        private String field;
        private String headPath;
        /**
         * The setter stores the caller's list by reference, so later changes to that list show
         * through getImg and in a PhotoAdapter built from it.
         */
        private List<String> img;
        private int pariseNum;
        private int process;
        private String proliticsId;
        /**
         * Kept as a String and shown exactly as given; no date parsing happens here.
         */
        private String pushTime;
        private int reviewNum;
        private int stampNum;
        private String title;
        private int viewNum;
        private String comment;

        public String getComment() {
            return comment;
        }

        public String getField() {
            return field;
        }

        public String getHeadPath() {
            return headPath;
        }

        public List<String> getImg() {
            return img;
        }

        public int getPariseNum() {
            return pariseNum;
        }

        public int getProcess() {
            return process;
        }

        public String getProliticsId() {
            return proliticsId;
        }

        public String getPushTime() {
            return pushTime;
        }

        public int getReviewNum() {
            return reviewNum;
        }

        public int getStampNum() {
            return stampNum;
        }

        public String getTitle() {
            return title;
        }

        public int getViewNum() {
            return viewNum;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setField(String field) {
            this.field = field;
        }

        public void setHeadPath(String headPath) {
            this.headPath = headPath;
        }

        public void setImg(List<String> img) {
            this.img = img;
        }

        public void setPariseNum(int pariseNum) {
            this.pariseNum = pariseNum;
        }

        public void setProcess(int process) {
            this.process = process;
        }

        public void setProliticsId(String proliticsId) {
            this.proliticsId = proliticsId;
        }

        public void setPushTime(String pushTime) {
            this.pushTime = pushTime;
        }

        public void setReviewNum(int reviewNum) {
            this.reviewNum = reviewNum;
        }

        public void setStampNum(int stampNum) {
            this.stampNum = stampNum;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setViewNum(int viewNum) {
            this.viewNum = viewNum;
        }
    }

    /**
     * Answer side. When field is non-null, showDetail shows replayContent as the answer text,
     * field as the name, replayDate as the time and headPath as the avatar.
     */
    public static class Reply implements Serializable {
        /**
         * A null value here makes showDetail hide the whole answer section, even if the other
         * reply fields are set.
         */
        private String field;
        private String headPath;
        private int pariseNum;
        private String replayContent;
        private String replayDate;
        private String replayId;
        private int stampNum;

        public String getField() {
            return field;
        }

        public String getHeadPath() {
            return headPath;
        }

        public int getPariseNum() {
            return pariseNum;
        }

        public String getReplayContent() {
            return replayContent;
        }

        public String getReplayDate() {
            return replayDate;
        }

        public String getReplayId() {
            return replayId;
        }

        public int getStampNum() {
            return stampNum;
        }

        public void setField(String field) {
            this.field = field;
        }

        public void setHeadPath(String headPath) {
            this.headPath = headPath;
        }

        public void setPariseNum(int pariseNum) {
            this.pariseNum = pariseNum;
        }

        public void setReplayContent(String replayContent) {
            this.replayContent = replayContent;
        }

        public void setReplayDate(String replayDate) {
            this.replayDate = replayDate;
        }

        public void setReplayId(String replayId) {
            this.replayId = replayId;
        }

        public void setStampNum(int stampNum) {
            this.stampNum = stampNum;
        }
    }
}
