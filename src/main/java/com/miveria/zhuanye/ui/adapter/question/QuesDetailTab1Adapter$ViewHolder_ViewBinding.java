/*
 * Connects each view field of a QuesDetailTab1Adapter.ViewHolder to its widget in the row layout,
 * and later clears them. The constructor looks up all nine views by id inside the given row view
 * and assigns them to the holder. unbind sets the same fields back to null so the holder no longer
 * keeps the widgets. A binding serves one holder: after unbind it keeps no target, and a second
 * unbind call throws.
 */
package com.miveria.zhuanye.ui.adapter.question;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miveria.zhuanye.R;

public class QuesDetailTab1Adapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set in the constructor and cleared to null by unbind, and that null
   * is how a repeated unbind is detected.
   */
  private QuesDetailTab1Adapter.ViewHolder target;

  public QuesDetailTab1Adapter$ViewHolder_ViewBinding(QuesDetailTab1Adapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception if the id is absent from source or the view is not of the
    // given class. The quoted field name only labels that error message.
    target.quesactivityRvTab1Icon = Utils.findRequiredViewAsType(source, R.id.quesactivity_rv_tab1_icon, "field 'quesactivityRvTab1Icon'", SimpleDraweeView.class);
    target.quesactivityRvTab1Name = Utils.findRequiredViewAsType(source, R.id.quesactivity_rv_tab1_name, "field 'quesactivityRvTab1Name'", TextView.class);
    target.quesactivityRvTab1Del = Utils.findRequiredViewAsType(source, R.id.quesactivity_rv_tab1_del, "field 'quesactivityRvTab1Del'", TextView.class);
    target.quesactivityRvTab1Time = Utils.findRequiredViewAsType(source, R.id.quesactivity_rv_tab1_time, "field 'quesactivityRvTab1Time'", TextView.class);
    target.quesactivityRvTab1Title = Utils.findRequiredViewAsType(source, R.id.quesactivity_rv_tab1_title, "field 'quesactivityRvTab1Title'", TextView.class);
    target.quesactivityRvTab1Introduce = Utils.findRequiredViewAsType(source, R.id.quesactivity_rv_tab1_introduce, "field 'quesactivityRvTab1Introduce'", TextView.class);
    target.quesactivityRvTab1Scan = Utils.findRequiredViewAsType(source, R.id.quesactivity_rv_tab1_scan, "field 'quesactivityRvTab1Scan'", TextView.class);
    target.quesactivityRvTab1Common = Utils.findRequiredViewAsType(source, R.id.quesactivity_rv_tab1_common, "field 'quesactivityRvTab1Common'", TextView.class);
    target.quesactivityRvTab1Identity = Utils.findRequiredViewAsType(source, R.id.quesactivity_rv_tab1_identity, "field 'quesactivityRvTab1Identity'", TextView.class);
  }

  @Override
  public void unbind() {
    QuesDetailTab1Adapter.ViewHolder target = this.target;
    // The target is copied into a local before the field is nulled. The binding is then marked as
    // spent, yet the method can still clear the holder's views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quesactivityRvTab1Icon = null;
    target.quesactivityRvTab1Name = null;
    target.quesactivityRvTab1Del = null;
    target.quesactivityRvTab1Time = null;
    target.quesactivityRvTab1Title = null;
    target.quesactivityRvTab1Introduce = null;
    target.quesactivityRvTab1Scan = null;
    target.quesactivityRvTab1Common = null;
    target.quesactivityRvTab1Identity = null;
  }
}
