/*
 * Looks up the two views of EditQuestionFragment by id in the inflated view and assigns them to
 * its fields; unbind sets both fields back to null. unbind works once only: a second call finds
 * target already null and throws IllegalStateException.
 */
package com.miveria.zhuanye.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miveria.zhuanye.R;

public class EditQuestionFragment_ViewBinding implements Unbinder {
  private EditQuestionFragment target;

  @UiThread
  public EditQuestionFragment_ViewBinding(EditQuestionFragment target, View source) {
    this.target = target;

    // A required lookup fails at bind time if the layout lacks the id or the view has a different
    // type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.fillString = Utils.findRequiredViewAsType(source, R.id.fillString, "field 'fillString'", EditText.class);
  }

  @Override
  public void unbind() {
    EditQuestionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.fillString = null;
  }
}
