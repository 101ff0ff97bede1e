/*
 * Binds MyHelpCenterActivity's back button, title and web container by id, and forwards
 * back-button taps to onViewClicked. unbind reverses those assignments. The web container is bound
 * as a LinearLayout, so the lookup fails if web_view names a view not assignable to that type.
 */
package com.miveria.zhuanye.ui.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miveria.zhuanye.R;

public class MyHelpCenterActivity_ViewBinding implements Unbinder {
  private MyHelpCenterActivity target;

  private View commomIvBackView;

  public MyHelpCenterActivity_ViewBinding(MyHelpCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyHelpCenterActivity_ViewBinding(final MyHelpCenterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.commom_iv_back, "field 'commomIvBack' and method 'onViewClicked'");
    target.commomIvBack = Utils.castView(view, R.id.commom_iv_back, "field 'commomIvBack'", ImageView.class);
    commomIvBackView = view;
    // The anonymous listener captures the final target parameter, so it keeps the activity
    // reachable until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.commomIvTitle = Utils.findRequiredViewAsType(source, R.id.commom_iv_title, "field 'commomIvTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyHelpCenterActivity target = this.target;
    // unbind is one-shot: after the first call, target is null and any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commomIvBack = null;
    target.commomIvTitle = null;
    target.webView = null;

    commomIvBackView.setOnClickListener(null);
    commomIvBackView = null;
  }
}
