/*
 * ButterKnife binding for MineFgt: the constructor looks up the views in the fragment's layout,
 * fills ivHeader and tvNickname, and sends clicks on the header frame, the nickname, the account
 * view and the setting view to target.onViewClicked, which tells them apart by the view it gets.
 * unbind() clears the fields and the listeners, and it may run only once.
 */
package com.milatec.childrenmallshop.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.childrenmallshop.R;

/**
 * Binds the Mine tab's avatar and name, and its four clickable views to onViewClicked.
 */
public class MineFgt_ViewBinding implements Unbinder {
  private MineFgt target;

  private View fralayHeaderView;
  private View tvNicknameView;
  private View tvAccountView;
  private View tvSettingView;

  @UiThread
  public MineFgt_ViewBinding(final MineFgt target, View source) {
    this.target = target;

    // One listener serves all four views; ButterKnife's debouncing drops a click that arrives
    // before the previous one has been handled.
    DebouncingOnClickListener onClick = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // Throws IllegalStateException naming the field when the view is missing or of another type.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    // The header frame only takes clicks; the avatar image is bound separately to ivHeader.
    fralayHeaderView = Utils.findRequiredView(source, R.id.fralay_header, "method 'onViewClicked'");
    fralayHeaderView.setOnClickListener(onClick);
    tvNicknameView = Utils.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname' and method 'onViewClicked'");
    target.tvNickname = Utils.castView(tvNicknameView, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    tvNicknameView.setOnClickListener(onClick);
    tvAccountView = Utils.findRequiredView(source, R.id.tv_account, "method 'onViewClicked'");
    tvAccountView.setOnClickListener(onClick);
    tvSettingView = Utils.findRequiredView(source, R.id.tv_setting, "method 'onViewClicked'");
    tvSettingView.setOnClickListener(onClick);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFgt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.tvNickname = null;

    // Removing the listeners ends their hold on the fragment through onClick.
    fralayHeaderView.setOnClickListener(null);
    fralayHeaderView = null;
    tvNicknameView.setOnClickListener(null);
    tvNicknameView = null;
    tvAccountView.setOnClickListener(null);
    tvAccountView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
  }
}
