/*
 * Wires a MessageRvTab2Adapter.ViewHolder to its row layout with ButterKnife. The constructor
 * looks up seven views in source by id and assigns each to the matching holder field, and unbind
 * sets all seven back to null and drops the target. Every lookup is required, so a layout that
 * lacks any of these ids, or holds one with a different class, fails as soon as the holder is
 * built.
 */
package com.miveria.zhuanye.ui.adapter.message;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miveria.zhuanye.R;

public class MessageRvTab2Adapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageRvTab2Adapter.ViewHolder target;

  public MessageRvTab2Adapter$ViewHolder_ViewBinding(MessageRvTab2Adapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtDateTime = Utils.findRequiredViewAsType(source, R.id.txt_date_time, "field 'txtDateTime'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.mesfragmentItem2Title = Utils.findRequiredViewAsType(source, R.id.mesfragment_item2_title, "field 'mesfragmentItem2Title'", TextView.class);
    target.mesfragmentItem2Content = Utils.findRequiredViewAsType(source, R.id.mesfragment_item2_content, "field 'mesfragmentItem2Content'", TextView.class);
    // mesfragmentItem2View and vLine are plain View fields, so they are found without a type
    // check.
    target.mesfragmentItem2View = Utils.findRequiredView(source, R.id.mesfragment_item2_view, "field 'mesfragmentItem2View'");
    target.txtDateContent = Utils.findRequiredViewAsType(source, R.id.txt_date_content, "field 'txtDateContent'", LinearLayout.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
  }

  @Override
  public void unbind() {
    MessageRvTab2Adapter.ViewHolder target = this.target;
    // Only the first unbind succeeds; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDateTime = null;
    target.rlTitle = null;
    target.mesfragmentItem2Title = null;
    target.mesfragmentItem2Content = null;
    target.mesfragmentItem2View = null;
    target.txtDateContent = null;
    target.vLine = null;
  }
}
