/*
 * Binds MyBankCardAty's swipe list and empty-state view by ID; unbind clears both fields.
 */
package com.milatec.childrenmallshop.ui.mine.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zero.android.common.swipemenulistview.SwipeMenuListView;
import cn.zero.android.common.view.textview.DrawableTopCenterTextView;

import com.milatec.childrenmallshop.R;

public class MyBankCardAty_ViewBinding implements Unbinder {
    private MyBankCardAty target;

    @UiThread
    public MyBankCardAty_ViewBinding(MyBankCardAty target) {
        // Searches the window's decor view, so the activity's content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyBankCardAty_ViewBinding(MyBankCardAty target, View source) {
        this.target = target;

        // The layout ID can_content_view is bound to the swipeMenuListView field; the lookup
        // throws if the view is missing or has another type.
        target.swipeMenuListView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'swipeMenuListView'", SwipeMenuListView.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", DrawableTopCenterTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyBankCardAty target = this.target;
        // A second unbind call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeMenuListView = null;
        target.empty = null;
    }
}
