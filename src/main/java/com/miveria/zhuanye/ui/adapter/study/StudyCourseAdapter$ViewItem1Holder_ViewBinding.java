/*
 * Connects the three header text views of StudyCourseAdapter (title, date range and domain) to
 * their holder fields by id, and clears them once on unbind.
 */
package com.miveria.zhuanye.ui.adapter.study;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miveria.zhuanye.R;

public class StudyCourseAdapter$ViewItem1Holder_ViewBinding implements Unbinder {
  private StudyCourseAdapter.ViewItem1Holder target;

  @UiThread
  public StudyCourseAdapter$ViewItem1Holder_ViewBinding(StudyCourseAdapter.ViewItem1Holder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing under source or
    // the view is not a TextView.
    target.studycourseTitle = Utils.findRequiredViewAsType(source, R.id.studycourse_title, "field 'studycourseTitle'", TextView.class);
    target.studycourseTime = Utils.findRequiredViewAsType(source, R.id.studycourse_time, "field 'studycourseTime'", TextView.class);
    target.studycourseDomain = Utils.findRequiredViewAsType(source, R.id.studycourse_domain, "field 'studycourseDomain'", TextView.class);
  }

  @Override
  public void unbind() {
    StudyCourseAdapter.ViewItem1Holder target = this.target;
    // A second unbind finds target null and throws, so each binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.studycourseTitle = null;
    target.studycourseTime = null;
    target.studycourseDomain = null;
  }
}
