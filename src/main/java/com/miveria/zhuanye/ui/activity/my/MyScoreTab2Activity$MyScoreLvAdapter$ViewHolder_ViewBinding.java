/*
 * Fills the two TextViews of one detail-row holder in MyScoreTab2Activity from the row's item
 * view, and clears them on unbind, which throws if called twice. Both views are required, so a
 * missing id or a view that is not a TextView fails at bind time.
 */
package com.miveria.zhuanye.ui.activity.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miveria.zhuanye.R;

public class MyScoreTab2Activity$MyScoreLvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyScoreTab2Activity.MyScoreLvAdapter.ViewHolder target;

  @UiThread
  public MyScoreTab2Activity$MyScoreLvAdapter$ViewHolder_ViewBinding(
      MyScoreTab2Activity.MyScoreLvAdapter.ViewHolder target, View source) {
    this.target = target;

    target.myscoreLvItem1Title = Utils.findRequiredViewAsType(source, R.id.myscore_lv_item1_title, "field 'myscoreLvItem1Title'", TextView.class);
    target.myscoreLvItem1Score = Utils.findRequiredViewAsType(source, R.id.myscore_lv_item1_score, "field 'myscoreLvItem1Score'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyScoreTab2Activity.MyScoreLvAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myscoreLvItem1Title = null;
    target.myscoreLvItem1Score = null;
  }
}
