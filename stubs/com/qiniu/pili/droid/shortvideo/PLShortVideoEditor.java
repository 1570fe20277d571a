/*
 * Keeps playback as a clock only: the position is the time since playStart, taken modulo the clip
 * length while playing. Each save() call runs one save on an RxJava io thread, which reads the
 * listener, setting and mix options as they stand when it runs.
 */
package com.qiniu.pili.droid.shortvideo;

import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.view.View;

import org.mp4parser.muxer.Movie;
import org.mp4parser.muxer.Track;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;

/**
 * Stand-in for the Qiniu short-video SDK's editor. Playback is a looping clock over the clip's
 * length (pause, resume, seek and position work; no frames are drawn on the surface, which
 * would need the SDK's decoder). Saving hands on to mp4parser on a background thread: the clip's
 * video track with its own sound (unless muted) or the mix file's sound, fitted to the clip's
 * length; the watermark and view timelines are kept but not drawn into the frames.
 */
public class PLShortVideoEditor {
    private final GLSurfaceView surfaceView;
    private final Map<View, long[]> viewTimelines = new HashMap<>();
    private PLVideoEditSetting setting;
    private PLWatermarkSetting watermark;
    private PLVideoSaveListener saveListener;
    private String audioMixFile;
    private boolean audioMixLooping = true;
    private boolean muteOriginAudio;
    private boolean playing;
    private long playStart;
    private int position;
    private long durationMs = -1;
    private volatile boolean cancelled;

    public PLShortVideoEditor(GLSurfaceView surfaceView) {
        this(surfaceView, null);
    }

    public PLShortVideoEditor(GLSurfaceView surfaceView, PLVideoEditSetting setting) {
        this.surfaceView = surfaceView;
        this.setting = setting;
    }

    public void setVideoEditSetting(PLVideoEditSetting setting) {
        this.setting = setting;
        durationMs = -1;
    }

    public void setWatermark(PLWatermarkSetting watermark) {
        this.watermark = watermark;
    }

    /**
     * Shows the view over the clip from start for duration milliseconds.
     */
    public void setViewTimeline(View view, long start, long duration) {
        viewTimelines.put(view, new long[]{start, duration});
    }

    public void setVideoSaveListener(PLVideoSaveListener listener) {
        saveListener = listener;
    }

    public void setAudioMixFile(String path) {
        audioMixFile = path;
    }

    public void setAudioMixLooping(boolean looping) {
        audioMixLooping = looping;
    }

    public void muteOriginAudio(boolean mute) {
        muteOriginAudio = mute;
    }

    public void startPlayback() {
        startPlayback(null);
    }

    /**
     * The filter listener is ignored and none of its callbacks run, while the SDK calls it for
     * every previewed frame.
     */
    public void startPlayback(PLVideoFilterListener filterListener) {
        position = 0;
        playStart = SystemClock.elapsedRealtime();
        playing = true;
    }

    public void pausePlayback() {
        position = getCurrentPosition();
        playing = false;
    }

    public void resumePlayback() {
        if (!playing) {
            playStart = SystemClock.elapsedRealtime() - position;
            playing = true;
        }
    }

    public void stopPlayback() {
        playing = false;
        position = 0;
    }

    public void seekTo(int ms) {
        position = (int) Math.max(0, Math.min(ms, getDurationMs()));
        playStart = SystemClock.elapsedRealtime() - position;
    }

    /**
     * Playback position in milliseconds.
     */
    public int getCurrentPosition() {
        if (!playing) {
            return position;
        }
        long duration = getDurationMs();
        long elapsed = SystemClock.elapsedRealtime() - playStart;
        return (int) (duration > 0 ? elapsed % duration : 0);
    }

    public long getDurationMs() {
        if (durationMs < 0) {
            try {
                durationMs = Mp4Clips.durationMs(setting.sourceFilepath);
            } catch (IOException | RuntimeException e) {
                durationMs = 0;
            }
        }
        return durationMs;
    }

    public void save() {
        cancelled = false;
        Schedulers.io().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                doSave();
            }
        });
    }

    public void cancelSave() {
        cancelled = true;
    }

    private void doSave() {
        PLVideoSaveListener listener = saveListener;
        if (listener == null) {
            return;
        }
        String source = setting == null ? null : setting.sourceFilepath;
        String dest = setting == null ? null : setting.destFilepath;
        if (source == null || dest == null) {
            listener.onSaveVideoFailed(PLErrorCode.ERROR_INVALID_ARG);
            return;
        }
        if (new File(source).getAbsolutePath().equals(new File(dest).getAbsolutePath())) {
            listener.onSaveVideoFailed(PLErrorCode.ERROR_SRC_DST_SAME_FILE_PATH);
            return;
        }
        try {
            List<Track> video = Mp4Clips.tracks(source, "vide");
            if (video.isEmpty()) {
                listener.onSaveVideoFailed(PLErrorCode.ERROR_NO_VIDEO_TRACK);
                return;
            }
            // Progress comes in three fixed steps, not the running progress the SDK reports while
            // it encodes.
            listener.onProgressUpdate(0.3f);
            Movie movie = new Movie();
            movie.addTrack(video.get(0));
            long length = Mp4Clips.durationMs(video.get(0));
            if (!muteOriginAudio) {
                for (Track sound : Mp4Clips.tracks(source, "soun")) {
                    movie.addTrack(sound);
                }
            }
            if (audioMixFile != null) {
                for (Track sound : Mp4Clips.tracks(audioMixFile, "soun")) {
                    movie.addTrack(Mp4Clips.fit(sound, length, audioMixLooping));
                }
            }
            listener.onProgressUpdate(0.6f);
            if (cancelled) {
                listener.onSaveVideoCanceled();
                return;
            }
            Mp4Clips.write(movie, dest);
            listener.onProgressUpdate(1f);
            listener.onSaveVideoSuccess(dest);
        } catch (IOException | RuntimeException e) {
            listener.onSaveVideoFailed(PLErrorCode.ERROR_IO);
        } catch (OutOfMemoryError e) {
            listener.onSaveVideoFailed(PLErrorCode.ERROR_LOW_MEMORY);
        }
    }
}
