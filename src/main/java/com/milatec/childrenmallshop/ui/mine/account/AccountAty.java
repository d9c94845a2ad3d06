/*
 * Account screen: shows the aty_account layout, and its one clickable row opens MyBankCardAty with
 * no extras.
 */
package com.milatec.childrenmallshop.ui.mine.account;

import android.os.Bundle;
import android.view.View;

import com.milatec.childrenmallshop.R;
import com.milatec.childrenmallshop.ui.BaseAty;
import com.milatec.frame.ui.BasePresenter;

/**
 * The merchant's account: its bank cards.
 */
public class AccountAty extends BaseAty {

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle("账户");
    }

    // The row's android:onClick.
    public void onViewClicked(View view) {
        startActivity(MyBankCardAty.class, null);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_account;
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
