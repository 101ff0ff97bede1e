/*
 * Butter Knife binding for SelectCourseActivity. It finds the back button, title, list and add
 * button under a source view, stores them in the activity's package-visible fields, and sends
 * clicks on back and add to onViewClicked. unbind reverses all of this. The activity binds against
 * its own inflated view, so the source is that view and not the window.
 */
package com.miveria.zhuanye.ui.activity.study;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miveria.zhuanye.R;

public class SelectCourseActivity_ViewBinding implements Unbinder {
  private SelectCourseActivity target;

  private View commomIvBackView;

  private View selectcourseAddView;

  /**
   * This constructor searches the window's decor view instead of a given root.
   */
  public SelectCourseActivity_ViewBinding(SelectCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectCourseActivity_ViewBinding(final SelectCourseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the message names both the field and the
    // click method that depend on it.
    view = Utils.findRequiredView(source, R.id.commom_iv_back, "field 'commomIvBack' and method 'onViewClicked'");
    target.commomIvBack = Utils.castView(view, R.id.commom_iv_back, "field 'commomIvBack'", ImageView.class);
    commomIvBackView = view;
    // DebouncingOnClickListener ignores further clicks until its reset has run on the main thread,
    // so a quick double tap on add submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commomIvTitle = Utils.findRequiredViewAsType(source, R.id.commom_iv_title, "field 'commomIvTitle'", TextView.class);
    target.selectcourse = Utils.findRequiredViewAsType(source, R.id.selectcourse, "field 'selectcourse'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.selectcourse_add, "field 'selectcourseAdd' and method 'onViewClicked'");
    target.selectcourseAdd = Utils.castView(view, R.id.selectcourse_add, "field 'selectcourseAdd'", TextView.class);
    selectcourseAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectCourseActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commomIvBack = null;
    target.commomIvTitle = null;
    target.selectcourse = null;
    target.selectcourseAdd = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    commomIvBackView.setOnClickListener(null);
    commomIvBackView = null;
    selectcourseAddView.setOnClickListener(null);
    selectcourseAddView = null;
  }
}
