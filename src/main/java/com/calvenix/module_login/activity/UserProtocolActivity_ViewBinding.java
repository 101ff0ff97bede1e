/*
 * Links UserProtocolActivity to its views. The constructor finds the back image and title text in
 * a source view, fills the activity's package-private fields, and hooks the back click to
 * onViewClicked. unbind reverses each step.
 */
package com.calvenix.module_login.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miveria.zhuanye.R;

/**
 * Fills UserProtocolActivity's fields from the view tree and wires the back click. unbind undoes both.
 */
public class UserProtocolActivity_ViewBinding implements Unbinder {
  private UserProtocolActivity target;

  /**
   * Held so that unbind can remove the listener from the same view.
   */
  private View viewCommomIvBack;

  public UserProtocolActivity_ViewBinding(UserProtocolActivity target) {
    // Searches the whole window, so it must run after the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  public UserProtocolActivity_ViewBinding(final UserProtocolActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent, naming both the field and the click method in the message.
    view = Utils.findRequiredView(source, R.id.commom_iv_back, "field 'commomIvBack' and method 'onViewClicked'");
    target.commomIvBack = Utils.castView(view, R.id.commom_iv_back, "field 'commomIvBack'", ImageView.class);
    viewCommomIvBack = view;
    // The listener captures the final target parameter, not the field, so it would still call the
    // activity after unbind nulls this.target; removing the listener in unbind prevents that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.commomIvTitle = Utils.findRequiredViewAsType(source, R.id.commom_iv_title, "field 'commomIvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    UserProtocolActivity target = this.target;
    // Calling unbind twice throws rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commomIvBack = null;
    target.commomIvTitle = null;

    viewCommomIvBack.setOnClickListener(null);
    viewCommomIvBack = null;
  }
}
