/*
 * Binds MySafePhoneActivity's annotated view fields and click handlers, and undoes the binding in
 * unbind. The constructor looks up each required view by id in the source view, casts it to the
 * field's type and assigns it to the target. Five clickable views get a debouncing listener that
 * forwards to target.onClick, and those views are kept so unbind can detach the listeners. unbind
 * nulls the target's fields and the listeners, and a second call throws IllegalStateException.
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

public class MySafePhoneActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null afterwards marks the bindings as cleared.
   */
  private MySafePhoneActivity target;

  /**
   * This field and the four below keep the clickable views so unbind can remove their listeners.
   */
  private View viewCommomIvBack;

  private View viewMysafepwdOldClear;

  private View viewMysafepwdNewClear;

  private View viewMysafepwdConfirmClear;

  private View viewMysafepwdSave;

  public MySafePhoneActivity_ViewBinding(MySafePhoneActivity target) {
    // Searches the window's decor view, so the layout must already be set on the activity when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MySafePhoneActivity_ViewBinding(final MySafePhoneActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in ButterKnife's exception message if the view is missing or
    // of the wrong type.
    view = Utils.findRequiredView(source, R.id.commom_iv_back, "field 'commomIvBack' and method 'onClick'");
    target.commomIvBack = Utils.castView(view, R.id.commom_iv_back, "field 'commomIvBack'", ImageView.class);
    viewCommomIvBack = view;
    // ButterKnife's debouncing listener filters out rapid repeated clicks before forwarding to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are found and cast in one call.
    target.commomIvTitle = Utils.findRequiredViewAsType(source, R.id.commom_iv_title, "field 'commomIvTitle'", TextView.class);
    target.mysafepwdMobile = Utils.findRequiredViewAsType(source, R.id.mysafepwd_mobile, "field 'mysafepwdMobile'", TextView.class);
    target.mysafepwdPwd = Utils.findRequiredViewAsType(source, R.id.mysafepwd_pwd, "field 'mysafepwdPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mysafepwd_old_clear, "field 'mysafepwdOldClear' and method 'onClick'");
    target.mysafepwdOldClear = Utils.castView(view, R.id.mysafepwd_old_clear, "field 'mysafepwdOldClear'", ImageView.class);
    viewMysafepwdOldClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mysafepwdPhone = Utils.findRequiredViewAsType(source, R.id.mysafepwd_phone, "field 'mysafepwdPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mysafepwd_new_clear, "field 'mysafepwdNewClear' and method 'onClick'");
    target.mysafepwdNewClear = Utils.castView(view, R.id.mysafepwd_new_clear, "field 'mysafepwdNewClear'", ImageView.class);
    viewMysafepwdNewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mysafepwdConfirm = Utils.findRequiredViewAsType(source, R.id.mysafepwd_confirm, "field 'mysafepwdConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mysafepwd_confirm_clear, "field 'mysafepwdConfirmClear' and method 'onClick'");
    target.mysafepwdConfirmClear = Utils.castView(view, R.id.mysafepwd_confirm_clear, "field 'mysafepwdConfirmClear'", ImageView.class);
    viewMysafepwdConfirmClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mysafepwd_save, "field 'mysafepwdSave' and method 'onClick'");
    target.mysafepwdSave = Utils.castView(view, R.id.mysafepwd_save, "field 'mysafepwdSave'", Button.class);
    viewMysafepwdSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MySafePhoneActivity target = this.target;
    // Guards against a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commomIvBack = null;
    target.commomIvTitle = null;
    target.mysafepwdMobile = null;
    target.mysafepwdPwd = null;
    target.mysafepwdOldClear = null;
    target.mysafepwdPhone = null;
    target.mysafepwdNewClear = null;
    target.mysafepwdConfirm = null;
    target.mysafepwdConfirmClear = null;
    target.mysafepwdSave = null;

    // Detaches each listener so the views no longer call back into the activity.
    viewCommomIvBack.setOnClickListener(null);
    viewCommomIvBack = null;
    viewMysafepwdOldClear.setOnClickListener(null);
    viewMysafepwdOldClear = null;
    viewMysafepwdNewClear.setOnClickListener(null);
    viewMysafepwdNewClear = null;
    viewMysafepwdConfirmClear.setOnClickListener(null);
    viewMysafepwdConfirmClear = null;
    viewMysafepwdSave.setOnClickListener(null);
    viewMysafepwdSave = null;
  }
}
