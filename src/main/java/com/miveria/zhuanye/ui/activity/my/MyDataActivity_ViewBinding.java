/*
 * Binds MyDataActivity's back button, title, WebView and progress bar fields to views found by id,
 * and routes back-button taps to onViewClicked. unbind clears all of them again. Each lookup
 * throws if its view is absent or has a different type, so the activity's layout must already be
 * in place.
 */
package com.miveria.zhuanye.ui.activity.my;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miveria.zhuanye.R;

public class MyDataActivity_ViewBinding implements Unbinder {
  private MyDataActivity target;

  private View commomIvBackView;

  /**
   * Convenience form that searches the whole window's decor view, so the content view must already
   * be set.
   */
  public MyDataActivity_ViewBinding(MyDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyDataActivity_ViewBinding(final MyDataActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.commom_iv_back, "field 'commomIvBack' and method 'onViewClicked'");
    target.commomIvBack = Utils.castView(view, R.id.commom_iv_back, "field 'commomIvBack'", ImageView.class);
    commomIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.commomIvTitle = Utils.findRequiredViewAsType(source, R.id.commom_iv_title, "field 'commomIvTitle'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    MyDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commomIvBack = null;
    target.commomIvTitle = null;
    target.webview = null;
    target.loading = null;

    // Detaching the listener drops the anonymous class's reference to the activity, which it holds
    // through the final target parameter.
    commomIvBackView.setOnClickListener(null);
    commomIvBackView = null;
  }
}
