/*
 * Adds on-screen controls to the shared play logic. setPlayButton and bindProgressViews attach the
 * views. Each state change from PlayerManager goes to the overridden onStateChanged, which updates
 * the title and restarts the progress tick. The tick redraws the seek bar and length every half
 * second while sound plays. Dragging the seek bar pauses the tick and seeks to the chosen position
 * when the finger lifts.
 */
package com.wrq.library.utils.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.wrq.library.util.DateUtils;

/**
 * Audio player with its own controls: a play button that pauses and resumes, the title, a seek
 * bar that follows the position and moves it when dragged, and the length as mm:ss.
 */
public class AudioPlayer extends PlayerManager {

    /**
     * This class keeps its own instance, separate from the one that PlayerManager.getInstance
     * returns.
     */
    private static AudioPlayer instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private SeekBar seekBar;
    private TextView title;
    private TextView duration;
    /**
     * The tick reposts itself every 500 ms only while playing, so a pause or end stops it after
     * one final redraw.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            showProgress();
            if (isPlaying()) {
                handler.postDelayed(this, 500);
            }
        }
    };

    private AudioPlayer(Context context) {
        super(context);
    }

    public static synchronized AudioPlayer getInstance(Context context) {
        if (instance == null) {
            instance = new AudioPlayer(context);
        }
        return instance;
    }

    /**
     * Shows the play state on the button; a tap pauses or resumes the current item.
     */
    public void setPlayButton(ImageView button) {
        setPlayIcon(button);
        button.setOnClickListener(v -> {
            if (getCurrent() != null) {
                // Passing the loaded item back to play makes PlayerManager pause or resume it
                // instead of reloading.
                play(getCurrent());
            }
        });
    }

    public void bindProgressViews(SeekBar seekBar, TextView title, TextView duration) {
        this.seekBar = seekBar;
        this.title = title;
        this.duration = duration;
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                // Stops updates while dragging, so the tick does not move the thumb back under the
                // finger.
                handler.removeCallbacks(tick);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // The seek bar's progress is in milliseconds, the same unit as its max, so it
                // passes straight to seekTo; running the tick then redraws and restarts updates.
                seekTo(bar.getProgress());
                tick.run();
            }
        });
        // Fills the newly bound views at once for whatever is already loaded.
        onStateChanged();
    }

    @Override
    protected void onStateChanged() {
        super.onStateChanged();
        if (title != null && getCurrent() != null) {
            title.setText(getCurrent().getPlayerTitle());
        }
        // Removing the pending tick first keeps only one chain of 500 ms updates running.
        handler.removeCallbacks(tick);
        tick.run();
    }

    private void showProgress() {
        if (seekBar != null) {
            // Before the player is prepared, both values are 0, so the bar shows empty.
            seekBar.setMax(getDuration());
            seekBar.setProgress(getPosition());
        }
        if (duration != null) {
            duration.setText(DateUtils.formatTimeOfDay(getDuration()));
        }
    }
}
