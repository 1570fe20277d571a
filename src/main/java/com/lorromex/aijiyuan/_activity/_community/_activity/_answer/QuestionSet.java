/*
 * Holds a quiz as parsed from the server: a cover image and questions, each with its options. The
 * options also carry UI state, since AnswerActivity and AnswerAdapter read and change their
 * checkStatus during clicks and grading.
 */
package com.lorromex.aijiyuan._activity._community._activity._answer;

import java.io.Serializable;
import java.util.List;

public class QuestionSet implements Serializable {

    private String id;
    private String image;
    /**
     * Kept in display order; AnswerActivity reads it with a one-based position.
     */
    private List<Question> question;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public List<Question> getQuestion() {
        return question;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setQuestion(List<Question> question) {
        this.question = question;
    }

    public static class Question implements Serializable{

        /**
         * Options in display order; grading concatenates their ids in this order.
         */
        private List<Option> answer;
        private String title;
        private String questionId;
        /**
         * A value of 2 marks a multiple-choice question; AnswerActivity treats any other value as
         * single choice.
         */
        private int isMulti;

        public List<Option> getAnswer() {
            return answer;
        }

        public String getTitle() {
            return title;
        }

        public String getQuestionId() {
            return questionId;
        }

        public int getIsMulti() {
            return isMulti;
        }

        public void setAnswer(List<Option> answer) {
            this.answer = answer;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public void setIsMulti(int isMulti) {
            this.isMulti = isMulti;
        }

        /**
         * checkStatus starts at 2, so unanswered options draw as unselected. Clicks move it
         * between 1 and 2, and grading may set it to 0 or 1.
         */
        public static class Option implements Serializable{

            //1:正确，2:错误
            private int isRight;
            private String title;
            /**
             * Sent in the answer records and concatenated when comparing the selection with the
             * right options.
             */
            private String answerId;
            // 0：错误，1：选中，2：默认
            private int checkStatus = 2;

            public String getAnswerId() {
                return answerId;
            }

            public int getCheckStatus() {
                return checkStatus;
            }

            public int getIsRight() {
                return isRight;
            }

            public String getTitle() {
                return title;
            }

            public void setAnswerId(String answerId) {
                this.answerId = answerId;
            }

            public void setCheckStatus(int checkStatus) {
                this.checkStatus = checkStatus;
            }

            public void setIsRight(int isRight) {
                this.isRight = isRight;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
