package com.wrq.cameraview.encoder;

/**
 * Stand-in for the microphone-to-AAC encoder, which needs the device's microphone: it takes part
 * in the prepare/stop cycle and adds no track, so a segment carries no sound of its own.
 */
public class MediaAudioEncoder extends MediaEncoder {

    public MediaAudioEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener) {
        super(muxer, listener);
    }
}
