/*
 * A floating overlay window, held as one static instance, that plays either speech audio or a
 * video above other apps and can be dragged around. show() creates the instance on first use and
 * then either starts playback and adds the view to the window manager, or closes it. Each
 * constructor rebuilds the window manager, layout params and drag callback, which are static and
 * shared. Drag moves add to the params' x and y and push them to the window manager. A down/up
 * pair within 8 pixels toggles the control panel, and the play and close buttons route through
 * onClick.
 */
package com.lorromex.aijiyuan._witget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._utils.SpeechPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.wrq.library.log.Logger;

public class DraggableFloatWindow extends LinearLayout implements View.OnClickListener {
    /**
     * The single instance used by show() and by the static drag callback.
     */
    private static DraggableFloatWindow instance;
    private View rootView;
    private RelativeLayout panel;
    private RotateButton rotateButton;
    /**
     * These three statics are overwritten by initLayoutParams each time an instance is
     * constructed, which resets the position to x=0, y=800.
     */
    private static WindowManager windowManager;
    private static WindowManager.LayoutParams layoutParams;
    private static DragListener dragListener;
    private ImageView closeButton;
    private CheckedTextView playToggle;
    private TextView titleView;
    /**
     * Flipped on every togglePlayback call; starts true and is not reset by play().
     */
    private boolean playing = true;
    // Set by the play toggle for video, cleared when new content starts playing.
    private boolean paused = false;

    private SpeechPlayer speechPlayer;
    private StandardGSYVideoPlayer videoPlayer;

    // 0：面板隐藏，1：面板显示
    private int panelVisible = 0;
    // 1：语音，2：视频
    private int mode;

    /**
     * Both branches do the same thing once an instance exists. play() calls close() first, and in
     * mode 1 or 2 that removes an attached view, so attachToWindow then adds it back.
     */
    public static DraggableFloatWindow show(Context context, String title, String url,int type, boolean isToPlay) {
        if (instance == null) {
            instance = new DraggableFloatWindow(context);
            if (isToPlay) {
                instance.play(context, title, url,type);
                instance.attachToWindow();// 将浮窗显示在Window上
            } else {
                instance.close();
            }
        } else {
            if (isToPlay) {
                instance.play(context, title, url,type);
                instance.attachToWindow();// 将浮窗显示在Window上
            } else {
                instance.close();
            }
        }
        return instance;
    }

    public DraggableFloatWindow(Context context) {
        super(context);
        initLayoutParams(context);
        // The layout is inflated into this view itself. The icon is then brought to the front so
        // it draws above the panel.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_floatwindow, this);
        rotateButton = (RotateButton) rootView.findViewById(R.id.float_icon);
        panel = (RelativeLayout) rootView.findViewById(R.id.float_panel);
        closeButton = (ImageView) rootView.findViewById(R.id.float_close);
        playToggle = (CheckedTextView) rootView.findViewById(R.id.float_play);
        titleView = (TextView) rootView.findViewById(R.id.title);
        videoPlayer = (StandardGSYVideoPlayer) rootView.findViewById(R.id.videoPlayer);
        rotateButton.bringToFront();
        closeButton.setOnClickListener(this);
        playToggle.setOnClickListener(this);
    }

