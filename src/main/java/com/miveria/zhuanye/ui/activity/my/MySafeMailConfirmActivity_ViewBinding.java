/*
 * Binds MySafeMailConfirmActivity's five views to its fields and routes clicks on the confirm
 * button to the no-argument onViewClicked. unbind clears them once and throws on a second call.
 */
package com.miveria.zhuanye.ui.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miveria.zhuanye.R;

public class MySafeMailConfirmActivity_ViewBinding implements Unbinder {
  private MySafeMailConfirmActivity target;

  private View view7f080232;

  /**
   * Searches from the window's decor view, so the ids must be in the activity's content.
   */
  public MySafeMailConfirmActivity_ViewBinding(MySafeMailConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MySafeMailConfirmActivity_ViewBinding(final MySafeMailConfirmActivity target,
      View source) {
    this.target = target;

    View view;
    // The lookups throw if an id is absent under source, so the layout must contain all five
    // views.
    target.commomIvBack = Utils.findRequiredViewAsType(source, R.id.commom_iv_back, "field 'commomIvBack'", ImageView.class);
    target.commomIvTitle = Utils.findRequiredViewAsType(source, R.id.commom_iv_title, "field 'commomIvTitle'", TextView.class);
    target.mysafemailconfirmTitle = Utils.findRequiredViewAsType(source, R.id.mysafemailconfirm_title, "field 'mysafemailconfirmTitle'", TextView.class);
    target.mysafemailconfirmMail = Utils.findRequiredViewAsType(source, R.id.mysafemailconfirm_mail, "field 'mysafemailconfirmMail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mysafemailconfirm_commit, "field 'mysafemailconfirmCommit' and method 'onViewClicked'");
    target.mysafemailconfirmCommit = Utils.castView(view, R.id.mysafemailconfirm_commit, "field 'mysafemailconfirmCommit'", Button.class);
    // Kept so unbind can remove the listener; the other four views get no listener.
    view7f080232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MySafeMailConfirmActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commomIvBack = null;
    target.commomIvTitle = null;
    target.mysafemailconfirmTitle = null;
    target.mysafemailconfirmMail = null;
    target.mysafemailconfirmCommit = null;

    view7f080232.setOnClickListener(null);
    view7f080232 = null;
  }
}
