package com.wrq.cameraview.cut;

import org.mp4parser.muxer.FileRandomAccessSourceImpl;
import org.mp4parser.muxer.Movie;
import org.mp4parser.muxer.RandomAccessSource;
import org.mp4parser.muxer.Track;
import org.mp4parser.muxer.builder.DefaultMp4Builder;
import org.mp4parser.muxer.container.mp4.MovieCreator;
import org.mp4parser.muxer.tracks.ClippedTrack;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

/**
 * Cuts a time range out of an MP4 clip with mp4parser, without re-encoding: the start moves back
 * to the sync frame at or before it (so the cut clip begins with a whole picture) and every track
 * keeps its samples in the range.
 */
public final class VideoCutter {

    private VideoCutter() {
    }

    /**
     * Writes [startSec, endSec) of the source into destPath; returns destPath, or null when the
     * source cannot be read or written.
     */
    public static String cut(String srcPath, String destPath, double startSec, double endSec) {
        // The source is opened here, as mp4parser's tracks never close the file they read.
        try (RandomAccessSource source = new FileRandomAccessSourceImpl(new RandomAccessFile(srcPath, "r"));
             FileInputStream in = new FileInputStream(srcPath)) {
            Movie movie = MovieCreator.build(in.getChannel(), source, srcPath);
            List<Track> tracks = new ArrayList<>(movie.getTracks());
            for (Track track : tracks) {
                if (track.getSyncSamples() != null && track.getSyncSamples().length > 0) {
                    startSec = syncTimeBefore(track, startSec);
                    break;
                }
            }
            Movie result = new Movie();
            for (Track track : tracks) {
                long[] durations = track.getSampleDurations();
                double timescale = track.getTrackMetaData().getTimescale();
                double time = 0;
                int startSample = -1;
                int endSample = durations.length;
                for (int i = 0; i < durations.length; i++) {
                    if (startSample < 0 && time >= startSec) {
                        startSample = i;
                    }
                    if (time >= endSec) {
                        endSample = i;
                        break;
                    }
                    time += durations[i] / timescale;
                }
                if (startSample >= 0 && endSample > startSample) {
                    result.addTrack(new ClippedTrack(track, startSample, endSample));
                }
            }
            if (result.getTracks().isEmpty()) {
                return null;
            }
            File parent = new File(destPath).getAbsoluteFile().getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            try (FileOutputStream out = new FileOutputStream(destPath)) {
                new DefaultMp4Builder().build(result).writeContainer(out.getChannel());
            }
            return destPath;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /**
     * The time of the last sync sample at or before the given time.
     */
    private static double syncTimeBefore(Track track, double seconds) {
        long[] durations = track.getSampleDurations();
        long[] sync = track.getSyncSamples();
        double timescale = track.getTrackMetaData().getTimescale();
        double time = 0;
        double best = 0;
        int next = 0;
        for (int i = 0; i < durations.length && time <= seconds; i++) {
            if (next < sync.length && sync[next] == i + 1) {
                best = time;
                next++;
            }
            time += durations[i] / timescale;
        }
        return best;
    }
}
