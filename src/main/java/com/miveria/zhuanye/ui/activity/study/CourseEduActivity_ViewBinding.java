/*
 * Connects CourseEduActivity's annotated fields to views found by id under a source view, and
 * routes clicks on the back and select views to onViewClicked. unbind undoes this by clearing the
 * fields and both click listeners, and it may run only once.
 */
package com.miveria.zhuanye.ui.activity.study;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miveria.zhuanye.R;
import com.miveria.zhuanye.view.AutoLoadRecyclerView;

public class CourseEduActivity_ViewBinding implements Unbinder {
  private CourseEduActivity target;

  private View commomIvBackView;
  private View commomIvSelectView;

  public CourseEduActivity_ViewBinding(CourseEduActivity target) {
    // Searches the whole window by using the decor view as the source.
    this(target, target.getWindow().getDecorView());
  }

  public CourseEduActivity_ViewBinding(final CourseEduActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing; the text names the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.commom_iv_back, "field 'commomIvBack' and method 'onViewClicked'");
    target.commomIvBack = Utils.castView(view, R.id.commom_iv_back, "field 'commomIvBack'", ImageView.class);
    // Kept so unbind can remove the listener later.
    commomIvBackView = view;
    // The debouncing listener ignores a repeat click until the main thread has handled the first
    // one, so a double tap on back or select acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each required lookup also checks the view's type against the field and throws on a mismatch.
    target.commomIvTitle = Utils.findRequiredViewAsType(source, R.id.commom_iv_title, "field 'commomIvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commom_iv_select, "field 'commomIvSelect' and method 'onViewClicked'");
    target.commomIvSelect = Utils.castView(view, R.id.commom_iv_select, "field 'commomIvSelect'", ImageView.class);
    commomIvSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.studyRv = Utils.findRequiredViewAsType(source, R.id.study_rv, "field 'studyRv'", AutoLoadRecyclerView.class);
    target.studyRefresh = Utils.findRequiredViewAsType(source, R.id.study_refresh, "field 'studyRefresh'", SwipeRefreshLayout.class);
    target.nullContent = Utils.findRequiredViewAsType(source, R.id.nullContent, "field 'nullContent'", ImageView.class);
    target.nullContenttext = Utils.findRequiredViewAsType(source, R.id.nullContenttext, "field 'nullContenttext'", TextView.class);
    target.loadingLogin = Utils.findRequiredViewAsType(source, R.id.loading_login, "field 'loadingLogin'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    CourseEduActivity target = this.target;
    // A second call throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commomIvBack = null;
    target.commomIvTitle = null;
    target.commomIvSelect = null;
    target.studyRv = null;
    target.studyRefresh = null;
    target.nullContent = null;
    target.nullContenttext = null;
    target.loadingLogin = null;

    // Removing the listeners drops their references to the activity along with the cleared fields.
    commomIvBackView.setOnClickListener(null);
    commomIvBackView = null;
    commomIvSelectView.setOnClickListener(null);
    commomIvSelectView = null;
  }
}
