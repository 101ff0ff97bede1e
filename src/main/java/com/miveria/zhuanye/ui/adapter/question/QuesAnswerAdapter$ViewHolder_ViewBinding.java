/*
 * Assigns the required quesanswer_iv and quesanswer_del image views from a QuesAnswerAdapter item
 * view to the holder's picture and delete fields. unbind nulls both fields and the stored target.
 */
package com.miveria.zhuanye.ui.adapter.question;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miveria.zhuanye.R;

public class QuesAnswerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QuesAnswerAdapter.ViewHolder target;

  public QuesAnswerAdapter$ViewHolder_ViewBinding(QuesAnswerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.quesanswerIv = Utils.findRequiredViewAsType(source, R.id.quesanswer_iv, "field 'quesanswerIv'", ImageView.class);
    target.del = Utils.findRequiredViewAsType(source, R.id.quesanswer_del, "field 'del'", ImageView.class);
  }

  @Override
  public void unbind() {
    QuesAnswerAdapter.ViewHolder target = this.target;
    // Because target is nulled below, a repeated unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quesanswerIv = null;
    target.del = null;
  }
}
