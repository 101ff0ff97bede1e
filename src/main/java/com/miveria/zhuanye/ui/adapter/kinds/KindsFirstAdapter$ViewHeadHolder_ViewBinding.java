/*
 * Attaches the two header images of the category screen to a KindsFirstAdapter.ViewHeadHolder by
 * looking up their ids in the source view. unbind nulls both fields and forgets the target. A
 * second unbind throws.
 */
package com.miveria.zhuanye.ui.adapter.kinds;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miveria.zhuanye.R;
import com.miveria.zhuanye.view.RoundImageView;

public class KindsFirstAdapter$ViewHeadHolder_ViewBinding implements Unbinder {
  private KindsFirstAdapter.ViewHeadHolder target;

  @UiThread
  public KindsFirstAdapter$ViewHeadHolder_ViewBinding(KindsFirstAdapter.ViewHeadHolder target,
      View source) {
    this.target = target;

    target.kindIvCommand = Utils.findRequiredViewAsType(source, R.id.kind_iv_command, "field 'kindIvCommand'", RoundImageView.class);
    target.kindIvPublic = Utils.findRequiredViewAsType(source, R.id.kind_iv_public, "field 'kindIvPublic'", RoundImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KindsFirstAdapter.ViewHeadHolder target = this.target;
    // Throwing here stops a cleared binding from being unbound twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kindIvCommand = null;
    target.kindIvPublic = null;
  }
}
