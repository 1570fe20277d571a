package com.lorromex.aijiyuan._witget.easybarrage;

/**
 * One barrage line: the text that flies across the video.
 */
public class Barrage {
    private String content;

    public Barrage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
