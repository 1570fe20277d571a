/*
 * Carries the task list response: the user's points total, shown in the TaskActivity header, and
 * the tasks given to the adapter.
 */
package com.lorromex.aijiyuan._activity._shop._task;

import java.io.Serializable;
import java.util.List;

public class TaskResult implements Serializable {
    private int score;
    private List<TaskItem> list;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public List<TaskItem> getList() {
        return list;
    }

    public void setList(List<TaskItem> list) {
        this.list = list;
    }
}
