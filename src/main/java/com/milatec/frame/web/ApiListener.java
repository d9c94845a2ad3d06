package com.milatec.frame.web;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Answer of one ApiTool request, called on the main thread.
 */
public interface ApiListener<T> {

    void onComplete(T data, Call call, Response response);

    /** The server answered with failure; error is its message. */
    void onError(String error, Call call, Response response);

    /** The request failed or its answer could not be read. */
    void onError(String error);
}
