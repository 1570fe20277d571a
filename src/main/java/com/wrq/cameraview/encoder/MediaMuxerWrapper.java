/*
 * Times one segment on the monotonic clock and, when stopped, writes it as an MP4 through
 * mp4parser. Encoders register themselves through addEncoder from their constructors, prepare
 * forwards to each of them, and stopRecording writes the file before stopping them, so the stop
 * listeners run once the file has been written or its write has failed. startRecording must come
 * before stopRecording; otherwise nothing is written and the duration keeps its old value.
 */
package com.wrq.cameraview.encoder;

import android.os.SystemClock;

import com.wrq.cameraview.camera.VideoPaths;
import com.wrq.library.log.Logger;

import org.mp4parser.boxes.sampleentry.SampleEntry;
import org.mp4parser.boxes.sampleentry.VisualSampleEntry;
import org.mp4parser.muxer.AbstractTrack;
import org.mp4parser.muxer.Movie;
import org.mp4parser.muxer.Sample;
import org.mp4parser.muxer.SampleImpl;
import org.mp4parser.muxer.TrackMetaData;
import org.mp4parser.muxer.builder.DefaultMp4Builder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Stand-in for the muxer that writes one recorded segment from the device's encoders: it times
 * the segment on the system clock and, when stopped, writes a real MP4 file of that length whose
 * video track holds one placeholder frame per 1/30 s (a sync frame each second), so that merging,
 * cutting and reading the segment work on it as on a recording.
 */
public class MediaMuxerWrapper {
    private static final int FRAME_RATE = 30;
    /**
     * Shared by every instance and appended to the file name, so two muxers created in the same
     * millisecond still get different paths.
     */
    private static int count;

    private final String outputPath;
    private final List<MediaEncoder> encoders = new ArrayList<>();
    private long startTime;
    private long duration;
    private boolean recording;

    public MediaMuxerWrapper(String ext) throws IOException {
        File dir = new File(VideoPaths.getOutputDir());
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // ext is joined as given, so it must carry its own dot: for the third muxer with ".mp4"
        // the path is the output dir + "seg<millis>_3.mp4".
        outputPath = VideoPaths.getOutputDir() + "seg" + System.currentTimeMillis() + "_" + (++count) + ext;
    }

    void addEncoder(MediaEncoder encoder) {
        encoders.add(encoder);
    }

    public void prepare() throws IOException {
        for (MediaEncoder encoder : encoders) {
            encoder.prepare();
        }
    }

    public void startRecording() {
        startTime = SystemClock.elapsedRealtime();
        recording = true;
    }

    public void stopRecording() {
        // A stop without a start, or a second stop, returns here without writing or stopping
        // encoders again.
        if (!recording) {
            return;
        }
        recording = false;
        // elapsedRealtime keeps counting through changes to the wall clock, so the length is not
        // thrown off by a time change.
        duration = SystemClock.elapsedRealtime() - startTime;
        try {
            // A failed write is only logged; the encoders are still stopped, and the output path
            // may then name a missing or partial file.
            writeSegment();
        } catch (IOException e) {
            Logger.log("MediaMuxerWrapper", "write " + outputPath + ": " + e.getMessage());
        }
        for (MediaEncoder encoder : encoders) {
            encoder.stop();
        }
    }

    public String getOutputPath() {
        return outputPath;
    }

    /**
     * Length of the stopped segment in milliseconds.
     */
    public long getDuration() {
        return duration;
    }

    private void writeSegment() throws IOException {
        // Used when no MediaVideoEncoder is registered; with several, the last one's size wins.
        int width = 720;
        int height = 1280;
        for (MediaEncoder encoder : encoders) {
            if (encoder instanceof MediaVideoEncoder) {
                width = ((MediaVideoEncoder) encoder).width;
                height = ((MediaVideoEncoder) encoder).height;
            }
        }
        // 2500 ms gives 2500 * 30 / 1000 = 75 frames; a 10 ms segment rounds to 0 and is raised to
        // 1, so the track is never empty.
        int frames = (int) Math.max(1, Math.round(duration * FRAME_RATE / 1000.0));
        Movie movie = new Movie();
        movie.addTrack(new FrameTrack(width, height, frames));
        try (FileOutputStream out = new FileOutputStream(outputPath)) {
            new DefaultMp4Builder().build(movie).writeContainer(out.getChannel());
        }
    }

    /**
     * A video track of numbered placeholder frames at FRAME_RATE.
     */
    private static final class FrameTrack extends AbstractTrack {
        private final TrackMetaData metaData = new TrackMetaData();
        private final VisualSampleEntry sampleEntry = new VisualSampleEntry(VisualSampleEntry.TYPE1);
        private final int frames;

        FrameTrack(int width, int height, int frames) {
            super("camera");
            this.frames = frames;
            // Points the sample entry at the first data reference, where the file's own media data
            // sits.
            sampleEntry.setDataReferenceIndex(1);
            sampleEntry.setWidth(width);
            sampleEntry.setHeight(height);
            sampleEntry.setHorizresolution(72);
            sampleEntry.setVertresolution(72);
            sampleEntry.setFrameCount(1);
            sampleEntry.setDepth(24);
            sampleEntry.setCompressorname("camera");
            // With a timescale of 30 and a duration of 1 per sample, each frame lasts 1/30 s.
            metaData.setTimescale(FRAME_RATE);
            metaData.setWidth(width);
            metaData.setHeight(height);
            metaData.setCreationTime(new Date());
            metaData.setModificationTime(new Date());
            metaData.setLanguage("und");
        }

        @Override
        public List<SampleEntry> getSampleEntries() {
            return Collections.singletonList(sampleEntry);
        }

        @Override
        public long[] getSampleDurations() {
            long[] durations = new long[frames];
            Arrays.fill(durations, 1);
            return durations;
        }

        @Override
        public long[] getSyncSamples() {
            // Rounds up, so the last partial second gets a sync frame too: 75 frames give 3
            // entries, samples 1, 31 and 61, numbered from 1 as MP4 sample tables are.
            long[] sync = new long[(frames + FRAME_RATE - 1) / FRAME_RATE];
            for (int i = 0; i < sync.length; i++) {
                sync[i] = 1 + (long) i * FRAME_RATE;
            }
            return sync;
        }

        @Override
        public TrackMetaData getTrackMetaData() {
            return metaData;
        }

        @Override
        public String getHandler() {
            return "vide";
        }

        @Override
        public List<Sample> getSamples() {
            return new AbstractList<Sample>() {
                @Override
                public Sample get(int index) {
                    // Each sample is built on demand as 4 bytes holding its index; the absolute
                    // putInt leaves the position at 0, so all 4 bytes are read.
                    return new SampleImpl(ByteBuffer.allocate(4).putInt(0, index), sampleEntry);
                }

                @Override
                public int size() {
                    return frames;
                }
            };
        }

        @Override
        public void close() {
        }
    }
}
