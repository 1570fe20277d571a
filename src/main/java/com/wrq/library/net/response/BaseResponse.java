package com.wrq.library.net.response;

/**
 * Reply envelope of the server: {"code":200,"msg":"...","data":...}. Only code 200 is a success.
 */
public class BaseResponse<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
