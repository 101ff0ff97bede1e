/*
 * Binds FindPwdTwo's six views and routes clicks on the back icon, the mail row and the phone row
 * to onViewClicked through debounced listeners. The constructor looks up each id under a root view
 * and fails if one is missing or has another type. unbind undoes the field assignments and the
 * listener registrations exactly once.
 */
package com.miveria.zhuanye.ui.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miveria.zhuanye.R;

public class FindPwdTwo_ViewBinding implements Unbinder {
  private FindPwdTwo target;

  /**
   * These references to clickable views exist only so unbind can detach their listeners.
   */
  private View view7f0800ba;

  private View view7f080117;

  private View view7f080118;

  public FindPwdTwo_ViewBinding(FindPwdTwo target) {
    // The search root is the window's whole decor view, so the layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public FindPwdTwo_ViewBinding(final FindPwdTwo target, View source) {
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
    target.findpwdTvDescmail = Utils.findRequiredViewAsType(source, R.id.findpwd_tv_descmail, "field 'findpwdTvDescmail'", TextView.class);
    // The whole mail RelativeLayout row is the click target, not only the text inside it.
    view = Utils.findRequiredView(source, R.id.findpowd_rl_mail, "field 'findpowdRlMail' and method 'onViewClicked'");
    target.findpowdRlMail = Utils.castView(view, R.id.findpowd_rl_mail, "field 'findpowdRlMail'", RelativeLayout.class);
    view7f080117 = view;
    // The debounced listener drops a tap that arrives while an earlier debounced click is still
    // pending, and otherwise passes the row to onViewClicked for its id switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.findpwdTvDescphone = Utils.findRequiredViewAsType(source, R.id.findpwd_tv_descphone, "field 'findpwdTvDescphone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.findpowd_rl_phone, "field 'findpowdRlPhone' and method 'onViewClicked'");
    target.findpowdRlPhone = Utils.castView(view, R.id.findpowd_rl_phone, "field 'findpowdRlPhone'", RelativeLayout.class);
    view7f080118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FindPwdTwo target = this.target;
    // A second call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commomIvBack = null;
    target.commomIvTitle = null;
    target.findpwdTvDescmail = null;
    target.findpowdRlMail = null;
    target.findpwdTvDescphone = null;
    target.findpowdRlPhone = null;

    // Clearing the listeners releases the anonymous listener objects that reference the activity.
    view7f0800ba.setOnClickListener(null);
    view7f0800ba = null;
    view7f080117.setOnClickListener(null);
    view7f080117 = null;
    view7f080118.setOnClickListener(null);
    view7f080118 = null;
  }
}
