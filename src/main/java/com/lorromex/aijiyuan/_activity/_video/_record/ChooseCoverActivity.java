/*
 * Lets the user pick a cover frame from a recorded video. The video named by the MP4_PATH extra
 * plays in a GLSurfaceView through PLShortVideoEditor, while a FrameListView of its frames scrolls
 * along with it. A 50 ms timer moves the frame list to the editor's position during playback, and
 * dragging the list pauses playback and seeks the editor, so the two stay in step in both
 * directions. Tapping view_0318 closes the screen and posts the current position on EventBus.
 * onResume starts playback and onPause stops it back to Idle.
 */
package com.lorromex.aijiyuan._activity._video._record;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.lorromex.aijiyuan.R;
import com.lorromex.shortvideolibrary.util.Config;
import com.lorromex.shortvideolibrary.view.CustomProgressDialog;
import com.lorromex.shortvideolibrary.view.FrameListView;
import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor;
import com.qiniu.pili.droid.shortvideo.PLVideoEditSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoFilterListener;
import com.wrq.library.log.Logger;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class ChooseCoverActivity extends Activity implements View.OnClickListener {

    /**
     * Idle means no playback is running on the editor, so play() must call startPlayback; Paused
     * means resumePlayback is enough.
     */
    private enum PlayState {
        Idle,
        Playing,
        Paused,
    }

    private GLSurfaceView playerSurface;
    private ImageButton playButton;

    private FrameListView frameList;

    private CustomProgressDialog progressDialog;

    private PLShortVideoEditor editor;
    private PlayState playState = PlayState.Idle;

    private String videoPath;
    /**
     * The orientation the caller was in, read from PREVIOUS_ORIENTATION and defaulting to portrait
     * when absent; finish() restores landscape from it.
     */
    private int previousOrientation;

    // 播放进度刷新定时器
    private Timer progressTimer;
    private TimerTask progressTask;
    /**
     * The view whose timeline applyCover sets; it is cleared after use, so a later tap on the
     * player does nothing until it is set again.
     */
    private View coverView;

    /**
     * Runs on a tap on the player surface. It marks the frame stored under tag_frame_view on
     * coverView as selected and keeps the selected view on coverView. It then gives coverView a
     * timeline that starts at that section's start with a length of end minus start; a section
     * from 2000 to 3000 gives start 2000 and length 1000.
     */
    private void applyCover() {
        if (coverView != null) {
            View tag = frameList.markSelected((View) coverView.getTag(R.id.tag_frame_view));
            // 设置选中视图
            coverView.setTag(R.id.tag_selected_view, tag);
            // 取得选中视图的位置
            FrameListView.Section timelineClip = frameList.getSection(tag);
            // 设置视图的时间线
            editor.setViewTimeline(coverView, timelineClip.getStartTime(), timelineClip.getEndTime() - timelineClip.getStartTime());
            coverView = null;
        }
    }

    private void initPlayerView() {
        playerSurface = (GLSurfaceView) findViewById(R.id.player_surface);
        playerSurface.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyCover();
            }
        });
    }

    private void initCancelDialog() {
        progressDialog = new CustomProgressDialog(this);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                editor.cancelSave();
            }
        });
    }

    /**
     * 初始化Editor，并对Editor进行设置
     */
    private void initEditor() {
        Intent intent = getIntent();
        videoPath = intent.getStringExtra("MP4_PATH");
        String message = "editing file: " + videoPath;

        PLVideoEditSetting setting = new PLVideoEditSetting();
        setting.setSourceFilepath(videoPath);
        // The editor writes to the fixed Config.EDIT_FILE_PATH, so every session of this screen
        // uses the same output path.
        setting.setDestFilepath(Config.EDIT_FILE_PATH);
        editor = new PLShortVideoEditor(playerSurface);
        editor.setWatermark(null);
        editor.setVideoEditSetting(setting);

        frameList.setVideoPath(videoPath);
        // Scrolling the frame list is a user seek. Playback is paused first so the progress timer,
        // which only acts while Playing, stops pulling the list back to the playback position.
        frameList.setOnVideoFrameScrollListener(new FrameListView.OnVideoFrameScrollListener() {
            @Override
            public void onFrameScroll(long time) {
                if (playState == PlayState.Playing) {
                    pause();
                }
                editor.seekTo((int) time);
            }
        });

        // The timer starts only after the editor and frame list exist, because its task reads
        // both.
        startProgressTimer();
    }

    // 开启定时器
    private void startProgressTimer() {
        // The timer thread must not touch views, so each tick posts to the UI thread. Only while
        // Playing does it scroll the frame list to the editor's position.
        progressTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (playState == PlayState.Playing) {
                            int currentPosition = editor.getCurrentPosition();
                            frameList.scrollToTime(currentPosition);
                        }
                    }
                });
            }
        };
        progressTimer = new Timer();
        // The first tick runs after 50 ms and then every 50 ms, until onDestroy cancels it.
        progressTimer.schedule(progressTask, 50, 50);
    }

    // 暂停播放视频
    private void pause() {
        // Switching the icon to play keeps the button showing the action its next tap will take.
        editor.pausePlayback();
        playState = PlayState.Paused;
        playButton.setImageResource(R.mipmap.ic_play);
    }

    public static void start(Activity activity, String videoPath) {
        Intent intent = new Intent(activity, ChooseCoverActivity.class);
        intent.putExtra("MP4_PATH", videoPath);

        activity.startActivity(intent);
    }

    /**
     * Like start, but also passes the caller's orientation so finish() can return to landscape.
     */
    public static void startWithOrientation(Activity activity, String videoPath, int orientation) {
        Intent intent = new Intent(activity, ChooseCoverActivity.class);
        intent.putExtra("MP4_PATH", videoPath);
        intent.putExtra("PREVIOUS_ORIENTATION", orientation);

        activity.startActivity(intent);
    }

    private void play() {
        // From Idle, starts editor playback with a filter listener that returns the incoming
        // texture unchanged, so frames are drawn as they are. From Paused, it resumes. When
        // already Playing, neither branch runs and only the icon is set.
        if (playState == PlayState.Idle) {
            editor.startPlayback(new PLVideoFilterListener() {
                @Override
                public void onSurfaceCreated() {
                }

                @Override
                public void onSurfaceChanged(int width, int height) {
                }

                @Override
                public int onDrawFrame(int texId, int width, int height, long timestampNs, float[] transformMatrix) {
                    return texId;
                }

                @Override
                public void onSurfaceDestroy() {
                }
            });
            playState = PlayState.Playing;
        } else if (playState == PlayState.Paused) {
            editor.resumePlayback();
            playState = PlayState.Playing;
        }
        playButton.setImageResource(R.mipmap.ic_pause);
    }

    private void stop() {
        // Returning to Idle makes the next play() restart with startPlayback rather than resume.
        editor.stopPlayback();
        playState = PlayState.Idle;
        playButton.setImageResource(R.mipmap.ic_play);
    }

    @Override
    public void finish() {
        // Restores landscape before closing when the caller came from landscape; any other stored
        // value leaves the orientation as it is.
        if (previousOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            // Finishes, then posts the editor's current position as an Integer event;
            // PlaybackActivity's receiveMessage takes it as the cover time.
            case R.id.view_0318:
                Logger.debug(ChooseCoverActivity.class.getSimpleName(), editor.getCurrentPosition() + "");
                finish();
                EventBus.getDefault().post(editor.getCurrentPosition());
                break;
            case R.id.play_button:
                if (playState == PlayState.Playing) {
                    pause();
                } else {
                    play();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug("activityName", ChooseCoverActivity.class.getSimpleName());
        // Window feature and fullscreen flags are set before setContentView, because Android only
        // accepts requestWindowFeature before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        setContentView(R.layout.activity_choose_cover);

        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.view_0318).setOnClickListener(this);
        playButton = (ImageButton) findViewById(R.id.play_button);
        playButton.setOnClickListener(this);
        frameList = (FrameListView) findViewById(R.id.frame_list_view);

        previousOrientation = getIntent().getIntExtra("PREVIOUS_ORIENTATION", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Order matters: initPlayerView finds the surface that initEditor hands to
        // PLShortVideoEditor, and frameList, found above, must exist before initEditor configures
        // it.
        initPlayerView();
        initCancelDialog();
        initEditor();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 停止定时器
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping rather than pausing returns playState to Idle, so onResume's play() starts
        // playback afresh.
        stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs after onCreate on first launch, so the video begins playing as soon as the
        // screen shows.
        play();
    }
}
