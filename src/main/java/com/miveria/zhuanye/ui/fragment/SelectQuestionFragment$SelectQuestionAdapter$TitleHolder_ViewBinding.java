/*
 * Connects a title row holder to its view: the constructor finds the row's required tv_title
 * TextView and stores it in the holder, and unbind clears that reference again.
 */
package com.miveria.zhuanye.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miveria.zhuanye.R;

public class SelectQuestionFragment$SelectQuestionAdapter$TitleHolder_ViewBinding implements Unbinder {
  private SelectQuestionFragment.SelectQuestionAdapter.TitleHolder target;

  @UiThread
  public SelectQuestionFragment$SelectQuestionAdapter$TitleHolder_ViewBinding(
      SelectQuestionFragment.SelectQuestionAdapter.TitleHolder target, View source) {
    this.target = target;

    // Throws at once, naming tvTitle, if the row layout has no TextView with this id.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectQuestionFragment.SelectQuestionAdapter.TitleHolder target = this.target;
    // Target is nulled below, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
