/*
 * Holds one track's data. The name, author, cover, id and download URL come with the music list,
 * and musicPath is filled in by ChooseMusicActivity with the local file path before the bean is
 * posted on EventBus. Row binding in MusicAdapter reads the name, author and cover, and the
 * activity reads the id and URL to find or download the file. Serializable lets the whole object
 * be placed in an Intent or a Bundle.
 */
package com.lorromex.aijiyuan._activity._video._music;

import java.io.Serializable;

public class MusicBean implements Serializable {
    private String musicAuthor;
    private String musicCover;
    private String musicId;
    private String musicName;
    /**
     * Null until the track is found in the cache or downloaded; the receiver of the EventBus post
     * gets the playable local path from this field.
     */
    private String musicPath;
    private int musicSize;
    private int musicState;
    private int musicTime;
    private String musicUrl;
    private int useNum;

    public String getMusicAuthor() {
        return musicAuthor;
    }

    public String getMusicCover() {
        return musicCover;
    }

    public String getMusicId() {
        return musicId;
    }

    public String getMusicName() {
        return musicName;
    }

    public String getMusicPath() {
        return musicPath;
    }

    public int getMusicSize() {
        return musicSize;
    }

    public int getMusicState() {
        return musicState;
    }

    public int getMusicTime() {
        return musicTime;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public int getUseNum() {
        return useNum;
    }

    public void setMusicAuthor(String musicAuthor) {
        this.musicAuthor = musicAuthor;
    }

    public void setMusicCover(String musicCover) {
        this.musicCover = musicCover;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public void setMusicPath(String musicPath) {
        this.musicPath = musicPath;
    }

    public void setMusicSize(int musicSize) {
        this.musicSize = musicSize;
    }

    public void setMusicState(int musicState) {
        this.musicState = musicState;
    }

    public void setMusicTime(int musicTime) {
        this.musicTime = musicTime;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    public void setUseNum(int useNum) {
        this.useNum = useNum;
    }
}
