/*
 * Connects MyAboutActivity's two views and its back-button handler to a view tree, and undoes that
 * on unbind. The one-argument constructor uses the window's decor view as the source. The other
 * looks both views up by id, fails if either is missing, and routes back-button clicks through a
 * debouncing listener to onViewClicked.
 */
package com.miveria.zhuanye.ui.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miveria.zhuanye.R;

public class MyAboutActivity_ViewBinding implements Unbinder {
  private MyAboutActivity target;

  /**
   * Held so unbind can remove the back button's click listener.
   */
  private View view7f0800ba;

  public MyAboutActivity_ViewBinding(MyAboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyAboutActivity_ViewBinding(final MyAboutActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.commom_iv_back, "field 'commomIvBack' and method 'onViewClicked'");
    target.commomIvBack = Utils.castView(view, R.id.commom_iv_back, "field 'commomIvBack'", ImageView.class);
    view7f0800ba = view;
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
    MyAboutActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commomIvBack = null;
    target.commomIvTitle = null;

    view7f0800ba.setOnClickListener(null);
    view7f0800ba = null;
  }
}
