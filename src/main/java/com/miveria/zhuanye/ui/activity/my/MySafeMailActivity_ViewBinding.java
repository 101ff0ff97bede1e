/*
 * Wires MySafeMailActivity's views to its fields and routes clicks on six of them to
 * onViewClicked. The constructor finds each view under source, casts it to the declared widget
 * type and stores it in the target. Each clickable view is also kept in a field of its own, so
 * unbind can detach its listener. unbind must run only once: it nulls the target's view fields and
 * the listeners, and a second call throws.
 */
package com.miveria.zhuanye.ui.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miveria.zhuanye.R;

public class MySafeMailActivity_ViewBinding implements Unbinder {
  private MySafeMailActivity target;

  private View view7f0800ba;

  private View view7f08023b;

  private View view7f080239;

  private View view7f080231;

  private View view7f080237;

  private View view7f080245;

  /**
   * Uses the window's decor view as the search root, so every id must be somewhere in the
   * activity's content.
   */
  public MySafeMailActivity_ViewBinding(MySafeMailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView and findRequiredViewAsType throw when an id is absent under source, naming
   * the field in the message. A layout lacking any of these ids therefore fails at bind time
   * rather than later with a null.
   */
  public MySafeMailActivity_ViewBinding(final MySafeMailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.commom_iv_back, "field 'commomIvBack' and method 'onViewClicked'");
    target.commomIvBack = Utils.castView(view, R.id.commom_iv_back, "field 'commomIvBack'", ImageView.class);
    view7f0800ba = view;
    // The listener passes the clicked view through, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.commomIvTitle = Utils.findRequiredViewAsType(source, R.id.commom_iv_title, "field 'commomIvTitle'", TextView.class);
    target.mysafepmailUser = Utils.findRequiredViewAsType(source, R.id.mysafepmail_user, "field 'mysafepmailUser'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mysafepmail_user_clear, "field 'mysafepmailUserClear' and method 'onViewClicked'");
    target.mysafepmailUserClear = Utils.castView(view, R.id.mysafepmail_user_clear, "field 'mysafepmailUserClear'", ImageView.class);
    view7f08023b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mysafepmailMail = Utils.findRequiredViewAsType(source, R.id.mysafepmail_mail, "field 'mysafepmailMail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mysafepmail_mail_clear, "field 'mysafepmailMailClear' and method 'onViewClicked'");
    target.mysafepmailMailClear = Utils.castView(view, R.id.mysafepmail_mail_clear, "field 'mysafepmailMailClear'", ImageView.class);
    view7f080239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mysafepmailConfirm = Utils.findRequiredViewAsType(source, R.id.mysafepmail_confirm, "field 'mysafepmailConfirm'", EditText.class);
    // The send-code label with id mysafemail_commit goes into mysafepmailSendmes, while the save
    // Button mysafepwd_save goes into mysafemailCommit.
    view = Utils.findRequiredView(source, R.id.mysafemail_commit, "field 'mysafepmailSendmes' and method 'onViewClicked'");
    target.mysafepmailSendmes = Utils.castView(view, R.id.mysafemail_commit, "field 'mysafepmailSendmes'", TextView.class);
    view7f080231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mysafepmail_confirm_clear, "field 'mysafepmailConfirmClear' and method 'onViewClicked'");
    target.mysafepmailConfirmClear = Utils.castView(view, R.id.mysafepmail_confirm_clear, "field 'mysafepmailConfirmClear'", ImageView.class);
    view7f080237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mysafepwd_save, "field 'mysafemailCommit' and method 'onViewClicked'");
    target.mysafemailCommit = Utils.castView(view, R.id.mysafepwd_save, "field 'mysafemailCommit'", Button.class);
    view7f080245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MySafeMailActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commomIvBack = null;
    target.commomIvTitle = null;
    target.mysafepmailUser = null;
    target.mysafepmailUserClear = null;
    target.mysafepmailMail = null;
    target.mysafepmailMailClear = null;
    target.mysafepmailConfirm = null;
    target.mysafepmailSendmes = null;
    target.mysafepmailConfirmClear = null;
    target.mysafemailCommit = null;

    // Detaching the listeners lets the views drop their references back to the target activity.
    view7f0800ba.setOnClickListener(null);
    view7f0800ba = null;
    view7f08023b.setOnClickListener(null);
    view7f08023b = null;
    view7f080239.setOnClickListener(null);
    view7f080239 = null;
    view7f080231.setOnClickListener(null);
    view7f080231 = null;
    view7f080237.setOnClickListener(null);
    view7f080237 = null;
    view7f080245.setOnClickListener(null);
    view7f080245 = null;
  }
}
