package com.iflytek.cloud;

/**
 * Stand-in for iFlytek's speech error: the code that ended a synthesis.
 */
public class SpeechError extends Exception {
    private final int errorCode;

    public SpeechError(int errorCode) {
        super("speech error " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
