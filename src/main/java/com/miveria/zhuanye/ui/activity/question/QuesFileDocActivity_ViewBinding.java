package com.miveria.zhuanye.ui.activity.question;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miveria.zhuanye.R;

/**
 * Binds QuesFileDocActivity's back icon, title, WebView, progress bar and text view, sending
 * back-icon clicks to the no-argument onViewClicked(). unbind() clears those fields and the
 * listener, and throws if it is called a second time.
 */
public class QuesFileDocActivity_ViewBinding implements Unbinder {
  private QuesFileDocActivity target;

  /**
   * Held only so unbind can detach the back icon's click listener.
   */
  private View view7f0800ba;

  public QuesFileDocActivity_ViewBinding(QuesFileDocActivity target) {
    // Resolves ids under the window's decor view, so the layout must already be set or
    // findRequiredView throws.
    this(target, target.getWindow().getDecorView());
  }

  public QuesFileDocActivity_ViewBinding(final QuesFileDocActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.commom_iv_back, "field 'commomIvBack' and method 'onViewClicked'");
    target.commomIvBack = Utils.castView(view, R.id.commom_iv_back, "field 'commomIvBack'", ImageView.class);
    view7f0800ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The activity's handler takes no arguments, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.commomIvTitle = Utils.findRequiredViewAsType(source, R.id.commom_iv_title, "field 'commomIvTitle'", TextView.class);
    target.activityFiledoc = Utils.findRequiredViewAsType(source, R.id.activity_filedoc, "field 'activityFiledoc'", WebView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.textview = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textview'", TextView.class);
  }

  @Override
  public void unbind() {
    QuesFileDocActivity target = this.target;
    // A null target means unbind already ran; the view field is null by then too, so failing here
    // stops a second run from dereferencing it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commomIvBack = null;
    target.commomIvTitle = null;
    target.activityFiledoc = null;
    target.loading = null;
    target.textview = null;

    // Removes the listener, which captures the activity, so the view no longer keeps it reachable.
    view7f0800ba.setOnClickListener(null);
    view7f0800ba = null;
  }
}
