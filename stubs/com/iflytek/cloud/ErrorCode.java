package com.iflytek.cloud;

/**
 * Stand-in for iFlytek's error codes (only the success code is read).
 */
public class ErrorCode {
    public static final int SUCCESS = 0;
}
