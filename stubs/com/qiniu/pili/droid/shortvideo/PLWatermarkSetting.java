package com.qiniu.pili.droid.shortvideo;

/**
 * Stand-in for the Qiniu short-video SDK's watermark setting: an image resource placed at a
 * position and size given as fractions of the frame.
 */
public class PLWatermarkSetting {
    int resourceId;
    float x;
    float y;
    float width;
    float height;

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
