package com.lorromex.aijiyuan._activity._video._record;

import com.wrq.cameraview.camera.VideoPaths;
import com.wrq.library.base.BasePresenter;
import com.wrq.library.log.Logger;
import com.wrq.library.net.rx.RxUtils;

import org.mp4parser.boxes.sampleentry.SampleEntry;
import org.mp4parser.muxer.FileDataSourceImpl;
import org.mp4parser.muxer.FileRandomAccessSourceImpl;
import org.mp4parser.muxer.Movie;
import org.mp4parser.muxer.RandomAccessSource;
import org.mp4parser.muxer.Sample;
import org.mp4parser.muxer.SampleImpl;
import org.mp4parser.muxer.Track;
import org.mp4parser.muxer.TrackMetaData;
import org.mp4parser.muxer.WrappingTrack;
import org.mp4parser.muxer.builder.DefaultMp4Builder;
import org.mp4parser.muxer.container.mp4.MovieCreator;
import org.mp4parser.muxer.tracks.AppendTrack;
import org.mp4parser.muxer.tracks.ClippedTrack;
import org.mp4parser.muxer.tracks.MP3TrackImpl;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * Joins the recorded segments, each at the speed it was shot with, into one clip on a
 * background thread; the chosen background music becomes the clip's sound, cut to the clip's
 * length.
 */
public class VideoRecordPresenter extends BasePresenter<VideoRecordView> {

    public void joinSegments(final List<String> segments, final List<Float> speeds, final String musicPath) {
        disposables.add(Observable.fromCallable(() -> join(segments, speeds, musicPath))
                .compose(RxUtils.applySchedulers())
                .subscribe(path -> view.onClipReady(path), e -> {
                    Logger.log("joinSegments", String.valueOf(e.getMessage()));
                    view.onClipFailed();
                }));
    }

    private static String join(List<String> segments, List<Float> speeds, String musicPath) throws Exception {
        List<Track> videoTracks = new ArrayList<>();
        List<Closeable> opened = new ArrayList<>();
        try {
            for (int i = 0; i < segments.size(); i++) {
                for (Track track : open(segments.get(i), opened).getTracks()) {
                    if ("vide".equals(track.getHandler())) {
                        videoTracks.add(new SpeedTrack(track, speeds.get(i)));
                    }
                }
            }
            Movie movie = new Movie();
            Track video = new AppendTrack(videoTracks.toArray(new Track[0]));
            movie.addTrack(video);
            if (musicPath != null) {
                Track music = musicPath.toLowerCase().endsWith(".mp3") ? mp3(musicPath) : firstSound(musicPath, opened);
                if (music != null) {
                    opened.add(music);
                    movie.addTrack(cut(music, seconds(video)));
                }
            }
            String clipPath = VideoPaths.getOutputDir() + "clip" + System.currentTimeMillis() + ".mp4";
            try (FileOutputStream out = new FileOutputStream(clipPath)) {
                new DefaultMp4Builder().build(movie).writeContainer(out.getChannel());
            }
            return clipPath;
        } finally {
            for (Closeable source : opened) {
                source.close();
            }
        }
    }

    /**
     * The file's movie. Its tracks read from the file until the clip is written, and mp4parser's
     * tracks never close it, so the file goes into opened to be closed then.
     */
    private static Movie open(String path, List<Closeable> opened) throws IOException {
        RandomAccessSource source = new FileRandomAccessSourceImpl(new RandomAccessFile(path, "r"));
        opened.add(source);
        try (FileInputStream in = new FileInputStream(path)) {
            return MovieCreator.build(in.getChannel(), source, path);
        }
    }

    /**
     * The mp3 file as a sound track. mp4parser's MP3TrackImpl reads its samples before it makes
     * their sample entry, so each sample is given the track's entry here; without it the clip's
     * sample-to-chunk table points at no entry.
     */
    private static Track mp3(String path) throws Exception {
        Track track = new MP3TrackImpl(new FileDataSourceImpl(path));
        SampleEntry entry = track.getSampleEntries().get(0);
        List<Sample> samples = new ArrayList<>();
        for (Sample sample : track.getSamples()) {
            samples.add(new SampleImpl(sample.asByteBuffer(), entry));
        }
        return new WrappingTrack(track) {
            @Override
            public List<Sample> getSamples() {
                return samples;
            }
        };
    }

    private static Track firstSound(String path, List<Closeable> opened) throws Exception {
        for (Track track : open(path, opened).getTracks()) {
            if ("soun".equals(track.getHandler())) {
                return track;
            }
        }
        return null;
    }

    private static double seconds(Track track) {
        long units = 0;
        for (long d : track.getSampleDurations()) {
            units += d;
        }
        return units / (double) track.getTrackMetaData().getTimescale();
    }

    /**
     * The track's first samples that fit in the given seconds.
     */
    private static Track cut(Track track, double seconds) {
        long[] durations = track.getSampleDurations();
        double timescale = track.getTrackMetaData().getTimescale();
        double time = 0;
        int count = 0;
        while (count < durations.length && time + durations[count] / timescale <= seconds) {
            time += durations[count++] / timescale;
        }
        return count == durations.length ? track : new ClippedTrack(track, 0, Math.max(1, count));
    }

    /**
     * A segment played at a speed: on a doubled time scale, slow (0.5) frames last four units,
     * normal ones two and fast (2) ones one, so segments of all speeds join on one scale.
     */
    private static final class SpeedTrack extends WrappingTrack {
        private final long[] durations;
        private final TrackMetaData metaData;

        SpeedTrack(Track track, float speed) {
            super(track);
            long[] source = track.getSampleDurations();
            durations = new long[source.length];
            for (int i = 0; i < source.length; i++) {
                durations[i] = Math.max(1, Math.round(source[i] * 2 / speed));
            }
            metaData = (TrackMetaData) track.getTrackMetaData().clone();
            metaData.setTimescale(track.getTrackMetaData().getTimescale() * 2);
        }

        @Override
        public long[] getSampleDurations() {
            return durations;
        }

        @Override
        public long getDuration() {
            long sum = 0;
            for (long d : durations) {
                sum += d;
            }
            return sum;
        }

        @Override
        public TrackMetaData getTrackMetaData() {
            return metaData;
        }
    }
}
