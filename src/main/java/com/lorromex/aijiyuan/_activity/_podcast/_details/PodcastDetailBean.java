/*
 * Carries one program's details, deserialized from a server response, to PodcastDetailsActivity.
 * The activity plays the program through the audio player and shows commentList as the first page
 * of comments. It uses preId and nextId to load neighbouring programs, and programId replaces the
 * activity's own ID.
 */
package com.lorromex.aijiyuan._activity._podcast._details;

import com.lorromex.aijiyuan._activity._news._details.Comment;
import com.wrq.library.utils.player.Playable;

import java.io.Serializable;
import java.util.List;

/**
 * Program details as returned by the server. As a Playable, it supplies the audio player's icon,
 * title and URL.
 */
public class PodcastDetailBean implements Serializable, Playable {
    /**
     * Comments embedded in the details response; showDetails hands this list straight to the
     * comment adapter.
     */
    private List<Comment> commentList;
    private int commentNum;
    private String createTime;
    /**
     * ID of the following program, passed to loadPodcastDetail by the next button.
     */
    private String nextId;
    private String podcastCover;
    /**
     * ID of the preceding program, passed to loadPodcastDetail by the previous button.
     */
    private String preId;
    private String programId;
    private String programName;
    private String programUrl;
    private int viewNum;

    public List<Comment> getCommentList() {
        return commentList;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Alias that returns the same value as getProgramId.
     */
    public String getID() {
        return getProgramId();
    }

    public String getNextId() {
        return nextId;
    }

    @Override
    public String getPlayerIcon() {
        return getPodcastCover();
    }

    @Override
    public String getPlayerTitle() {
        return getProgramName();
    }

    @Override
    public String getPlayerUrl() {
        return getProgramUrl();
    }

    public String getPodcastCover() {
        return podcastCover;
    }

    public String getPreId() {
        return preId;
    }

    public String getProgramId() {
        return programId;
    }

    public String getProgramName() {
        return programName;
    }

    public String getProgramUrl() {
        return programUrl;
    }

    /**
     * Returns the same constant for every instance, independent of the fields.
     */
    @Override
    public int getType() {
        return 609;
    }

    public int getViewNum() {
        return viewNum;
    }

    public void setCommentList(List<Comment> commentList) {
        this.commentList = commentList;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setNextId(String nextId) {
        this.nextId = nextId;
    }

    public void setPodcastCover(String podcastCover) {
        this.podcastCover = podcastCover;
    }

    public void setPreId(String preId) {
        this.preId = preId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public void setProgramUrl(String programUrl) {
        this.programUrl = programUrl;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }
}
