/*
 * Connects each view field of QuestionDetailAdapter.ViewHolder, the reply row, to its view in the
 * reply item layout, and clears those fields again on unbind. ButterKnife.bind in the row's
 * constructor finds this class by the holder's binary name plus _ViewBinding and runs the
 * constructor, which looks up each id under source.
 */
package com.miveria.zhuanye.ui.adapter.question;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miveria.zhuanye.R;

public class QuestionDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the reply holder being filled. unbind sets it to null, which makes any later unbind
   * throw.
   */
  private QuestionDetailAdapter.ViewHolder target;

  /**
   * Every lookup runs in the constructor, so the reply row can use its fields right after
   * ButterKnife.bind returns.
   */
  public QuestionDetailAdapter$ViewHolder_ViewBinding(QuestionDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.quesdetialactivityRvTab2Icon = Utils.findRequiredViewAsType(source, R.id.quesdetialactivity_rv_tab2_icon, "field 'quesdetialactivityRvTab2Icon'", SimpleDraweeView.class);
    target.quesdetialactivityRvTab2Name = Utils.findRequiredViewAsType(source, R.id.quesdetialactivity_rv_tab2_name, "field 'quesdetialactivityRvTab2Name'", TextView.class);
    target.quesdetialactivityRvTab2Content = Utils.findRequiredViewAsType(source, R.id.quesdetialactivity_rv_tab2_content, "field 'quesdetialactivityRvTab2Content'", TextView.class);
    target.quesdetialactivityRvTab2Time = Utils.findRequiredViewAsType(source, R.id.quesdetialactivity_rv_tab2_time, "field 'quesdetialactivityRvTab2Time'", TextView.class);
    target.quesdetialactivityRvTab2Banzhu = Utils.findRequiredViewAsType(source, R.id.quesdetialactivity_rv_tab2_banzhu, "field 'quesdetialactivityRvTab2Banzhu'", TextView.class);
    target.quesdetialactivityRvTab2Del = Utils.findRequiredViewAsType(source, R.id.quesdetialactivity_rv_tab2_del, "field 'quesdetialactivityRvTab2Del'", TextView.class);
    // The header binding uses this same id. The two do not clash because each lookup searches only
    // under its own row's source view, so each row gets its own nested list.
    target.quesdetailactivityTab1Listview = Utils.findRequiredViewAsType(source, R.id.quesdetailactivity_tab1_listview, "field 'quesdetailactivityTab1Listview'", RecyclerView.class);
    target.quesdetialactivityRvTab2Rl = Utils.findRequiredViewAsType(source, R.id.quesdetialactivity_rv_tab2_rl, "field 'quesdetialactivityRvTab2Rl'", RelativeLayout.class);
    // A required lookup throws with the quoted field description if the id is missing from the
    // reply layout or is not a TextView.
    target.nullContent = Utils.findRequiredViewAsType(source, R.id.nullContent, "field 'nullContent'", TextView.class);
  }

  @Override
  public void unbind() {
    QuestionDetailAdapter.ViewHolder target = this.target;
    // This guard limits each binding to one unbind. A repeated call throws instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quesdetialactivityRvTab2Icon = null;
    target.quesdetialactivityRvTab2Name = null;
    target.quesdetialactivityRvTab2Content = null;
    target.quesdetialactivityRvTab2Time = null;
    target.quesdetialactivityRvTab2Banzhu = null;
    target.quesdetialactivityRvTab2Del = null;
    target.quesdetailactivityTab1Listview = null;
    target.quesdetialactivityRvTab2Rl = null;
    target.nullContent = null;
  }
}
