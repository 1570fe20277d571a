package com.wrq.cameraview.encoder;

import java.io.IOException;

/**
 * Base of the segment encoders. An encoder registers itself with its muxer when created; the
 * muxer prepares and stops it, and the listener hears of both.
 */
public abstract class MediaEncoder {

    /**
     * Told when an encoder is ready to take input and when it has stopped.
     */
    public interface MediaEncoderListener {
        void onPrepared(MediaEncoder encoder);

        void onStopped(MediaEncoder encoder);
    }

    private final MediaEncoderListener listener;

    MediaEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener) {
        this.listener = listener;
        muxer.addEncoder(this);
    }

    void prepare() throws IOException {
        if (listener != null) {
            listener.onPrepared(this);
        }
    }

    void stop() {
        if (listener != null) {
            listener.onStopped(this);
        }
    }
}
