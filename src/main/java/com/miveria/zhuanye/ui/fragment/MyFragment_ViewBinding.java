/*
 * Connects MyFragment's annotated fields to the views of its inflated layout through ButterKnife.
 * The constructor looks up each view by id and assigns it to the matching field, and unbind() sets
 * the same fields back to null so the fragment holds no views once its layout is gone. MyFragment
 * gets an instance from ButterKnife.bind and keeps it as its Unbinder.
 */
package com.miveria.zhuanye.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miveria.zhuanye.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what marks the bindings as already cleared.
   */
  private MyFragment target;

  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or the view has another
    // type. The quoted field description is only used in that error message.
    target.fragmentmy_iv_user = Utils.findRequiredViewAsType(source, R.id.fragmentmy_iv_user, "field 'fragmentmy_iv_user'", SimpleDraweeView.class);
    target.fragmentmyTvName = Utils.findRequiredViewAsType(source, R.id.fragmentmy_tv_name, "field 'fragmentmyTvName'", TextView.class);
    target.fragmentmyTvPhone = Utils.findRequiredViewAsType(source, R.id.fragmentmy_tv_phone, "field 'fragmentmyTvPhone'", TextView.class);
    target.fragmentmy_rl_score = Utils.findRequiredViewAsType(source, R.id.fragmentmy_rl_score, "field 'fragmentmy_rl_score'", RelativeLayout.class);
    target.fragmentmyTvQuesNum = Utils.findRequiredViewAsType(source, R.id.fragmentmy_tv_quesNum, "field 'fragmentmyTvQuesNum'", TextView.class);
    target.fragmentmy_rl_ques = Utils.findRequiredViewAsType(source, R.id.fragmentmy_rl_ques, "field 'fragmentmy_rl_ques'", RelativeLayout.class);
    target.fragmentmyTvAnswerNum = Utils.findRequiredViewAsType(source, R.id.fragmentmy_tv_answerNum, "field 'fragmentmyTvAnswerNum'", TextView.class);
    target.fragmentmy_rl_answer = Utils.findRequiredViewAsType(source, R.id.fragmentmy_rl_answer, "field 'fragmentmy_rl_answer'", RelativeLayout.class);
    target.fragmentmy_rl_safe = Utils.findRequiredViewAsType(source, R.id.fragmentmy_rl_safe, "field 'fragmentmy_rl_safe'", RelativeLayout.class);
    target.fragmentmy_rl_setting = Utils.findRequiredViewAsType(source, R.id.fragmentmy_rl_setting, "field 'fragmentmy_rl_setting'", RelativeLayout.class);
    target.fragmentmy_rl_retroaction = Utils.findRequiredViewAsType(source, R.id.fragmentmy_rl_retroaction, "field 'fragmentmy_rl_retroaction'", RelativeLayout.class);
    target.fragmentmy_rl_help = Utils.findRequiredViewAsType(source, R.id.fragmentmy_rl_help, "field 'fragmentmy_rl_help'", RelativeLayout.class);
    target.rl_secret_policy = Utils.findRequiredViewAsType(source, R.id.rl_secret_policy, "field 'rl_secret_policy'", RelativeLayout.class);
    target.rl_user_protocal = Utils.findRequiredViewAsType(source, R.id.rl_user_protocal, "field 'rl_user_protocal'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // A second unbind throws, so unbind may run at most once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are nulled, so a call that fails afterwards still
    // counts as unbound.
    this.target = null;

    target.fragmentmy_iv_user = null;
    target.fragmentmyTvName = null;
    target.fragmentmyTvPhone = null;
    target.fragmentmy_rl_score = null;
    target.fragmentmyTvQuesNum = null;
    target.fragmentmy_rl_ques = null;
    target.fragmentmyTvAnswerNum = null;
    target.fragmentmy_rl_answer = null;
    target.fragmentmy_rl_safe = null;
    target.fragmentmy_rl_setting = null;
    target.fragmentmy_rl_retroaction = null;
    target.fragmentmy_rl_help = null;
    target.rl_secret_policy = null;
    target.rl_user_protocal = null;
  }
}
