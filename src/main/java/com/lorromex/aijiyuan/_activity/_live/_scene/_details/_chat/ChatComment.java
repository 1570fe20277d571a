/*
 * Carries one chat comment as five strings: id, text, creation time, avatar path and nickname.
 * Entries come from the list response in SceneChatPresenter, or SceneChatFragment builds them
 * locally after a successful post, and SceneChatAdapter reads them.
 */
package com.lorromex.aijiyuan._activity._live._scene._details._chat;

import java.io.Serializable;

public class ChatComment implements Serializable {
    private String commentId;
    private String content;
    /**
     * Stored as already formatted text. Locally built comments set it from
     * DateUtils.formatDateTime.
     */
    private String createTime;
    private String headPath;
    private String nickName;

    public String getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getHeadPath() {
        return headPath;
    }

    public String getNickName() {
        return nickName;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
