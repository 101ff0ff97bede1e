/*
 * Connects MyScoreTab1Activity's fields and click handler to views in a given layout, and undoes
 * that on unbind. The constructor looks up four required views by id, stores them in the
 * activity's fields, and routes clicks on the back arrow and the year selector to onViewClicked.
 * unbind clears those fields and listeners and may run only once.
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

public class MyScoreTab1Activity_ViewBinding implements Unbinder {
  private MyScoreTab1Activity target;

  private View commomIvBackView;

  private View commomIvSelectView;

  @UiThread
  public MyScoreTab1Activity_ViewBinding(MyScoreTab1Activity target) {
    // With only the activity given, views are searched from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyScoreTab1Activity_ViewBinding(final MyScoreTab1Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the text names the field and method to report
    // in that error.
    view = Utils.findRequiredView(source, R.id.commom_iv_back, "field 'commomIvBack' and method 'onViewClicked'");
    target.commomIvBack = Utils.castView(view, R.id.commom_iv_back, "field 'commomIvBack'", ImageView.class);
    commomIvBackView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, then passes the view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commomIvTitle = Utils.findRequiredViewAsType(source, R.id.commom_iv_title, "field 'commomIvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commom_tv_select, "field 'commomIvSelect' and method 'onViewClicked'");
    // The view is cast to ImageView; a view of another type in the layout throws here.
    target.commomIvSelect = Utils.castView(view, R.id.commom_tv_select, "field 'commomIvSelect'", ImageView.class);
    commomIvSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myscoretab1RvTab1 = Utils.findRequiredViewAsType(source, R.id.myscoretab1_rv_tab1, "field 'myscoretab1RvTab1'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyScoreTab1Activity target = this.target;
    // A second unbind fails at once instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commomIvBack = null;
    target.commomIvTitle = null;
    target.commomIvSelect = null;
    target.myscoretab1RvTab1 = null;

    // The listeners are removed because the anonymous listeners hold the activity.
    commomIvBackView.setOnClickListener(null);
    commomIvBackView = null;
    commomIvSelectView.setOnClickListener(null);
    commomIvSelectView = null;
  }
}
