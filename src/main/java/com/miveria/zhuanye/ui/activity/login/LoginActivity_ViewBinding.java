/*
 * Connects LoginActivity's annotated view fields to views looked up by id under a root view, and
 * clears them again in unbind. The one-argument constructor uses the window's decor view as the
 * root. The Butterknife findRequired helpers throw when an id is missing, and the AsType variant
 * also checks the view's class. The quoted field description appears in that error.
 */
package com.miveria.zhuanye.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvenix.module_common.custom.ClearEditText;
import com.miveria.zhuanye.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The decor view is the window's top view, so the search covers the whole layout.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.et_login_phone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'et_login_phone'", ClearEditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", ClearEditText.class);
    target.tv_forget_password = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'tv_forget_password'", TextView.class);
    target.bt_login = Utils.findRequiredViewAsType(source, R.id.bt_login, "field 'bt_login'", Button.class);
    target.login_callphone = Utils.findRequiredViewAsType(source, R.id.login_callphone, "field 'login_callphone'", TextView.class);
    target.loadingLogin = Utils.findRequiredViewAsType(source, R.id.loading_login, "field 'loadingLogin'", ProgressBar.class);
    // These two fields are plain View, so no type check is needed.
    target.view_line_one = Utils.findRequiredView(source, R.id.view_line_one, "field 'view_line_one'");
    target.view_line_two = Utils.findRequiredView(source, R.id.view_line_two, "field 'view_line_two'");
    target.tv_secret_policy = Utils.findRequiredViewAsType(source, R.id.tv_secret_policy, "field 'tv_secret_policy'", TextView.class);
    target.tv_user_protocal = Utils.findRequiredViewAsType(source, R.id.tv_user_protocal, "field 'tv_user_protocal'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Unbinding works once; a second call throws because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the activity drop its view references after unbind.
    target.et_login_phone = null;
    target.et_password = null;
    target.tv_forget_password = null;
    target.bt_login = null;
    target.login_callphone = null;
    target.loadingLogin = null;
    target.view_line_one = null;
    target.view_line_two = null;
    target.tv_secret_policy = null;
    target.tv_user_protocal = null;
  }
}
