/*
 * Connects KindsFragment's refreshLayout and kind_iv_rv fields to views in the inflated layout.
 * The constructor looks each one up by id and requires it to exist with the given type. unbind
 * nulls both fields and clears target, so a second unbind call throws.
 */
package com.miveria.zhuanye.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miveria.zhuanye.R;

public class KindsFragment_ViewBinding implements Unbinder {
  private KindsFragment target;

  public KindsFragment_ViewBinding(KindsFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.kind_iv_rv = Utils.findRequiredViewAsType(source, R.id.kind_iv_rv, "field 'kind_iv_rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    KindsFragment target = this.target;
    // target being null means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.kind_iv_rv = null;
  }
}
