/*
 * Wires MyAnswerActivity's views to its fields and routes back-button taps to its click handler,
 * then undoes that on unbind. The constructor looks up each required view in the source hierarchy.
 * A missing id, or a view of the wrong type, makes the lookup fail with a message built from the
 * description string. unbind clears the same fields and the listener, and may run only once.
 */
package com.miveria.zhuanye.ui.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miveria.zhuanye.R;
import com.miveria.zhuanye.view.AutoLoadRecyclerView;

public class MyAnswerActivity_ViewBinding implements Unbinder {
  private MyAnswerActivity target;

  /**
   * Kept only so unbind can reach the back button and detach its click listener.
   */
  private View commomIvBackView;

  public MyAnswerActivity_ViewBinding(MyAnswerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyAnswerActivity_ViewBinding(final MyAnswerActivity target, View source) {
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
    target.myquestionRvList = Utils.findRequiredViewAsType(source, R.id.myquestion_rv_list, "field 'myquestionRvList'", AutoLoadRecyclerView.class);
  }

  @Override
  public void unbind() {
    MyAnswerActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding is unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commomIvBack = null;
    target.commomIvTitle = null;
    target.myquestionRvList = null;

    commomIvBackView.setOnClickListener(null);
    commomIvBackView = null;
  }
}
