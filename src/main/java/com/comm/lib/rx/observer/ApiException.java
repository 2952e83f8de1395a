package com.comm.lib.rx.observer;

import com.comm.lib.bean.BaseResponse;

/**
 * A failed call: the server's code and message, or -1 and the cause's message for a network or parse error.
 */
public class ApiException extends RuntimeException {
    public final int code;
    public final String message;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }

    public static ApiException of(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        return new ApiException(-1, e.getMessage() != null ? e.getMessage() : e.toString());
    }

    public static ApiException of(BaseResponse<?> response) {
        return new ApiException(response.getCode(), response.getMsg());
    }
}
