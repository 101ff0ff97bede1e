/*
 * Connects the four view fields of a QuestionRvAdapter.ViewHolder to the widgets with matching ids
 * inside a row view, and clears them again on unbind. Each lookup throws if its id is missing or
 * if the view has a different class. A second unbind throws because target is already null.
 */
package com.miveria.zhuanye.ui.adapter.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miveria.zhuanye.R;

public class QuestionRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QuestionRvAdapter.ViewHolder target;

  public QuestionRvAdapter$ViewHolder_ViewBinding(QuestionRvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.questionfragmentItemIcon = Utils.findRequiredViewAsType(source, R.id.questionfragment_item_icon, "field 'questionfragmentItemIcon'", ImageView.class);
    target.questionfragmentItemTitle = Utils.findRequiredViewAsType(source, R.id.questionfragment_item_title, "field 'questionfragmentItemTitle'", TextView.class);
    target.questionfragmentItemMember = Utils.findRequiredViewAsType(source, R.id.questionfragment_item_member, "field 'questionfragmentItemMember'", TextView.class);
    target.questionfragmentItemPost = Utils.findRequiredViewAsType(source, R.id.questionfragment_item_post, "field 'questionfragmentItemPost'", TextView.class);
  }

  @Override
  public void unbind() {
    QuestionRvAdapter.ViewHolder target = this.target;
    // target doubles as the bound flag. unbind first nulls this field, then clears the holder's
    // four view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionfragmentItemIcon = null;
    target.questionfragmentItemTitle = null;
    target.questionfragmentItemMember = null;
    target.questionfragmentItemPost = null;
  }
}
