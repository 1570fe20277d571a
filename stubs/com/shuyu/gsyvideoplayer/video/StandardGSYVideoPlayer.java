/*
 * Shows only the video surface and a start button, without the seek bar, title, cover, full-screen
 * switch or caching that the library's player offers.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.io.IOException;

/**
 * Stand-in for GSYVideoPlayer's standard player view: setUp takes the video URL, and the start
 * button plays and pauses it with Android's MediaPlayer on the view's surface.
 */
public class StandardGSYVideoPlayer extends FrameLayout implements SurfaceHolder.Callback {
    private final SurfaceView surfaceView;
    private final ImageView startButton;
    private MediaPlayer mediaPlayer;
    private String url;
    private boolean prepared;
    private boolean playWhenPrepared;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        startButton.setOnClickListener(v -> clickStart());
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Takes a new video (the one before is released); cacheWithPlay and title are not used here. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        release();
        this.url = url;
        return url != null;
    }

    public View getStartButton() {
        return startButton;
    }

    /** True while the video plays or is about to play once prepared. */
    private boolean isPlaying() {
        return prepared ? mediaPlayer.isPlaying() : playWhenPrepared;
    }

    private void clickStart() {
        if (url == null) {
            return;
        }
        if (mediaPlayer == null) {
            start();
        } else if (!prepared) {
            playWhenPrepared = !playWhenPrepared;
        } else if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        } else {
            mediaPlayer.start();
        }
        startButton.setImageResource(isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    private void start() {
        GSYVideoManager.setCurrent(this);
        mediaPlayer = new MediaPlayer();
        playWhenPrepared = true;
        try {
            mediaPlayer.setDataSource(url);
        } catch (IOException e) {
            release();
            return;
        }
        Surface surface = surfaceView.getHolder().getSurface();
        if (surface != null && surface.isValid()) {
            mediaPlayer.setDisplay(surfaceView.getHolder());
        }
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            if (playWhenPrepared) {
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> startButton.setImageResource(android.R.drawable.ic_media_play));
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            release();
            return true;
        });
        mediaPlayer.prepareAsync();
    }

    /** Stops and frees the video; a later click on the start button plays it again from the start. */
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        playWhenPrepared = false;
        startButton.setImageResource(android.R.drawable.ic_media_play);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
    }
}
