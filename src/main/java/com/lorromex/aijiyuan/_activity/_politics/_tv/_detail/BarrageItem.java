/*
 * Holds one barrage entry: its text and the playback time at which it appears.
 */
package com.lorromex.aijiyuan._activity._politics._tv._detail;

import java.io.Serializable;

public class BarrageItem implements Serializable {

    private String content;
    private String rollTime;

    public String getContent() {
        return content;
    }

    /**
     * Parses rollTime as seconds and returns whole milliseconds, dropping the rest, so "12.3456"
     * gives 12345. A null or non-numeric value makes parseDouble throw.
     */
    public long getRollTime() {
        return (long) (Double.parseDouble(rollTime) * 1000);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRollTime(String rollTime) {
        this.rollTime = rollTime;
    }
}
