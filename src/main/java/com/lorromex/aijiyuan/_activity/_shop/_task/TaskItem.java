/*
 * Holds one task as returned by the task list request, as a serializable bean with plain getters
 * and setters.
 */
package com.lorromex.aijiyuan._activity._shop._task;

import java.io.Serializable;

public class TaskItem implements Serializable {
    private String tacticsId;
    /**
     * Points for one completion. TaskAdapter divides myScore by this value to get the completed
     * count, so it must be non-zero.
     */
    private int score;
    /**
     * Dividend of the progress count in TaskAdapter.
     */
    private int myScore;
    private String content;
    private String description;
    private int frequency;
    /**
     * Shown by TaskAdapter as the second number of the progress count.
     */
    private int num;
    /**
     * Chooses, by exact string match, what TaskActivity does when the row's button is clicked.
     */
    private String mark;
    private int taskType;
    /**
     * 0 keeps the row's button clickable as unfinished; any other value shows the task as done.
     */
    private int isComplete;

    public String getTacticsId() {
        return tacticsId;
    }

    public void setTacticsId(String tacticsId) {
        this.tacticsId = tacticsId;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getMyScore() {
        return myScore;
    }

    public void setMyScore(int myScore) {
        this.myScore = myScore;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public int getIsComplete() {
        return isComplete;
    }

    public void setIsComplete(int isComplete) {
        this.isComplete = isComplete;
    }
}
