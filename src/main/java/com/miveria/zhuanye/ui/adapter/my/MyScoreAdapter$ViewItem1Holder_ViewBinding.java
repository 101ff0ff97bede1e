/*
 * Binds the two TextView fields of MyScoreAdapter.ViewItem1Holder to views in an inflated row, and
 * nulls them again when unbind is called.
 */
package com.miveria.zhuanye.ui.adapter.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miveria.zhuanye.R;

public class MyScoreAdapter$ViewItem1Holder_ViewBinding implements Unbinder {
  private MyScoreAdapter.ViewItem1Holder target;

  public MyScoreAdapter$ViewItem1Holder_ViewBinding(MyScoreAdapter.ViewItem1Holder target,
      View source) {
    this.target = target;

    // Both lookups are required, so a row layout missing either id throws during construction.
    target.myscoreTvTime = Utils.findRequiredViewAsType(source, R.id.myscore_tv_time, "field 'myscoreTvTime'", TextView.class);
    target.myscoreTvTotal = Utils.findRequiredViewAsType(source, R.id.myscore_tv_total, "field 'myscoreTvTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    MyScoreAdapter.ViewItem1Holder target = this.target;
    // A binding can be cleared only once. target is nulled first, so a repeated unbind throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myscoreTvTime = null;
    target.myscoreTvTotal = null;
  }
}
