package com.iflytek.cloud;

/**
 * Stand-in for iFlytek's engine init callback: {@link ErrorCode#SUCCESS} or an error code.
 */
public interface InitListener {
    void onInit(int code);
}
