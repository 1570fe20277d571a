/*
 * Holds eleven string fields for one live stream, each exposed through a plain getter and setter
 * pair. It has no behaviour or checks, so every field starts as null and any value, including null
 * or empty, is stored exactly as given.
 */
package com.lorromex.aijiyuan._activity._live._scene._details;

import java.io.Serializable;

/**
 * Implementing Serializable lets an instance travel in Java serialization streams such as Bundle
 * extras. No serialVersionUID is declared, so the JVM derives one from the class shape, and
 * adding, removing or renaming a field makes previously serialized copies unreadable.
 */
public class LiveInfo implements Serializable {
    private String androidUrl;
    private String appName;
    private String cdnKey;
    private String coverUrl;
    private String iosUrl;
    private String liveCode;
    private String liveId;
    private String playback;
    private String seatId;
    private String seatName;
    private String suffix;

    public String getAndroidUrl() {
        return androidUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getCdnKey() {
        return cdnKey;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getIosUrl() {
        return iosUrl;
    }

    public String getLiveCode() {
        return liveCode;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getPlayback() {
        return playback;
    }

    public String getSeatId() {
        return seatId;
    }

    public String getSeatName() {
        return seatName;
    }

    public String getSuffix() {
        return suffix;
    }

    /**
     * Setters do no validation or trimming, so readers of these fields must handle null.
     */
    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setCdnKey(String cdnKey) {
        this.cdnKey = cdnKey;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setIosUrl(String iosUrl) {
        this.iosUrl = iosUrl;
    }

    public void setLiveCode(String liveCode) {
        this.liveCode = liveCode;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setPlayback(String playback) {
        this.playback = playback;
    }

    public void setSeatId(String seatId) {
        this.seatId = seatId;
    }

    public void setSeatName(String seatName) {
        this.seatName = seatName;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }
}
