/*
 * Base for tab fragments: onCreateView inflates the layout, binds its views with ButterKnife,
 * takes the App and a Glide manager, and runs the hooks in a fixed order. Toasts, progress and
 * screen starts are passed to the hosting activity, which must be a BaseAty.
 */
package com.milatec.frame.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.milatec.childrenmallshop.App;
import com.milatec.childrenmallshop.ui.BaseAty;

/**
 * Fragment template: inflates getLayoutResId(), binds its views, then calls initialized(),
 * onCreateFragment() and requestData().
 */
public abstract class BaseFragment extends Fragment {

    protected App application;
    protected RequestManager glide;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        // Binding comes before the hooks so that the fields ButterKnife fills are set when
        // initialized() runs.
        ButterKnife.bind(this, view);
        // Throws ClassCastException unless the application class is App.
        application = (App) getActivity().getApplication();
        // Glide's requests follow this fragment's lifecycle.
        glide = Glide.with(this);
        initialized();
        onCreateFragment(savedInstanceState);
        requestData();
        return view;
    }

    protected abstract int getLayoutResId();

    protected abstract void initialized();

    protected abstract void onCreateFragment(Bundle savedInstanceState);

    protected abstract BasePresenter getPresenter();

    protected abstract void requestData();

    // Toasts, progress and starts go through the hosting screen, so a tab and its screen share one
    // progress dialog.
    public void showToast(String text) {
        ((BaseAty) getActivity()).showToast(text);
    }

    public void showProgress() {
        ((BaseAty) getActivity()).showProgress();
    }

    public void removeProgress() {
        ((BaseAty) getActivity()).removeProgress();
    }

    /**
     * A null bundle starts the screen with no extras, as in BaseAty.
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        ((BaseAty) getActivity()).startActivity(cls, bundle);
    }
}
