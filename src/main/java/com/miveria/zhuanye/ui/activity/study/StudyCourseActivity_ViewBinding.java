/*
 * Butter Knife binding for StudyCourseActivity. It looks up the back button, title, select button
 * and course list under a source view, assigns them to the activity's fields, and routes back and
 * select clicks to onViewClicked. unbind clears the fields and listeners and can run only once.
 * The activity binds against its inflated content view, not the window.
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

public class StudyCourseActivity_ViewBinding implements Unbinder {
  private StudyCourseActivity target;

  private View commomIvBackView;

  private View commomIvSelectView;

  /**
   * This constructor searches the window's decor view instead of a given root.
   */
  public StudyCourseActivity_ViewBinding(StudyCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StudyCourseActivity_ViewBinding(final StudyCourseActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws at bind time, and the message names the field and the click method.
    view = Utils.findRequiredView(source, R.id.commom_iv_back, "field 'commomIvBack' and method 'onViewClicked'");
    target.commomIvBack = Utils.castView(view, R.id.commom_iv_back, "field 'commomIvBack'", ImageView.class);
    commomIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commomIvTitle = Utils.findRequiredViewAsType(source, R.id.commom_iv_title, "field 'commomIvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commom_iv_select, "field 'commomIvSelect' and method 'onViewClicked'");
    target.commomIvSelect = Utils.castView(view, R.id.commom_iv_select, "field 'commomIvSelect'", ImageView.class);
    commomIvSelectView = view;
    // The debouncing listener drops repeat taps until its reset runs, so one quick double tap
    // opens SelectCourseActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.studtactivityRvCourse = Utils.findRequiredViewAsType(source, R.id.studtactivity_rv_course, "field 'studtactivityRvCourse'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StudyCourseActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commomIvBack = null;
    target.commomIvTitle = null;
    target.commomIvSelect = null;
    target.studtactivityRvCourse = null;

    // Listeners are removed before the view references are released, so the views no longer call
    // into the activity.
    commomIvBackView.setOnClickListener(null);
    commomIvBackView = null;
    commomIvSelectView.setOnClickListener(null);
    commomIvSelectView = null;
  }
}
