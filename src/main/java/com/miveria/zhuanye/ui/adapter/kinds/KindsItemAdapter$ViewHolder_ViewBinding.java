/*
 * Attaches the six views of a course row to a KindsItemAdapter.ViewHolder: an icon, a tag label, a
 * name, a duration, a count and a progress bar. Each is found by id in the source view and cast to
 * its expected class. unbind nulls every field and the stored target, and throws if the binding
 * was already cleared.
 */
package com.miveria.zhuanye.ui.adapter.kinds;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miveria.zhuanye.R;

public class KindsItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private KindsItemAdapter.ViewHolder target;

  @UiThread
  public KindsItemAdapter$ViewHolder_ViewBinding(KindsItemAdapter.ViewHolder target, View source) {
    this.target = target;

    target.homefragmentItem3Icon = Utils.findRequiredViewAsType(source, R.id.homefragment_item3_icon, "field 'homefragmentItem3Icon'", SimpleDraweeView.class);
    target.homefragment_item3_tab_active = Utils.findRequiredViewAsType(source, R.id.homefragment_item3_tab_active, "field 'homefragment_item3_tab_active'", TextView.class);
    target.homefragmentItem3TabDesc = Utils.findRequiredViewAsType(source, R.id.homefragment_item3_tab_desc, "field 'homefragmentItem3TabDesc'", TextView.class);
    target.homefragmentItem3TabTime = Utils.findRequiredViewAsType(source, R.id.homefragment_item3_tab_time, "field 'homefragmentItem3TabTime'", TextView.class);
    target.homefragmentItem3TabNum = Utils.findRequiredViewAsType(source, R.id.homefragment_item3_tab_num, "field 'homefragmentItem3TabNum'", TextView.class);
    // The progress view must be a ProgressBar, because the holder sets its progress directly.
    target.homefragmentProgress = Utils.findRequiredViewAsType(source, R.id.homefragment_progress, "field 'homefragmentProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KindsItemAdapter.ViewHolder target = this.target;
    // Clearing target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homefragmentItem3Icon = null;
    target.homefragment_item3_tab_active = null;
    target.homefragmentItem3TabDesc = null;
    target.homefragmentItem3TabTime = null;
    target.homefragmentItem3TabNum = null;
    target.homefragmentProgress = null;
  }
}
