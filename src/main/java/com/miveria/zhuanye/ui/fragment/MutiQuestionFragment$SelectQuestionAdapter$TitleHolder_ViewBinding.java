/*
 * Connects the questionnaire title row holder's tvTitle field to the TextView with id tv_title in
 * the row view. The lookup requires that view to exist as a TextView. unbind nulls the field and
 * clears target, so a second unbind throws IllegalStateException.
 */
package com.miveria.zhuanye.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miveria.zhuanye.R;

public class MutiQuestionFragment$SelectQuestionAdapter$TitleHolder_ViewBinding implements Unbinder {
  private MutiQuestionFragment.SelectQuestionAdapter.TitleHolder target;

  public MutiQuestionFragment$SelectQuestionAdapter$TitleHolder_ViewBinding(MutiQuestionFragment.SelectQuestionAdapter.TitleHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MutiQuestionFragment.SelectQuestionAdapter.TitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
