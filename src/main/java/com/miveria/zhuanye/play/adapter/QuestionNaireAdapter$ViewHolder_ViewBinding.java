/*
 * Binds the questionnaire row's title text, status text and submit button by resource id when
 * constructed, and each lookup fails with a message naming the field if the view is missing or of
 * another type; unbind clears the three fields and the stored holder.
 */
package com.miveria.zhuanye.play.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miveria.zhuanye.R;

public class QuestionNaireAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QuestionNaireAdapter.ViewHolder target;

  public QuestionNaireAdapter$ViewHolder_ViewBinding(QuestionNaireAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.questionnaireTitle = Utils.findRequiredViewAsType(source, R.id.questionnaire_title, "field 'questionnaireTitle'", TextView.class);
    target.questionnaireState = Utils.findRequiredViewAsType(source, R.id.questionnaire_state, "field 'questionnaireState'", TextView.class);
    target.questionnaireSubmit = Utils.findRequiredViewAsType(source, R.id.questionnaire_submit, "field 'questionnaireSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    QuestionNaireAdapter.ViewHolder target = this.target;
    // A second unbind finds the holder already cleared and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionnaireTitle = null;
    target.questionnaireState = null;
    target.questionnaireSubmit = null;
  }
}
