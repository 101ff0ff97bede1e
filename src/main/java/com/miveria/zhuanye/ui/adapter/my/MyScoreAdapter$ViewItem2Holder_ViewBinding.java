/*
 * Binds the three TextView fields of MyScoreAdapter.ViewItem2Holder (title, time and score) to
 * views in an inflated row, and nulls them on unbind.
 */
package com.miveria.zhuanye.ui.adapter.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miveria.zhuanye.R;

public class MyScoreAdapter$ViewItem2Holder_ViewBinding implements Unbinder {
  private MyScoreAdapter.ViewItem2Holder target;

  public MyScoreAdapter$ViewItem2Holder_ViewBinding(MyScoreAdapter.ViewItem2Holder target,
      View source) {
    this.target = target;

    // Each view must exist under its id and be a TextView. Otherwise findRequiredViewAsType
    // throws, and the quoted field description goes into the message.
    target.myscoreTab1Title = Utils.findRequiredViewAsType(source, R.id.myscore_tab1_title, "field 'myscoreTab1Title'", TextView.class);
    target.myscoreTab1Time = Utils.findRequiredViewAsType(source, R.id.myscore_tab1_time, "field 'myscoreTab1Time'", TextView.class);
    target.myscoreTab1Score = Utils.findRequiredViewAsType(source, R.id.myscore_tab1_score, "field 'myscoreTab1Score'", TextView.class);
  }

  @Override
  public void unbind() {
    MyScoreAdapter.ViewItem2Holder target = this.target;
    // Nulling target before the fields makes any second unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myscoreTab1Title = null;
    target.myscoreTab1Time = null;
    target.myscoreTab1Score = null;
  }
}
