package com.milatec.frame.ui;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.milatec.childrenmallshop.App;

/**
 * Fragment template: inflates getLayoutResId(), binds its views, then calls initialized(),
 * onCreateFragment() and requestData().
 */
public abstract class BaseFragment extends Fragment {

    protected App application;
    protected RequestManager glide;
    private ProgressDialog progress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        ButterKnife.bind(this, view);
        application = (App) getActivity().getApplication();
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

    public void showToast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    /** Shows the one progress dialog of this fragment; showing it again changes nothing. */
    public void showProgress() {
        if (progress == null)
            progress = new ProgressDialog(getActivity());
        progress.show();
    }

    public void removeProgress() {
        if (progress != null)
            progress.dismiss();
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
    }
}
