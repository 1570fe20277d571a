package com.qiniu.pili.droid.shortvideo;

/**
 * Stand-in for the Qiniu short-video SDK's per-frame filter hook of the editor's preview.
 */
public interface PLVideoFilterListener {
    void onSurfaceCreated();

    void onSurfaceChanged(int width, int height);

    int onDrawFrame(int texId, int width, int height, long timestampNs, float[] transformMatrix);

    void onSurfaceDestroy();
}
