/*
 * Profile screen: on each resume it reads the signed-in merchant from DataSet into the nickname
 * and mobile labels. A click on the nickname opens NicknameAty with the current name, and any
 * other click opens the first phone step. A User must already be set in DataSet before this screen
 * resumes.
 */
package com.milatec.childrenmallshop.ui.mine.userinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.milatec.childrenmallshop.R;
import com.milatec.childrenmallshop.config.DataSet;
import com.milatec.childrenmallshop.ui.BaseAty;
import com.milatec.frame.ui.BasePresenter;

/**
 * The merchant's nickname and mobile; each opens the screen that changes it.
 */
public class UserInfoAty extends BaseAty {

    private TextView tvNickname;
    private TextView tvMobile;

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle("个人信息");
        // Found here because BaseAty calls onCreateActivity after setContentView and before the
        // first onResume.
        tvNickname = findViewById(R.id.tv_nickname);
        tvMobile = findViewById(R.id.tv_mobile);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so a changed name or mobile shows on return.
        tvNickname.setText(DataSet.getInstance().getUser().getName());
        tvMobile.setText(DataSet.getInstance().getUser().getMobile());
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_nickname) {
            Bundle bundle = new Bundle();
            bundle.putString("nickname", DataSet.getInstance().getUser().getName());
            startActivity(NicknameAty.class, bundle);
        } else {
            startActivity(ChargePhoneFirstAty.class, null);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_user_info;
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
