/*
 * Wires a MessageRvTab1Adapter.ViewHolder to its row layout through ButterKnife. The constructor
 * finds the title and time TextViews in source by id and stores them in the holder, throwing if
 * either is missing or is not a TextView. unbind clears both fields again.
 */
package com.miveria.zhuanye.ui.adapter.message;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miveria.zhuanye.R;

public class MessageRvTab1Adapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageRvTab1Adapter.ViewHolder target;

  public MessageRvTab1Adapter$ViewHolder_ViewBinding(MessageRvTab1Adapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mesfragmentTvtab1Title = Utils.findRequiredViewAsType(source, R.id.mesfragment_tvtab1_title, "field 'mesfragmentTvtab1Title'", TextView.class);
    target.mesfragmentTvtab1Time = Utils.findRequiredViewAsType(source, R.id.mesfragment_tvtab1_time, "field 'mesfragmentTvtab1Time'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageRvTab1Adapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mesfragmentTvtab1Title = null;
    target.mesfragmentTvtab1Time = null;
  }
}
