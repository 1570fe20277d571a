/*
 * onBufferProgress is never called here, unlike iFlytek's synthesizer, which reports its buffering
 * progress through it; the onSpeakProgress percent here comes from the character position in the
 * text rather than from the audio played.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for iFlytek's speech synthesizer: hands the text on to Android's TextToSpeech (Chinese
 * voice), with speed, pitch and volume (0-100, 50 = normal) from the parameters. Android's engine
 * has no pause, so pausing stops at the current sentence position and resuming speaks the rest.
 * Voice name, engine, stream, format and save path are the vendor's own settings and are kept
 * only. Callbacks run on the main thread.
 */
public class SpeechSynthesizer {
    private static SpeechSynthesizer synthesizer;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private TextToSpeech tts;
    private boolean ready;
    private boolean waiting;
    private SynthesizerListener listener;
    private String text;
    private int offset;
    private int position;
    private String utteranceId;
    private int serial;
    private boolean paused;
    private boolean begun;

    private SpeechSynthesizer(Context context, final InitListener initListener) {
        tts = new TextToSpeech(context.getApplicationContext(), status -> mainHandler.post(() -> {
            ready = status == TextToSpeech.SUCCESS;
            if (ready) {
                this.tts.setLanguage(Locale.CHINA);
            }
            if (initListener != null) {
                initListener.onInit(ready ? ErrorCode.SUCCESS : status);
            }
            if (waiting) {
                waiting = false;
                if (ready) {
                    speakFrom(offset);
                } else if (listener != null) {
                    utteranceId = null;
                    listener.onCompleted(new SpeechError(status));
                }
            }
        }));
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String id) {
                mainHandler.post(() -> {
                    if (id.equals(utteranceId) && !begun) {
                        begun = true;
                        if (listener != null) {
                            listener.onSpeakBegin();
                        }
                    }
                });
            }

            @Override
            public void onRangeStart(String id, int start, int end, int frame) {
                mainHandler.post(() -> {
                    if (id.equals(utteranceId)) {
                        // The position is where the range last reported by Android's engine
                        // starts, counted in the whole text, and resuming restarts there; an
                        // engine that reports no ranges makes a resume start again from where the
                        // last speak began.
                        position = offset + start;
                        if (listener != null) {
                            listener.onSpeakProgress(position * 100 / text.length(), offset + start, offset + end);
                        }
                    }
                });
            }

            @Override
            public void onDone(String id) {
                mainHandler.post(() -> {
                    if (id.equals(utteranceId)) {
                        utteranceId = null;
                        if (listener != null) {
                            listener.onCompleted(null);
                        }
                    }
                });
            }

            @Override
            public void onError(String id) {
                onError(id, TextToSpeech.ERROR);
            }

            @Override
            public void onError(String id, int code) {
                mainHandler.post(() -> {
                    if (id.equals(utteranceId)) {
                        utteranceId = null;
                        if (listener != null) {
                            listener.onCompleted(new SpeechError(code));
                        }
                    }
                });
            }
        });
    }

    /** The one synthesizer of the app, or null when createUtility has not run. */
    public static SpeechSynthesizer createSynthesizer(Context context, InitListener initListener) {
        if (SpeechUtility.getUtility() == null) {
            return null;
        }
        if (synthesizer == null) {
            synthesizer = new SpeechSynthesizer(context, initListener);
        } else if (initListener != null) {
            initListener.onInit(ErrorCode.SUCCESS);
        }
        return synthesizer;
    }

    /** Sets one parameter; PARAMS with null clears them all. */
    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) {
            params.clear();
        } else {
            params.put(key, value);
        }
        return true;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        stopSpeaking();
        this.text = text == null ? "" : text;
        this.listener = listener;
        begun = false;
        return speakFrom(0);
    }

    private int speakFrom(int from) {
        offset = from;
        position = from;
        utteranceId = "utterance-" + (++serial);
        tts.setSpeechRate(level(SpeechConstant.SPEED));
        tts.setPitch(level(SpeechConstant.PITCH));
        Bundle bundle = new Bundle();
        bundle.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, Math.min(1f, level(SpeechConstant.VOLUME) / 2f));
        int code = tts.speak(text.substring(from), TextToSpeech.QUEUE_FLUSH, bundle, utteranceId);
        if (code != TextToSpeech.SUCCESS && !ready) {
            // Android's engine is still binding: speak once it is ready.
            waiting = true;
            return ErrorCode.SUCCESS;
        }
        return code == TextToSpeech.SUCCESS ? ErrorCode.SUCCESS : code;
    }

    /** A 0-100 parameter as a factor of the normal level (50 = 1.0). */
    private float level(String key) {
        try {
            // A missing or non-numeric value gives 1.0, and anything below 1 counts as 1, so
            // iFlytek's slowest speed 0 becomes 1 / 50 = 0.02 here rather than 0.
            return Math.max(1, Integer.parseInt(params.get(key))) / 50f;
        } catch (NumberFormatException e) {
            return 1f;
        }
    }

    public void pauseSpeaking() {
        if (utteranceId != null && !paused) {
            paused = true;
            utteranceId = null;
            waiting = false;
            tts.stop();
            if (listener != null) {
                listener.onSpeakPaused();
            }
        }
    }

    public void resumeSpeaking() {
        if (paused) {
            paused = false;
            if (listener != null) {
                listener.onSpeakResumed();
            }
            speakFrom(position);
        }
    }

    public void stopSpeaking() {
        utteranceId = null;
        paused = false;
        waiting = false;
        tts.stop();
    }

    public boolean destroy() {
        stopSpeaking();
        tts.shutdown();
        if (synthesizer == this) {
            synthesizer = null;
        }
        return true;
    }
}
