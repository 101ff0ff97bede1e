/*
 * Connects the five views of SelectCourseAdapter's selectable row holder to that holder's fields
 * by resource id, and can clear them once. The constructor looks up each id under source and casts
 * the view to the field's type. unbind drops the holder reference and then nulls every field.
 */
package com.miveria.zhuanye.ui.adapter.study;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miveria.zhuanye.R;

public class SelectCourseAdapter$ViewItem1Holder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. It becomes null once unbind has run, which is how a
   * second unbind is detected.
   */
  private SelectCourseAdapter.ViewItem1Holder target;

  @UiThread
  public SelectCourseAdapter$ViewItem1Holder_ViewBinding(SelectCourseAdapter.ViewItem1Holder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing under source or
    // the view is not of the given class.
    target.selectcourseBoolean = Utils.findRequiredViewAsType(source, R.id.selectcourse_boolean, "field 'selectcourseBoolean'", ImageView.class);
    target.selectcourseIcon = Utils.findRequiredViewAsType(source, R.id.selectcourse_icon, "field 'selectcourseIcon'", SimpleDraweeView.class);
    target.selectcourseTitle = Utils.findRequiredViewAsType(source, R.id.selectcourse_title, "field 'selectcourseTitle'", TextView.class);
    target.selectcourseTime = Utils.findRequiredViewAsType(source, R.id.selectcourse_time, "field 'selectcourseTime'", TextView.class);
    target.selectcourseCoursetime = Utils.findRequiredViewAsType(source, R.id.selectcourse_coursetime, "field 'selectcourseCoursetime'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectCourseAdapter.ViewItem1Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectcourseBoolean = null;
    target.selectcourseIcon = null;
    target.selectcourseTitle = null;
    target.selectcourseTime = null;
    target.selectcourseCoursetime = null;
  }
}
