/*
 * Binds the icon, bank name and number/type views of one bank-card list row to a ViewHolder.
 * unbind clears them again.
 */
package com.milatec.childrenmallshop.ui.mine.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.childrenmallshop.R;

public class MyBankCardAty$BankCardAdt$ViewHolder_ViewBinding implements Unbinder {
    private MyBankCardAty.BankCardAdt.ViewHolder target;

    @UiThread
    public MyBankCardAty$BankCardAdt$ViewHolder_ViewBinding(MyBankCardAty.BankCardAdt.ViewHolder target, View source) {
        this.target = target;

        target.icIcon = Utils.findRequiredViewAsType(source, R.id.icIcon, "field 'icIcon'", ImageView.class);
        target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'tvBankName'", TextView.class);
        target.tvCardTypeNumber = Utils.findRequiredViewAsType(source, R.id.tvCardTypeNumber, "field 'tvCardTypeNumber'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyBankCardAty.BankCardAdt.ViewHolder target = this.target;
        // A second unbind call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icIcon = null;
        target.tvBankName = null;
        target.tvCardTypeNumber = null;
    }
}