    private static void initLayoutParams(Context context) {
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.packageName = context.getPackageName();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.x = 0;
        layoutParams.y = 800;
        // Not focusable, so key input stays with the app underneath. Not touch modal, so touches
        // outside the window pass through.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
        // From Android O, overlay windows must use TYPE_APPLICATION_OVERLAY; earlier versions use
        // TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        dragListener = new DragListener() {
            @Override
            public void onDrag(float offsetX, float offsetY) {
                // A compound assignment of a float to an int field truncates. For example, x=0
                // plus 3.7 gives 3, and the fraction of each move is lost.
                layoutParams.x += offsetX;
                layoutParams.y += offsetY;
                // Moves the static instance, so it must already be attached to the window manager.
                windowManager.updateViewLayout(instance, layoutParams);
            }
        };
    }

    /**
     * Raw screen coordinates of the press, compared with the release to tell a tap from a drag.
     */
    float downX, downY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                downX = lastX;
                downY = lastY;

                Logger.log("移动前的坐标是--------：   " + event.getRawX() + "___" + event.getRawY());
                break;
            case MotionEvent.ACTION_MOVE:
                curX = event.getRawX();
                curY = event.getRawY();
                if (dragListener != null) {
                    // Passes the movement since the previous event. For example, last 100 and
                    // current 112 move the window 12 pixels.
                    dragListener.onDrag(curX - lastX, curY - lastY);
                }
                lastX = curX;
                lastY = curY;
                break;
            case MotionEvent.ACTION_UP:
                upX = event.getRawX();
                upY = event.getRawY();

                Logger.log("移动后的坐标是--------：   " + event.getRawX() + "___" + event.getRawY());

                float dX = upX - downX;
                float dY = upY - downY;
                // For example, a press at (200,900) released at (205,903) gives dX 5 and dY 3, so
                // it counts as a tap and toggles the panel.
                if (Math.abs(dX) <= 8 && Math.abs(dY) <= 8) { // 说明按下的位置  与 弹起的位置  一样
                    Logger.log("点击了icon------------");
                    panelVisible = panelVisible == 1 ? 0 : 1;
                    panel.setVisibility(panelVisible == 0 ? GONE : VISIBLE);
                }
                break;
        }
        // Consuming every event keeps the move and up events of the gesture coming to this view.
        return true;
    }

    /**
     * 播放
     *
     * @param context 相关Activity
     * @param title   标题栏（播放单元） 可为空
     * @param url     数据地址
     * @param mode    播放模式（1 语音，2 视频）
     */
    private void play(Context context, String title, String url, int mode) {
        // Stops any previous playback and detaches the window before the new content starts.
        close();
        this.mode = mode;
        paused = false;
        titleView.setText(title);
        if (mode == 1) {
            if (speechPlayer == null) {
                speechPlayer = new SpeechPlayer(playToggle);
                speechPlayer.init(context);
                // speak() returns a player, which is stored back in the field.
                this.speechPlayer = speechPlayer.speak(url);
                rotateButton.startRotate();
            } else {
                speechPlayer.init(context);
                speechPlayer.speak(url);
                rotateButton.startRotate();
            }
        } else if (mode == 2) {
            // Switching to video stops and drops any speech player.
            if (speechPlayer != null) {
                speechPlayer.stop();
                speechPlayer = null;
                rotateButton.stopRotate();
            }
            videoPlayer.setUp(url, true, "");
            // Clicks the video's start button once to begin playback and flips the toggle's
            // checked state.
            togglePlayback();
            rotateButton.startRotate();
        }
    }

    /**
     * Speech reads its paused state from the speech player. Video tracks its own paused flag,
     * because togglePlayback only clicks the start button.
     */
    private void togglePlay(){
        if (mode == 1){
            if (speechPlayer != null){
                speechPlayer.togglePause();
                if (speechPlayer.isPaused()) rotateButton.stopRotate(); else rotateButton.startRotate();
            }
        }else if (mode == 2){
            if (videoPlayer != null){
                togglePlayback();
                paused = !paused;
                if (paused) rotateButton.stopRotate(); else rotateButton.startRotate();
            }
        }
    }

    /**
     * 关闭浮窗
     */
    public void close() {
        // Does nothing unless the view is attached. The view is removed only when mode is 1 or 2.
        if (instance != null && instance.isAttachedToWindow()) {
            rotateButton.stopRotate();
            playToggle.setChecked(!playToggle.isChecked());
            if (rootView != null) {
                Logger.log("关闭悬浮窗");
                if (mode == 1) {
                    if (speechPlayer != null) {
                        speechPlayer.stop();
                        speechPlayer = null;
                    }
                    windowManager.removeView(this);
                } else if (mode == 2) {
                    // Releases the library's videos globally, not just this window's player.
                    GSYVideoManager.releaseAllVideos();
                    windowManager.removeView(this);
                }

            }
        }
    }

    public void attachToWindow() {
        // The window manager rejects adding a view that is already attached, so this relies on
        // close() having detached it first.
        windowManager.addView(instance, layoutParams);
    }

    public void togglePlayback() {
        if (videoPlayer == null) {
            return;
        }
        if (playToggle != null) {
            playToggle.setChecked(!playToggle.isChecked());
        }
        // Both branches click the start button exactly once; only the playing flag differs.
        if (playing) {
            videoPlayer.getStartButton().performClick();
            playing = false;
        } else {
            playing = true;
            videoPlayer.getStartButton().performClick();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.float_play:
                togglePlay();
                break;
            case R.id.float_close:
                close();
                break;
        }
    }

    /**
     * lastX and lastY hold the previous raw position during a drag; upX and upY hold the release
     * position.
     */
    float lastX, lastY, curX, curY, upX, upY;
}
