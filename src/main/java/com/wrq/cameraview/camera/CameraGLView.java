package com.wrq.cameraview.camera;

import android.content.Context;
import android.graphics.Color;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wrq.cameraview.encoder.MediaVideoEncoder;

/**
 * Stand-in for the camera preview, which drives the device's camera through OpenGL: a plain
 * dark panel that keeps the preview state (facing, flash, filter flag, attached encoder) and
 * tells it in one line, so the record screens run where no camera is present. The recorded
 * frames come from {@link MediaVideoEncoder}.
 */
public class CameraGLView extends FrameLayout {
    /**
     * The camera the preview opens first.
     */
    public static int CAMERA_ID = Camera.CameraInfo.CAMERA_FACING_BACK;

    private static final int VIDEO_WIDTH = 720;
    private static final int VIDEO_HEIGHT = 1280;

    private final TextView stateView;
    private int facing = CAMERA_ID;
    private int flashMode;
    private int flag;
    private boolean previewing;
    private MediaVideoEncoder videoEncoder;

    public CameraGLView(Context context) {
        this(context, null);
    }

    public CameraGLView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(30, 30, 30));
        stateView = new TextView(context);
        stateView.setTextColor(Color.LTGRAY);
        stateView.setGravity(Gravity.CENTER);
        addView(stateView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showState();
    }

    /**
     * Sizes the preview to the given area.
     */
    public void adjustViewSize(int width, int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null && width > 0 && height > 0) {
            params.width = width;
            params.height = height;
            setLayoutParams(params);
        }
    }

    public int getVideoWidth() {
        return VIDEO_WIDTH;
    }

    public int getVideoHeight() {
        return VIDEO_HEIGHT;
    }

    public void onPause() {
        previewing = false;
        showState();
    }

    public void onResume() {
        previewing = true;
        showState();
    }

    /**
     * The preview filter (focus/beauty level) the screens step through.
     */
    public void setFlag(int flag) {
        this.flag = flag;
        showState();
    }

    public void setPreviewFlash(int flashMode) {
        this.flashMode = flashMode;
        showState();
    }

    /**
     * The encoder that receives the preview frames while a segment records, or null.
     */
    public void setVideoEncoder(MediaVideoEncoder encoder) {
        videoEncoder = encoder;
        showState();
    }

    public void switchCamera(int cameraFacing) {
        facing = cameraFacing;
        showState();
    }

    private void showState() {
        stateView.setText((facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? "前置" : "后置") + "摄像头"
                + (flashMode == 1 ? " · 闪光灯" : "") + (flag > 1 ? " · 滤镜" + flag : "")
                + (videoEncoder != null ? " · 录制中" : previewing ? "" : " · 已暂停"));
    }
}
