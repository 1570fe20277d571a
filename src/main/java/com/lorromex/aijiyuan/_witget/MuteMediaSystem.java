/*
 * A media engine for the video library that starts muted. It applies the mute state to its
 * MediaPlayer after prepare and whenever the state changes during playback.
 */
package com.lorromex.aijiyuan._witget;

import android.media.MediaPlayer;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

import java.io.Serializable;

public class MuteMediaSystem extends JZMediaSystem implements Serializable {

    private boolean isMute = true;

    public MuteMediaSystem(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public void prepare() {
        super.prepare();
        applyVolume();
    }

    public void setMute(boolean mute) {
        isMute = mute;
        try {
            // The new state is applied at once only while playing; otherwise the next prepare
            // picks it up. Exceptions from the player are caught and only logged.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                applyVolume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyVolume() {
        // A local copy, so the null check and both volume calls use the same reference.
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer == null) {
            return;
        }
        if (isMute) {
            mediaPlayer.setVolume(0f, 0f);
        } else {
            mediaPlayer.setVolume(1f, 1f);
        }
    }
}
