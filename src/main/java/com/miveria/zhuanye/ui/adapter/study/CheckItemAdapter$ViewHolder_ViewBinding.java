/*
 * Finds the option's TextView by id in a CheckItemAdapter row and stores it in the holder's field.
 * Unbind nulls that field and drops the holder, and it throws IllegalStateException if it is
 * called again.
 */
package com.miveria.zhuanye.ui.adapter.study;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miveria.zhuanye.R;

public class CheckItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CheckItemAdapter.ViewHolder target;

  @UiThread
  public CheckItemAdapter$ViewHolder_ViewBinding(CheckItemAdapter.ViewHolder target, View source) {
    this.target = target;

    target.checkContent = Utils.findRequiredViewAsType(source, R.id.check_content, "field 'checkContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkContent = null;
  }
}
