/*
 * Models the detail of one ask as the detail request returns it: the ask's own fields, one page of
 * questions in ask, and under each question its answers. AskBarDetailsActivity builds its header
 * from the top-level fields and lists the questions, while nested adapters show each question's
 * answers. getStatus repeats the list entry's clock rule. A question's create time is turned into
 * relative text when read, while an answer's time is returned as stored.
 */
package com.lorromex.aijiyuan._activity._community._askbar._Details;

import com.wrq.library.util.DateUtils;

import java.io.Serializable;
import java.util.List;

/**
 * The nested question and answer classes also implement Serializable, which serializing this
 * object's ask list would need.
 */
public class AskBarDetail implements Serializable{

    private String beginTime;
    private String content;
    private String coverUrl;
    private String endTime;
    private String headPic;
    private String personId;
    private String position;
    private String publishTime;
    private String askId;
    private String title;
    private String userName;
    private int questionNum;
    private int replyNum;
    /**
     * One page of questions. The activity passes this list to its list helper for each page it
     * loads.
     */
    private List<AskQuestion> ask;

    public List<AskQuestion> getAsk() {
        return ask;
    }

    public String getAskId() {
        return askId;
    }

    /**
     * Unlike AskInfo.getBeginTime, this returns the stored value even when it is null.
     */
    public String getBeginTime() {
        return beginTime;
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

    public String getPersonId() {
        return personId;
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
     * Same rule as the list entry: 3 after endTime, 2 after beginTime, otherwise 1. With begin
     * 10:00 and end 12:00, a call at 11:30 gives 2. The header builder may call this up to three
     * times, and each call reads the clock again.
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

    public void setAsk(List<AskQuestion> ask) {
        this.ask = ask;
    }

    public void setAskId(String id) {
        this.askId = id;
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

    public void setPersonId(String personId) {
        this.personId = personId;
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

    /**
     * One question under the ask, together with the list of answers to it.
     */
    public static class AskQuestion implements Serializable{

        private String content;
        private String createTime;
        private String headPic;
        private String questionId;
        private String userName;
        /**
         * Shown by a nested list inside the question's row.
         */
        private List<AskAnswer> answer;

        public List<AskAnswer> getAnswer() {
            return answer;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            // Returns DateUtils.getTimeAgo of the stored time rather than the stored string, so
            // each read reflects the clock at that moment. setCreateTime still stores the raw
            // value.
            return DateUtils.getTimeAgo(createTime);
        }

        public String getHeadPic() {
            return headPic;
        }

        public String getQuestionId() {
            return questionId;
        }

        public String getUserName() {
            return userName;
        }

        public void setAnswer(List<AskAnswer> answer) {
            this.answer = answer;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        /**
         * One answer to a question. Besides its own replyId, it carries the ids of its ask and its
         * question.
         */
        public static class AskAnswer implements Serializable{

            private String askId;
            private String content;
            private String createTime;
            private String headPic;
            private String questionId;
            private String replyId;
            private String userName;

            public String getAskId() {
                return askId;
            }

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                // Returns the stored string unchanged, so answer rows show the raw time while
                // question rows show relative time.
                return createTime;
            }

            public String getHeadPic() {
                return headPic;
            }

            public String getQuestionId() {
                return questionId;
            }

            public String getReplyId() {
                return replyId;
            }

            public String getUserName() {
                return userName;
            }

            public void setAskId(String askId) {
                this.askId = askId;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setHeadPic(String headPic) {
                this.headPic = headPic;
            }

            public void setQuestionId(String questionId) {
                this.questionId = questionId;
            }

            public void setReplyId(String replyId) {
                this.replyId = replyId;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }
    }
}
