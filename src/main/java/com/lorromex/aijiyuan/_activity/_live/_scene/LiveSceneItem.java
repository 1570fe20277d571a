/*
 * Serializable data holder for one live scene in the scene list, with plain getters and setters
 * and no validation. Being Serializable, it can be carried in an Intent or a Bundle.
 */
package com.lorromex.aijiyuan._activity._live._scene;

import java.io.Serializable;

public class LiveSceneItem implements Serializable {
    private int liveFlag;
    /**
     * SceneFragment passes liveId to SceneDetailsActivity when this scene's row is tapped.
     */
    private String liveId;
    private String liveName;
    /**
     * SceneAdapter shows livePerson after a fixed label prefix.
     */
    private String livePerson;
    /**
     * SceneAdapter loads logoUrl as the row image through ImageLoader.
     */
    private String logoUrl;
    private int playNum;
    private String remark;

    public int getLiveFlag() {
        return liveFlag;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getLiveName() {
        return liveName;
    }

    public String getLivePerson() {
        return livePerson;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public int getPlayNum() {
        return playNum;
    }

    public String getRemark() {
        return remark;
    }

    public void setLiveFlag(int liveFlag) {
        this.liveFlag = liveFlag;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public void setLivePerson(String livePerson) {
        this.livePerson = livePerson;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setPlayNum(int playNum) {
        this.playNum = playNum;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
