/*
 * Finds the title TextView and the nested options RecyclerView by id under a ViewOneHolder's row
 * view and stores them in the holder's fields. Unbind nulls both fields and forgets the holder, so
 * calling it a second time throws IllegalStateException.
 */
package com.miveria.zhuanye.ui.adapter.study;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miveria.zhuanye.R;

public class CheckAdapter$ViewOneHolder_ViewBinding implements Unbinder {
  private CheckAdapter.ViewOneHolder target;

  @UiThread
  public CheckAdapter$ViewOneHolder_ViewBinding(CheckAdapter.ViewOneHolder target, View source) {
    this.target = target;

    target.checkoneTitle = Utils.findRequiredViewAsType(source, R.id.checkone_title, "field 'checkoneTitle'", TextView.class);
    target.checkoneRecycler = Utils.findRequiredViewAsType(source, R.id.checkone_recycler, "field 'checkoneRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckAdapter.ViewOneHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated unbind call fail the null check above.
    this.target = null;

    target.checkoneTitle = null;
    target.checkoneRecycler = null;
  }
}
