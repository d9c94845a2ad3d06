/*
 * Base for the app's screens: onCreate registers the screen with AppManager, sets the layout and
 * runs the subclass hooks in a fixed order, onResume marks it as the screen in front, and
 * onDestroy closes its progress dialog and unregisters it. It also gives subclasses, and the
 * fragments they host, one toast helper, one progress dialog and a start helper.
 */
package com.milatec.childrenmallshop.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.milatec.frame.tool.AppManager;
import com.milatec.frame.ui.BasePresenter;

/**
 * Screen template: sets getLayoutResId(), then calls initialized() (reads the extras),
 * onCreateActivity() and requestData().
 */
public abstract class BaseAty extends Activity {

    protected RequestManager glide;
    private ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        glide = Glide.with(this);
        // The layout is set before the hooks so that findViewById works inside them.
        setContentView(getLayoutResId());
        initialized();
        onCreateActivity(savedInstanceState);
        requestData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MyApiListener reads this to decide which screen shows an error.
        AppManager.instance = this;
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog that is still showing before the window it belongs to goes away.
        removeProgress();
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    protected abstract int getLayoutResId();

    protected abstract void initialized();

    protected abstract void onCreateActivity(Bundle savedInstanceState);

    protected abstract BasePresenter getPresenter();

    protected abstract void requestData();

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /** Shows the one progress dialog of this screen; showing it again changes nothing. */
    public void showProgress() {
        if (progress == null)
            progress = new ProgressDialog(this);
        progress.show();
    }

    public void removeProgress() {
        if (progress != null)
            progress.dismiss();
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // A null bundle starts the screen with no extras.
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
    }
}
