package com.milatec.frame.web.modle;

/**
 * The server's answer: {code, message, data}; code 200 is success.
 */
public class MilaTecResponse<T> {

    private int code;
    private String message;
    private T data;

    public boolean isSuccess() {
        return code == 200;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
