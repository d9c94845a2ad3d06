/*
 * Binds NicknameAty's nickname field from the layout into the activity and clears it on unbind. It
 * registers no listeners, because NicknameAty saves through the options menu.
 */
package com.milatec.childrenmallshop.ui.mine.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.childrenmallshop.R;

public class NicknameAty_ViewBinding implements Unbinder {
  private NicknameAty target;

  @UiThread
  public NicknameAty_ViewBinding(NicknameAty target) {
    // With no root view given, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NicknameAty_ViewBinding(NicknameAty target, View source) {
    this.target = target;

    target.etxtNickname = Utils.findRequiredViewAsType(source, R.id.etxt_nickname, "field 'etxtNickname'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NicknameAty target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etxtNickname = null;
  }
}
