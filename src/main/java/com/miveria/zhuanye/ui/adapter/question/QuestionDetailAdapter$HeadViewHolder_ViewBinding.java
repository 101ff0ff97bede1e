/*
 * Connects each view field of QuestionDetailAdapter.HeadViewHolder to its view in the inflated
 * header layout, and later releases those views. ButterKnife.bind in the holder's constructor
 * finds this class by the holder's binary name plus _ViewBinding and runs its constructor, which
 * looks up every id under source. unbind then nulls the same twelve fields.
 */
package com.miveria.zhuanye.ui.adapter.question;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miveria.zhuanye.R;

public class QuestionDetailAdapter$HeadViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. unbind sets it to null, and that is what makes a second
   * unbind fail.
   */
  private QuestionDetailAdapter.HeadViewHolder target;

  /**
   * All lookups happen here, so every field is set as soon as ButterKnife.bind returns in the
   * holder's constructor, before the constructor goes on to set colours and listeners.
   */
  public QuestionDetailAdapter$HeadViewHolder_ViewBinding(QuestionDetailAdapter.HeadViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is missing under source or the view is not of the
    // given class. The quoted field description appears in that error.
    target.quesactivityRvTab1Icon = Utils.findRequiredViewAsType(source, R.id.quesactivity_rv_tab1_icon, "field 'quesactivityRvTab1Icon'", SimpleDraweeView.class);
    target.quesactivityRvTab1Name = Utils.findRequiredViewAsType(source, R.id.quesactivity_rv_tab1_name, "field 'quesactivityRvTab1Name'", TextView.class);
    target.quesactivityRvTab1Identity = Utils.findRequiredViewAsType(source, R.id.quesactivity_rv_tab1_identity, "field 'quesactivityRvTab1Identity'", TextView.class);
    target.quesactivityRvTab1Time = Utils.findRequiredViewAsType(source, R.id.quesactivity_rv_tab1_time, "field 'quesactivityRvTab1Time'", TextView.class);
    target.quesactivityRvTab1Title = Utils.findRequiredViewAsType(source, R.id.quesactivity_rv_tab1_title, "field 'quesactivityRvTab1Title'", TextView.class);
    target.quesactivityRvTab1Introduce = Utils.findRequiredViewAsType(source, R.id.quesactivity_rv_tab1_introduce, "field 'quesactivityRvTab1Introduce'", TextView.class);
    target.quesactivityRvTab1Scan = Utils.findRequiredViewAsType(source, R.id.quesactivity_rv_tab1_scan, "field 'quesactivityRvTab1Scan'", TextView.class);
    target.quesactivityRvTab1Common = Utils.findRequiredViewAsType(source, R.id.quesactivity_rv_tab1_common, "field 'quesactivityRvTab1Common'", TextView.class);
    target.quesdetailactivityTab1Listview = Utils.findRequiredViewAsType(source, R.id.quesdetailactivity_tab1_listview, "field 'quesdetailactivityTab1Listview'", RecyclerView.class);
    target.quesactivityRvTab1Total = Utils.findRequiredViewAsType(source, R.id.quesactivity_rv_tab1_total, "field 'quesactivityRvTab1Total'", TextView.class);
    target.quesactivityRvTab1GoodCommom = Utils.findRequiredViewAsType(source, R.id.quesactivity_rv_tab1_goodCommom, "field 'quesactivityRvTab1GoodCommom'", TextView.class);
    // This one is a plain View lookup with no type check, so any view class under this id is
    // accepted.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  public void unbind() {
    QuestionDetailAdapter.HeadViewHolder target = this.target;
    // This guard limits each binding to one unbind. A repeat call throws instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this binding stops holding the holder even
    // though the fields are nulled after it.
    this.target = null;

    target.quesactivityRvTab1Icon = null;
    target.quesactivityRvTab1Name = null;
    target.quesactivityRvTab1Identity = null;
    target.quesactivityRvTab1Time = null;
    target.quesactivityRvTab1Title = null;
    target.quesactivityRvTab1Introduce = null;
    target.quesactivityRvTab1Scan = null;
    target.quesactivityRvTab1Common = null;
    target.quesdetailactivityTab1Listview = null;
    target.quesactivityRvTab1Total = null;
    target.quesactivityRvTab1GoodCommom = null;
    target.view = null;
  }
}
