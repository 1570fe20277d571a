package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

import org.mp4parser.muxer.Movie;
import org.mp4parser.muxer.Track;
import org.mp4parser.muxer.tracks.AppendTrack;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

/**
 * Stand-in for the Qiniu short-video SDK's composer: joins clips end to end on a background
 * thread with mp4parser (video tracks appended, and sound tracks when every clip has sound),
 * reporting progress, success, failure or cancellation to the listener. The samples are copied,
 * so clips of one encoding join and the encode setting is not applied.
 */
public class PLShortVideoComposer {
    private volatile boolean cancelled;

    public PLShortVideoComposer(Context context) {
    }

    /**
     * Starts joining; false when the clips or the destination are not usable.
     */
    public boolean composeVideos(final List<String> paths, final String dest, PLVideoEncodeSetting setting,
                                 final PLVideoSaveListener listener) {
        if (paths == null || paths.isEmpty() || dest == null || listener == null) {
            return false;
        }
        for (String path : paths) {
            if (path == null || !new File(path).isFile() || new File(path).getAbsolutePath().equals(new File(dest).getAbsolutePath())) {
                return false;
            }
        }
        cancelled = false;
        Schedulers.io().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                compose(paths, dest, listener);
            }
        });
        return true;
    }

    public void cancelComposeVideos() {
        cancelled = true;
    }

    private void compose(List<String> paths, String dest, PLVideoSaveListener listener) {
        try {
            List<Track> videos = new ArrayList<>();
            List<Track> sounds = new ArrayList<>();
            boolean allSound = true;
            for (int i = 0; i < paths.size(); i++) {
                List<Track> video = Mp4Clips.tracks(paths.get(i), "vide");
                List<Track> sound = Mp4Clips.tracks(paths.get(i), "soun");
                if (video.isEmpty()) {
                    listener.onSaveVideoFailed(PLErrorCode.ERROR_NO_VIDEO_TRACK);
                    return;
                }
                videos.add(video.get(0));
                if (sound.isEmpty()) {
                    allSound = false;
                } else {
                    sounds.add(sound.get(0));
                }
                if (cancelled) {
                    listener.onSaveVideoCanceled();
                    return;
                }
                listener.onProgressUpdate((i + 1f) / (paths.size() + 1f));
            }
            Movie movie = new Movie();
            movie.addTrack(new AppendTrack(videos.toArray(new Track[0])));
            if (allSound) {
                movie.addTrack(new AppendTrack(sounds.toArray(new Track[0])));
            }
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
