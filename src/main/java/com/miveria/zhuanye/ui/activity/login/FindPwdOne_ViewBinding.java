/*
 * Binds the five views that FindPwdOne declares with BindView, and attaches debounced click
 * listeners to the back, clear and confirm views, all forwarding to onViewClicked. The constructor
 * resolves every view under a root and throws if one is missing or has another type. unbind clears
 * the fields and the listeners and is valid only once.
 */
package com.miveria.zhuanye.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miveria.zhuanye.R;

public class FindPwdOne_ViewBinding implements Unbinder {
  private FindPwdOne target;

  /**
   * Kept only so unbind can detach the listener from each clickable view.
   */
  private View view7f0800ba;

  private View view7f080126;

  private View view7f080119;

  public FindPwdOne_ViewBinding(FindPwdOne target) {
    // With the decor view as root, the activity's layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public FindPwdOne_ViewBinding(final FindPwdOne target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.commom_iv_back, "field 'commomIvBack' and method 'onViewClicked'");
    target.commomIvBack = Utils.castView(view, R.id.commom_iv_back, "field 'commomIvBack'", ImageView.class);
    view7f0800ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commomIvTitle = Utils.findRequiredViewAsType(source, R.id.commom_iv_title, "field 'commomIvTitle'", TextView.class);
    // These two fields get no listener here. FindPwdOne.initialize calls methods on them, so it
    // must run after this constructor has assigned them.
    target.findpwdUsername = Utils.findRequiredViewAsType(source, R.id.findpwd_username, "field 'findpwdUsername'", EditText.class);
    view = Utils.findRequiredView(source, R.id.findpwd_user_clear, "field 'findpwdUserClear' and method 'onViewClicked'");
    target.findpwdUserClear = Utils.castView(view, R.id.findpwd_user_clear, "field 'findpwdUserClear'", ImageView.class);
    view7f080126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.findpwd_confirm, "field 'findpwdConfirm' and method 'onViewClicked'");
    target.findpwdConfirm = Utils.castView(view, R.id.findpwd_confirm, "field 'findpwdConfirm'", Button.class);
    view7f080119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FindPwdOne target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commomIvBack = null;
    target.commomIvTitle = null;
    target.findpwdUsername = null;
    target.findpwdUserClear = null;
    target.findpwdConfirm = null;

    // Detaching the listeners releases the anonymous listener objects that hold the activity.
    view7f0800ba.setOnClickListener(null);
    view7f0800ba = null;
    view7f080126.setOnClickListener(null);
    view7f080126 = null;
    view7f080119.setOnClickListener(null);
    view7f080119 = null;
  }
}
