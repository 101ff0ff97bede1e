/*
 * Binds the six TextView fields of MyQuestionAdapter.ViewHolder to views inside an inflated row,
 * and releases them later. The constructor looks up each view by id in the source view and assigns
 * it to the holder. unbind drops the holder reference and nulls every field, and it works only
 * once per binding.
 */
package com.miveria.zhuanye.ui.adapter.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miveria.zhuanye.R;

public class MyQuestionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyQuestionAdapter.ViewHolder target;

  /**
   * Every lookup is required. If the row layout lacks an id, or the view there is not a TextView,
   * findRequiredViewAsType throws, and the quoted field name goes into the error message.
   */
  public MyQuestionAdapter$ViewHolder_ViewBinding(MyQuestionAdapter.ViewHolder target, View source) {
    this.target = target;

    target.myquestionTime = Utils.findRequiredViewAsType(source, R.id.myquestion_time, "field 'myquestionTime'", TextView.class);
    target.quesactivityRvTab1Title = Utils.findRequiredViewAsType(source, R.id.quesactivity_rv_tab1_title, "field 'quesactivityRvTab1Title'", TextView.class);
    target.quesactivityRvTab1Introduce = Utils.findRequiredViewAsType(source, R.id.quesactivity_rv_tab1_introduce, "field 'quesactivityRvTab1Introduce'", TextView.class);
    target.quesactivityRvTab1Scan = Utils.findRequiredViewAsType(source, R.id.quesactivity_rv_tab1_scan, "field 'quesactivityRvTab1Scan'", TextView.class);
    target.quesactivityRvTab1Common = Utils.findRequiredViewAsType(source, R.id.quesactivity_rv_tab1_common, "field 'quesactivityRvTab1Common'", TextView.class);
    target.quesactivityRvTab1Del = Utils.findRequiredViewAsType(source, R.id.quesactivity_rv_tab1_del, "field 'quesactivityRvTab1Del'", TextView.class);
  }

  @Override
  public void unbind() {
    MyQuestionAdapter.ViewHolder target = this.target;
    // target is cleared before the fields are nulled, so a second unbind fails here instead of
    // running silently over a holder that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myquestionTime = null;
    target.quesactivityRvTab1Title = null;
    target.quesactivityRvTab1Introduce = null;
    target.quesactivityRvTab1Scan = null;
    target.quesactivityRvTab1Common = null;
    target.quesactivityRvTab1Del = null;
  }
}
