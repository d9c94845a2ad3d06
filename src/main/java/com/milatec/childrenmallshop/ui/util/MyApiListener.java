package com.milatec.childrenmallshop.ui.util;

import com.milatec.childrenmallshop.ui.BaseAty;
import com.milatec.frame.tool.AppManager;
import com.milatec.frame.ui.BaseFragment;
import com.milatec.frame.web.ApiListener;

import okhttp3.Call;
import okhttp3.Response;

/**
 * ApiListener whose failures are shown on the screen in front (AppManager.instance, or the screen
 * of the tab in front): its progress goes and the error text shows.
 */
public abstract class MyApiListener<T> implements ApiListener<T> {

    @Override
    public void onError(String error, Call call, Response response) {
        onError(error);
    }

    @Override
    public void onError(String error) {
        Object front = AppManager.instance instanceof BaseFragment
                ? ((BaseFragment) AppManager.instance).getActivity() : AppManager.instance;
        if (front instanceof BaseAty) {
            ((BaseAty) front).removeProgress();
            ((BaseAty) front).showToast(error);
        }
    }
}
