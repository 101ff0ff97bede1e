/*
 * Connects InformationActivity's back button, title text and WebView to its fields by looking each
 * up under the given root view, failing if any is missing. Back-button clicks pass through a
 * debouncing listener to onViewClicked. unbind clears the fields and detaches that listener, and
 * may run only once.
 */
package com.miveria.zhuanye.ui.activity.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miveria.zhuanye.R;

public class InformationActivity_ViewBinding implements Unbinder {
  private InformationActivity target;

  /**
   * Holds the back button so unbind can remove its click listener.
   */
  private View view2131230906;

  public InformationActivity_ViewBinding(InformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InformationActivity_ViewBinding(final InformationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.commom_iv_back, "field 'commomIvBack' and method 'onViewClicked'");
    target.commomIvBack = Utils.castView(view, R.id.commom_iv_back, "field 'commomIvBack'", ImageView.class);
    view2131230906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on because onViewClicked takes no argument.
        target.onViewClicked();
      }
    });
    target.commomIvTitle = Utils.findRequiredViewAsType(source, R.id.commom_iv_title, "field 'commomIvTitle'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    InformationActivity target = this.target;
    // A repeated unbind throws, since target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commomIvBack = null;
    target.commomIvTitle = null;
    target.webview = null;

    view2131230906.setOnClickListener(null);
    view2131230906 = null;
  }
}
