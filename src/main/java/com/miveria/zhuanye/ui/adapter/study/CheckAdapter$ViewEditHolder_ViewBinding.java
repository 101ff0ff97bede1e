/*
 * Binds a ViewEditHolder's title and content TextViews to the views found by id under the row's
 * root view, and clears them again on unbind. The binding holds its target only until unbind, so a
 * second unbind call throws IllegalStateException.
 */
package com.miveria.zhuanye.ui.adapter.study;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miveria.zhuanye.R;

public class CheckAdapter$ViewEditHolder_ViewBinding implements Unbinder {
  private CheckAdapter.ViewEditHolder target;

  @UiThread
  public CheckAdapter$ViewEditHolder_ViewBinding(CheckAdapter.ViewEditHolder target, View source) {
    this.target = target;

    target.checkoneTitle = Utils.findRequiredViewAsType(source, R.id.checkone_title, "field 'checkoneTitle'", TextView.class);
    target.checkoneContent = Utils.findRequiredViewAsType(source, R.id.checkone_content, "field 'checkoneContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckAdapter.ViewEditHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before the fields are cleared means any later unbind call fails the null
    // check above.
    this.target = null;

    target.checkoneTitle = null;
    target.checkoneContent = null;
  }
}
