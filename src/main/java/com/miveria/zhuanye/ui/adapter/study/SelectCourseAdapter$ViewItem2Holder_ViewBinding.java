/*
 * Connects the five views of SelectCourseAdapter's display-only row holder to that holder's fields
 * by resource id, and clears them on unbind. The required-view rule is the same as for the
 * selectable row, except that the status view here is a TextView rather than an ImageView.
 */
package com.miveria.zhuanye.ui.adapter.study;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miveria.zhuanye.R;

public class SelectCourseAdapter$ViewItem2Holder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so unbind can tell whether it has already run.
   */
  private SelectCourseAdapter.ViewItem2Holder target;

  @UiThread
  public SelectCourseAdapter$ViewItem2Holder_ViewBinding(SelectCourseAdapter.ViewItem2Holder target, View source) {
    this.target = target;

    // If the view under this id is not a TextView, the type check fails here when the holder is
    // created, not when the field is first used.
    target.selectcourseItem2Boolean = Utils.findRequiredViewAsType(source, R.id.selectcourse_item2_boolean, "field 'selectcourseItem2Boolean'", TextView.class);
    target.selectcourseItem2Icon = Utils.findRequiredViewAsType(source, R.id.selectcourse_item2_icon, "field 'selectcourseItem2Icon'", SimpleDraweeView.class);
    target.selectcourseItem2Title = Utils.findRequiredViewAsType(source, R.id.selectcourse_item2_title, "field 'selectcourseItem2Title'", TextView.class);
    target.selectcourseItem2Time = Utils.findRequiredViewAsType(source, R.id.selectcourse_item2_time, "field 'selectcourseItem2Time'", TextView.class);
    target.selectcourseItem2Coursetime = Utils.findRequiredViewAsType(source, R.id.selectcourse_item2_coursetime, "field 'selectcourseItem2Coursetime'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectCourseAdapter.ViewItem2Holder target = this.target;
    // Checking before clearing makes unbind single-use: a second call finds target null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectcourseItem2Boolean = null;
    target.selectcourseItem2Icon = null;
    target.selectcourseItem2Title = null;
    target.selectcourseItem2Time = null;
    target.selectcourseItem2Coursetime = null;
  }
}
