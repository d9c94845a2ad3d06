/*
 * Settings screen: shows the aty_setting layout, and its row opens ChargePasswordAty with no
 * extras; it loads no data.
 */
package com.milatec.childrenmallshop.ui.mine.setting;

import android.os.Bundle;
import android.view.View;

import com.milatec.childrenmallshop.R;
import com.milatec.childrenmallshop.ui.BaseAty;
import com.milatec.childrenmallshop.ui.mine.userinfo.ChargePasswordAty;
import com.milatec.frame.ui.BasePresenter;

/**
 * Settings: the password change.
 */
public class SettingAty extends BaseAty {

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle("设置");
    }

    // The row's android:onClick.
    public void onViewClicked(View view) {
        startActivity(ChargePasswordAty.class, null);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_setting;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void requestData() {

    }
}
