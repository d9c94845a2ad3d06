/*
 * Connects AddBankCardAty's input fields and bank label to views by ID and sends taps on the
 * confirm button to onViewClicked. unbind clears those fields and detaches the listener.
 */
package com.milatec.childrenmallshop.ui.mine.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.childrenmallshop.R;

public class AddBankCardAty_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target marks the bindings as already cleared.
     */
    private AddBankCardAty target;

    /**
     * Kept so unbind can detach the click listener from the same view.
     */
    private View fbtnSure;

    @UiThread
    public AddBankCardAty_ViewBinding(AddBankCardAty target) {
        // Searches the window's decor view, so the activity's content view must be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddBankCardAty_ViewBinding(final AddBankCardAty target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the ID is missing from the layout or the
        // view has a different type.
        target.etxtBankUser = Utils.findRequiredViewAsType(source, R.id.etxtBankUser, "field 'etxtBankUser'", EditText.class);
        target.etxtBankNum = Utils.findRequiredViewAsType(source, R.id.etxtBankNum, "field 'etxtBankNum'", EditText.class);
        target.etxtPhone = Utils.findRequiredViewAsType(source, R.id.etxtPhone, "field 'etxtPhone'", EditText.class);
        target.tvBankType = Utils.findRequiredViewAsType(source, R.id.tvBankType, "field 'tvBankType'", TextView.class);

        fbtnSure = Utils.findRequiredView(source, R.id.fbtnSure, "method 'onViewClicked'");
        // The debouncing listener drops a second click that lands before the first click's reset
        // has run, so one double tap does not start two submissions.
        fbtnSure.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddBankCardAty target = this.target;
        // A second unbind call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etxtBankUser = null;
        target.etxtBankNum = null;
        target.etxtPhone = null;
        target.tvBankType = null;

        fbtnSure.setOnClickListener(null);
        fbtnSure = null;
    }
}
