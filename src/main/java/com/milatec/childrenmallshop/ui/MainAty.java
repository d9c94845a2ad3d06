/*
 * Launcher screen that sets its title and puts a MineFgt into fralay_content; it requests no data
 * itself.
 */
package com.milatec.childrenmallshop.ui;

import android.os.Bundle;

import com.milatec.childrenmallshop.R;
import com.milatec.childrenmallshop.ui.mine.MineFgt;
import com.milatec.frame.ui.BasePresenter;

/**
 * The launcher: shows the Mine tab.
 */
public class MainAty extends BaseAty {

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_main;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle("我的");
        // After recreation the fragment manager restores the fragment by itself, so adding one
        // again would put two MineFgt in the container.
        if (savedInstanceState == null)
            getFragmentManager().beginTransaction().add(R.id.fralay_content, new MineFgt()).commit();
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void requestData() {

    }
}
