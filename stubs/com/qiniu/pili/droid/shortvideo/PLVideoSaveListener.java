package com.qiniu.pili.droid.shortvideo;

/**
 * Stand-in for the Qiniu short-video SDK's save callback: progress 0..1, then success with the
 * saved file, failure with a {@link PLErrorCode}, or cancellation.
 */
public interface PLVideoSaveListener {
    void onSaveVideoSuccess(String destFilepath);

    void onSaveVideoFailed(int errorCode);

    void onSaveVideoCanceled();

    void onProgressUpdate(float percentage);
}
