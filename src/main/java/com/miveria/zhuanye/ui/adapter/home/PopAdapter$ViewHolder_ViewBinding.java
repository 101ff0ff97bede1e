/*
 * Assigns the PopAdapter.ViewHolder's label and selection-marker fields from its row view and
 * clears them on unbind. The constructor runs from ButterKnife.bind in the holder, and unbind may
 * run only once.
 */
package com.miveria.zhuanye.ui.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miveria.zhuanye.R;

public class PopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PopAdapter.ViewHolder target;

  @UiThread
  public PopAdapter$ViewHolder_ViewBinding(PopAdapter.ViewHolder target, View source) {
    this.target = target;

    target.popAll = Utils.findRequiredViewAsType(source, R.id.pop_all, "field 'popAll'", TextView.class);
    target.isselect = Utils.findRequiredViewAsType(source, R.id.isselect, "field 'isselect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already nulled and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.popAll = null;
    target.isselect = null;
  }
}
