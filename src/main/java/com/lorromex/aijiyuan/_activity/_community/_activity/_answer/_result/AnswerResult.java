/*
 * Holds one quiz result as delivered by the answer-result request: the player's avatar path and
 * nickname, points earned, right and total answer counts, the right rate and the time used.
 * AnswerResultActivity reads the avatar, nickname, time, rate and points to fill its screen;
 * rightNum and totalNum are not read there.
 */
package com.lorromex.aijiyuan._activity._community._activity._answer._result;

import java.io.Serializable;

public class AnswerResult implements Serializable {
    private String headPath;
    /**
     * Points earned; the result screen shows it with a leading plus sign.
     */
    private int integral;
    private String nickName;
    private int rightNum;
    /**
     * A fraction of answers that were right, not a percentage; the result screen scales it.
     */
    private double rightRate;
    private int totalNum;
    /**
     * Read as seconds: the result screen multiplies it by 1000 before handing it to
     * DateUtils.formatTimeOfDay.
     */
    private int useTime;

    public String getHeadPath() {
        return this.headPath;
    }

    public int getIntegral() {
        return this.integral;
    }

    public String getNickName() {
        return this.nickName;
    }

    public int getRightNum() {
        return this.rightNum;
    }

    public double getRightRate() {
        return this.rightRate;
    }

    public int getTotalNum() {
        return this.totalNum;
    }

    public int getUseTime() {
        return this.useTime;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRightNum(int rightNum) {
        this.rightNum = rightNum;
    }

    public void setRightRate(double rightRate) {
        this.rightRate = rightRate;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setUseTime(int useTime) {
        this.useTime = useTime;
    }
}
