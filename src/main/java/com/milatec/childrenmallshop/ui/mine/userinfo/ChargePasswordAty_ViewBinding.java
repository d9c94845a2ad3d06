/*
 * Wires ChargePasswordAty to its layout. The constructor finds the three password fields and the
 * confirm button in the given view and assigns them into the activity, and unbind clears them
 * again. Taps on the button pass through a debouncing listener before onViewClicked is called.
 */
package com.milatec.childrenmallshop.ui.mine.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.childrenmallshop.R;

public class ChargePasswordAty_ViewBinding implements Unbinder {
  private ChargePasswordAty target;

  private View fbtnSureView;

  @UiThread
  public ChargePasswordAty_ViewBinding(ChargePasswordAty target) {
    // With no root view given, lookups start from the activity window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargePasswordAty_ViewBinding(final ChargePasswordAty target, View source) {
    this.target = target;

    target.etxtPassword = Utils.findRequiredViewAsType(source, R.id.etxt_password, "field 'etxtPassword'", EditText.class);
    target.etxtNewPassword = Utils.findRequiredViewAsType(source, R.id.etxt_new_password, "field 'etxtNewPassword'", EditText.class);
    target.etxtOnce = Utils.findRequiredViewAsType(source, R.id.etxt_once, "field 'etxtOnce'", EditText.class);
    fbtnSureView = Utils.findRequiredView(source, R.id.fbtn_sure, "method 'onViewClicked'");
    fbtnSureView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargePasswordAty target = this.target;
    // unbind can succeed only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etxtPassword = null;
    target.etxtNewPassword = null;
    target.etxtOnce = null;

    // The listener is removed because its anonymous class captures the activity, and the button
    // would otherwise keep holding it.
    fbtnSureView.setOnClickListener(null);
    fbtnSureView = null;
  }
}
