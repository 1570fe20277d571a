/*
 * Holds one MediaPlayer for the current Playable. play toggles pause for the same URL; for a new
 * item it releases the old player and prepares the new one asynchronously. The prepared,
 * completion and error callbacks, as well as fail, all end in onStateChanged. Subclasses override
 * that hook to refresh their views. The prepared flag guards every query on the player, since
 * position and duration are asked only after preparation.
 */
package com.wrq.library.utils.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.ImageView;
import android.widget.Toast;

import com.wrq.library.R;

import java.io.IOException;

/**
 * Plays one {@link Playable} at a time from its URL. Playing the item that is already loaded
 * pauses or resumes it; another item replaces it. The play icon shows R.drawable.ic_playing
 * while sound plays and R.drawable.ic_play otherwise.
 */
public class PlayerManager {

    private static PlayerManager instance;

    protected final Context context;
    private MediaPlayer mediaPlayer;
    private Playable current;
    /**
     * True only from the prepared callback until release, so it also implies that mediaPlayer is
     * not null.
     */
    private boolean prepared;
    private ImageView playIcon;

    protected PlayerManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PlayerManager getInstance(Context context) {
        if (instance == null) {
            instance = new PlayerManager(context);
        }
        return instance;
    }

    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    public void setPlayIcon(ImageView playIcon) {
        this.playIcon = playIcon;
        onStateChanged();
    }

    public void play(Playable item) {
        // The same item is recognised by its URL, not by object identity, and only while a player
        // exists.
        if (current != null && mediaPlayer != null && item.getPlayerUrl() != null
                && item.getPlayerUrl().equals(current.getPlayerUrl())) {
            // While the item is still preparing, a repeated play call does nothing.
            if (prepared) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                } else {
                    mediaPlayer.start();
                }
                onStateChanged();
            }
            return;
        }
        // Frees the previous player and clears the flag and the current item before loading the
        // new one.
        release();
        current = item;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            mp.start();
            onStateChanged();
        });
        mediaPlayer.setOnCompletionListener(mp -> onStateChanged());
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            fail();
            return true;
        });
        try {
            mediaPlayer.setDataSource(item.getPlayerUrl());
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            fail();
        }
        // At this point prepared is false, so the icon shows ic_play until the prepared callback
        // starts sound.
        onStateChanged();
    }

    /**
     * The item loaded last, or null.
     */
    public Playable getCurrent() {
        return current;
    }

    /**
     * Length in milliseconds once known, else 0.
     */
    protected int getDuration() {
        // Streams of unknown length can report -1, which is clamped to 0.
        return prepared ? Math.max(0, mediaPlayer.getDuration()) : 0;
    }

    protected int getPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    protected void seekTo(int millis) {
        if (prepared) {
            mediaPlayer.seekTo(millis);
        }
    }

    /**
     * Called whenever playback starts, pauses, ends or fails.
     */
    protected void onStateChanged() {
        if (playIcon != null) {
            playIcon.setImageResource(isPlaying() ? R.drawable.ic_playing : R.drawable.ic_play);
        }
    }

    private void fail() {
        // release clears the current item, so a later play of the same URL starts a fresh load.
        release();
        Toast.makeText(context, "播放失败", Toast.LENGTH_SHORT).show();
        onStateChanged();
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        // Clearing current makes getCurrent return null and makes play treat the next item as new.
        current = null;
    }
}
