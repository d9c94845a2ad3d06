/*
 * ButterKnife binding for ChargePhoneFirstAty: it fills the screen's title, code and account
 * fields, the get-code label and the sure button from the window's views, and sends clicks on the
 * label and the button to target.onViewClicked. unbind() nulls those fields and detaches both
 * listeners, and a second unbind() throws.
 */
package com.milatec.childrenmallshop.ui.mine.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zero.android.common.view.FButton;

import com.milatec.childrenmallshop.R;

/**
 * Binds the phone step's fields, and its get-code label and sure button to onViewClicked.
 */
public class ChargePhoneFirstAty_ViewBinding implements Unbinder {
  private ChargePhoneFirstAty target;

  private View fbtnSureView;
  private View tvGetCodeView;

  @UiThread
  public ChargePhoneFirstAty_ViewBinding(ChargePhoneFirstAty target) {
    // With no view given, the activity's decor view, its whole window, is searched, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargePhoneFirstAty_ViewBinding(final ChargePhoneFirstAty target, View source) {
    this.target = target;

    // The label and the button share this listener, so onViewClicked must tell them apart by the
    // view it gets.
    DebouncingOnClickListener onClick = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    target.tvPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_phone_title, "field 'tvPhoneTitle'", TextView.class);
    target.etxtVerify = Utils.findRequiredViewAsType(source, R.id.etxt_verify, "field 'etxtVerify'", EditText.class);
    target.etxtAccount = Utils.findRequiredViewAsType(source, R.id.etxt_account, "field 'etxtAccount'", EditText.class);
    // Looked up once and kept both in the target field and here, so that unbind can detach its
    // listener later.
    tvGetCodeView = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(tvGetCodeView, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView.setOnClickListener(onClick);
    fbtnSureView = Utils.findRequiredView(source, R.id.fbtn_sure, "field 'fbtnSure' and method 'onViewClicked'");
    // The sure button must be an FButton; castView throws if the layout has another type there.
    target.fbtnSure = Utils.castView(fbtnSureView, R.id.fbtn_sure, "field 'fbtnSure'", FButton.class);
    fbtnSureView.setOnClickListener(onClick);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargePhoneFirstAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhoneTitle = null;
    target.etxtVerify = null;
    target.tvGetCode = null;
    target.etxtAccount = null;
    target.fbtnSure = null;

    fbtnSureView.setOnClickListener(null);
    fbtnSureView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
  }
}
