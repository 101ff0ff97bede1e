/*
 * Assigns the required myscore_item1 RecyclerView from the item view to a MyScoreTab1Adapter
 * holder, and clears that reference on unbind.
 */
package com.miveria.zhuanye.ui.adapter.my;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miveria.zhuanye.R;

public class MyScoreTab1Adapter$ViewHolder_ViewBinding implements Unbinder {
  private MyScoreTab1Adapter.ViewHolder target;

  public MyScoreTab1Adapter$ViewHolder_ViewBinding(MyScoreTab1Adapter.ViewHolder target,
      View source) {
    this.target = target;

    target.myscoreItem1 = Utils.findRequiredViewAsType(source, R.id.myscore_item1, "field 'myscoreItem1'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyScoreTab1Adapter.ViewHolder target = this.target;
    // Nulling target before clearing the field makes unbind a one-time call, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myscoreItem1 = null;
  }
}
