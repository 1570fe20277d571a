package com.wrq.cameraview.encoder;

/**
 * Stand-in for the preview-to-H.264 encoder, which needs the device's camera and codec: it keeps
 * the frame size, and its muxer writes one placeholder frame per 1/30 s of recording.
 */
public class MediaVideoEncoder extends MediaEncoder {
    final int width;
    final int height;

    public MediaVideoEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener, int width, int height) {
        super(muxer, listener);
        this.width = width;
        this.height = height;
    }
}
