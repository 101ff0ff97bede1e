/*
 * Connects FindpwdThird's annotated fields to the views in its layout and sends clicks on six of
 * them to onViewClicked. The one-argument constructor binds against the activity window's decor
 * view. The two-argument constructor looks up each view through Utils, which reports the quoted
 * field description when a required id is missing or has the wrong type. Every clickable view is
 * also kept in a field of this class so that unbind can detach its listener. unbind clears the
 * target's fields, and a second call throws IllegalStateException.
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

public class FindpwdThird_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private FindpwdThird target;

  /**
   * This and the next five fields each keep one view that received a click listener, so that
   * unbind can remove it.
   */
  private View view2131230906;

  private View view2131231002;

  private View view2131231008;

  private View view2131231006;

  private View view2131231009;

  private View view2131231016;

  public FindpwdThird_ViewBinding(FindpwdThird target) {
    this(target, target.getWindow().getDecorView());
  }

  public FindpwdThird_ViewBinding(final FindpwdThird target, View source) {
    this.target = target;

    View view;
    // The view is looked up and cast in two steps because the same instance is needed both as the
    // field value and as the click target.
    view = Utils.findRequiredView(source, R.id.commom_iv_back, "field 'commomIvBack' and method 'onViewClicked'");
    target.commomIvBack = Utils.castView(view, R.id.commom_iv_back, "field 'commomIvBack'", ImageView.class);
    view2131230906 = view;
    // DebouncingOnClickListener filters clicks that arrive in quick succession before passing them
    // to onViewClicked with the clicked view, and the activity then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in a single call and are not kept in
    // this class.
    target.commomIvTitle = Utils.findRequiredViewAsType(source, R.id.commom_iv_title, "field 'commomIvTitle'", TextView.class);
    target.loginUsername = Utils.findRequiredViewAsType(source, R.id.login_username, "field 'loginUsername'", EditText.class);
    view = Utils.findRequiredView(source, R.id.findpwd_sendmes, "field 'findpwdSendmes' and method 'onViewClicked'");
    target.findpwdSendmes = Utils.castView(view, R.id.findpwd_sendmes, "field 'findpwdSendmes'", TextView.class);
    view2131231009 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginNewpwd = Utils.findRequiredViewAsType(source, R.id.login_newpwd, "field 'loginNewpwd'", EditText.class);
    target.loginConfirmpwd = Utils.findRequiredViewAsType(source, R.id.login_confirmpwd, "field 'loginConfirmpwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.findpwd_savepwd, "field 'findpwdSavepwd' and method 'onViewClicked'");
    target.findpwdSavepwd = Utils.castView(view, R.id.findpwd_savepwd, "field 'findpwdSavepwd'", Button.class);
    view2131231008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.findpwd_username_clear, "field 'findpwdUsernameClear' and method 'onViewClicked'");
    target.findpwdUsernameClear = Utils.castView(view, R.id.findpwd_username_clear, "field 'findpwdUsernameClear'", ImageView.class);
    view2131231016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.findpwd_newpwd_clear, "field 'findpwdNewpwdClear' and method 'onViewClicked'");
    target.findpwdNewpwdClear = Utils.castView(view, R.id.findpwd_newpwd_clear, "field 'findpwdNewpwdClear'", ImageView.class);
    view2131231006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.findpwd_confirmpwd_clear, "field 'findpwdConfirmpwdClear' and method 'onViewClicked'");
    target.findpwdConfirmpwdClear = Utils.castView(view, R.id.findpwd_confirmpwd_clear, "field 'findpwdConfirmpwdClear'", ImageView.class);
    view2131231002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginComtextview = Utils.findRequiredViewAsType(source, R.id.login_comtextview, "field 'loginComtextview'", TextView.class);
  }

  @Override
  public void unbind() {
    FindpwdThird target = this.target;
    // unbind may succeed only once; after target has been cleared, any further call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commomIvBack = null;
    target.commomIvTitle = null;
    target.loginUsername = null;
    target.findpwdSendmes = null;
    target.loginNewpwd = null;
    target.loginConfirmpwd = null;
    target.findpwdSavepwd = null;
    target.findpwdUsernameClear = null;
    target.findpwdNewpwdClear = null;
    target.findpwdConfirmpwdClear = null;
    target.loginComtextview = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    view2131230906.setOnClickListener(null);
    view2131230906 = null;
    view2131231009.setOnClickListener(null);
    view2131231009 = null;
    view2131231008.setOnClickListener(null);
    view2131231008 = null;
    view2131231016.setOnClickListener(null);
    view2131231016 = null;
    view2131231006.setOnClickListener(null);
    view2131231006 = null;
    view2131231002.setOnClickListener(null);
    view2131231002 = null;
  }
}
