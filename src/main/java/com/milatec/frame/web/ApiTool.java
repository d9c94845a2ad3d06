/*
 * Sends one POST per call: postApi turns the params into a form body, works out from the
 * listener's class which type to parse, and enqueues the call on the shared OkHttpClient. The
 * answer is parsed with Gson on OkHttp's thread, and the listener's onComplete or one of its
 * onError methods is posted to the main looper.
 */
package com.milatec.frame.web;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.milatec.childrenmallshop.config.AppConfig;
import com.milatec.frame.web.modle.MilaTecResponse;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts the params as a form to AppConfig.apiUrl + path and reads the JSON answer into the type
 * argument of the listener's class. The listener is called on the main thread.
 */
public class ApiTool<T> {

    private static final OkHttpClient client = new OkHttpClient();
    private static final Gson gson = new Gson();

    public void postApi(String path, HttpParams params, final ApiListener<T> listener) {
        FormBody.Builder form = new FormBody.Builder();
        // Each entry of urlParamsMap becomes one form field.
        for (Map.Entry<String, String> param : params.urlParamsMap.entrySet())
            form.add(param.getKey(), param.getValue());
        Request request = new Request.Builder().url(AppConfig.apiUrl + path).post(form.build()).build();
        // The listener must be a subclass with a concrete type argument: new
        // MyApiListener<MilaTecResponse<BankList>>() {} gives MilaTecResponse<BankList>.
        final Type type = answerType(listener.getClass());
        final Handler main = new Handler(Looper.getMainLooper());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> listener.onError("网络请求失败"));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read once as a string; a null body or bad JSON goes to the catch
                    // below.
                    T data = gson.fromJson(response.body().string(), type);
                    // T must be a MilaTecResponse; any other type fails this cast and is reported
                    // as a parse failure.
                    MilaTecResponse<?> answer = (MilaTecResponse<?>) data;
                    if (answer.isSuccess())
                        main.post(() -> listener.onComplete(data, call, response));
                    else
                        main.post(() -> listener.onError(answer.getMessage(), call, response));
                } catch (Exception e) {
                    // Also catches a failed cast, so a bad answer still reaches the listener once.
                    main.post(() -> listener.onError("数据解析失败"));
                }
            }
        });
    }

    /** The T of ApiListener<T> or of the generic class that the listener extends. */
    private static Type answerType(Class<?> listenerClass) {
        Type type = listenerClass.getGenericSuperclass();
        // A listener that implements ApiListener directly has a plain superclass, so its first
        // interface is read instead.
        if (!(type instanceof ParameterizedType))
            type = listenerClass.getGenericInterfaces()[0];
        return ((ParameterizedType) type).getActualTypeArguments()[0];
    }
}
