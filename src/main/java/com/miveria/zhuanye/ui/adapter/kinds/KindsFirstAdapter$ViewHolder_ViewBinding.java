/*
 * Attaches the name label and the nested list of a category row to a KindsFirstAdapter.ViewHolder
 * by id lookup. unbind clears both fields and the target, and throws if called again.
 */
package com.miveria.zhuanye.ui.adapter.kinds;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miveria.zhuanye.R;

public class KindsFirstAdapter$ViewHolder_ViewBinding implements Unbinder {
  private KindsFirstAdapter.ViewHolder target;

  @UiThread
  public KindsFirstAdapter$ViewHolder_ViewBinding(KindsFirstAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.kindTv = Utils.findRequiredViewAsType(source, R.id.kind_tv, "field 'kindTv'", TextView.class);
    // kind_rv must be a RecyclerView, since the holder installs a grid layout and a KindsAdapter
    // on it.
    target.kindRv = Utils.findRequiredViewAsType(source, R.id.kind_rv, "field 'kindRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KindsFirstAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kindTv = null;
    target.kindRv = null;
  }
}
