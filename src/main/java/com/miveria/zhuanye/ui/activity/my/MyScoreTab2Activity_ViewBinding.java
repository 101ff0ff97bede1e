/*
 * Connects MyScoreTab2Activity's back arrow, title and RecyclerView fields to views found by id.
 * Back-arrow clicks go to the no-argument onViewClicked. unbind clears the fields and the
 * listener, and a second unbind throws.
 */
package com.miveria.zhuanye.ui.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miveria.zhuanye.R;

public class MyScoreTab2Activity_ViewBinding implements Unbinder {
  private MyScoreTab2Activity target;

  private View commomIvBackView;

  @UiThread
  public MyScoreTab2Activity_ViewBinding(MyScoreTab2Activity target) {
    // With no source view given, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyScoreTab2Activity_ViewBinding(final MyScoreTab2Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.commom_iv_back, "field 'commomIvBack' and method 'onViewClicked'");
    target.commomIvBack = Utils.castView(view, R.id.commom_iv_back, "field 'commomIvBack'", ImageView.class);
    commomIvBackView = view;
    // Debounced, so a second click that arrives before the first has been handled is dropped
    // rather than finishing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Views without a listener are found and cast in one step.
    target.commomIvTitle = Utils.findRequiredViewAsType(source, R.id.commom_iv_title, "field 'commomIvTitle'", TextView.class);
    target.myscoretab1RvTab1 = Utils.findRequiredViewAsType(source, R.id.myscoretab1_rv_tab1, "field 'myscoretab1RvTab1'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyScoreTab2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commomIvBack = null;
    target.commomIvTitle = null;
    target.myscoretab1RvTab1 = null;

    // The listener is removed so the view no longer references the activity through it.
    commomIvBackView.setOnClickListener(null);
    commomIvBackView = null;
  }
}
