/*
 * Attaches the image and name views of a category tile to a KindsAdapter.ViewHolder by id lookup
 * in the source view. unbind clears those fields and the stored target.
 */
package com.miveria.zhuanye.ui.adapter.kinds;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miveria.zhuanye.R;

public class KindsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private KindsAdapter.ViewHolder target;

  @UiThread
  public KindsAdapter$ViewHolder_ViewBinding(KindsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.kindIv = Utils.findRequiredViewAsType(source, R.id.kind_iv, "field 'kindIv'", SimpleDraweeView.class);
    target.kindTv = Utils.findRequiredViewAsType(source, R.id.kind_tv, "field 'kindTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KindsAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kindIv = null;
    target.kindTv = null;
  }
}
