package com.qiniu.pili.droid.shortvideo;

import org.mp4parser.IsoFile;
import org.mp4parser.boxes.iso14496.part12.MovieHeaderBox;
import org.mp4parser.boxes.iso14496.part12.TrackBox;
import org.mp4parser.muxer.FileDataSourceImpl;
import org.mp4parser.muxer.Movie;
import org.mp4parser.muxer.Track;
import org.mp4parser.muxer.builder.DefaultMp4Builder;
import org.mp4parser.muxer.container.mp4.MovieCreator;
import org.mp4parser.muxer.tracks.AppendTrack;
import org.mp4parser.muxer.tracks.ClippedTrack;
import org.mp4parser.muxer.tracks.MP3TrackImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The mp4parser work shared by the editor and composer stand-ins: reading clips and their
 * tracks, fitting an audio track to a length and writing a movie.
 */
final class Mp4Clips {

    private Mp4Clips() {
    }

    static long durationMs(String path) throws IOException {
        try (IsoFile iso = new IsoFile(path)) {
            MovieHeaderBox header = iso.getMovieBox().getMovieHeaderBox();
            return header.getDuration() * 1000 / header.getTimescale();
        }
    }

    /**
     * Width and height of the clip's video track, or 0 x 0 when it has none.
     */
    static int[] videoSize(String path) throws IOException {
        try (IsoFile iso = new IsoFile(path)) {
            for (TrackBox track : iso.getMovieBox().getBoxes(TrackBox.class)) {
                if ("vide".equals(track.getMediaBox().getHandlerBox().getHandlerType())) {
                    return new int[]{(int) track.getTrackHeaderBox().getWidth(), (int) track.getTrackHeaderBox().getHeight()};
                }
            }
        }
        return new int[]{0, 0};
    }

    /**
     * The clip's tracks of one handler type ("vide" or "soun"); an mp3 file is one sound track.
     */
    static List<Track> tracks(String path, String handler) throws IOException {
        List<Track> tracks = new ArrayList<>();
        if (path.toLowerCase().endsWith(".mp3")) {
            if ("soun".equals(handler)) {
                tracks.add(new MP3TrackImpl(new FileDataSourceImpl(path)));
            }
            return tracks;
        }
        Movie movie = MovieCreator.build(path);
        for (Track track : movie.getTracks()) {
            if (handler.equals(track.getHandler())) {
                tracks.add(track);
            }
        }
        return tracks;
    }

    static long durationMs(Track track) {
        long units = 0;
        for (long d : track.getSampleDurations()) {
            units += d;
        }
        return units * 1000 / track.getTrackMetaData().getTimescale();
    }

    /**
     * The track cut to at most maxMs, repeated first until it is that long when looping.
     */
    static Track fit(Track track, long maxMs, boolean looping) throws IOException {
        long length = durationMs(track);
        if (looping && length > 0 && length < maxMs) {
            List<Track> copies = new ArrayList<>();
            for (long covered = 0; covered < maxMs; covered += length) {
                copies.add(track);
            }
            track = new AppendTrack(copies.toArray(new Track[0]));
        }
        long[] durations = track.getSampleDurations();
        long limit = maxMs * track.getTrackMetaData().getTimescale() / 1000;
        long units = 0;
        int count = 0;
        while (count < durations.length && units + durations[count] <= limit) {
            units += durations[count++];
        }
        return count == durations.length ? track : new ClippedTrack(track, 0, Math.max(1, count));
    }

    static void write(Movie movie, String dest) throws IOException {
        File parent = new File(dest).getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(dest)) {
            new DefaultMp4Builder().build(movie).writeContainer(out.getChannel());
        }
    }
}
