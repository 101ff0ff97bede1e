/*
 * Binds the discussion screen's views into a QuesDiscussActivity and sends clicks on the back
 * icon, the select icon and four row layouts to its onViewClicked(View), passing the clicked view
 * so one handler can tell them apart. The constructor looks up each required view by id under the
 * source root, checks or casts it to the field's type and stores it on the target. Views that get
 * a click listener are also kept in this object's own fields so they can be detached later.
 * unbind() works once: it clears the target's fields and removes those listeners, and a second
 * call throws.
 */
package com.miveria.zhuanye.ui.activity.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miveria.zhuanye.R;
import com.miveria.zhuanye.view.AutoLoadRecyclerView;

public class QuesDiscussActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind; a null value marks the binding as
   * already released, which is how unbind detects a repeated call.
   */
  private QuesDiscussActivity target;

  /**
   * Kept only so unbind can remove the back icon's listener; the next five view fields do the same
   * for the select icon and the four row layouts.
   */
  private View view7f0800ba;

  private View view7f0800bc;

  private View view7f0802ec;

  private View view7f0802ed;

  private View view7f0802ee;

  private View view7f0802ef;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set,
   * otherwise findRequiredView throws for the missing ids.
   */
  public QuesDiscussActivity_ViewBinding(QuesDiscussActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuesDiscussActivity_ViewBinding(final QuesDiscussActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method so the error says which binding failed; castView then checks that the view is an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.commom_iv_back, "field 'commomIvBack' and method 'onViewClicked'");
    target.commomIvBack = Utils.castView(view, R.id.commom_iv_back, "field 'commomIvBack'", ImageView.class);
    view7f0800ba = view;
    // Butter Knife's debouncing listener ignores a second click that arrives before the first has
    // been handled, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through, so the same handler serves all six clickable views
        // and must branch on the view or its id.
        target.onViewClicked(v);
      }
    });
    target.commomIvTitle = Utils.findRequiredViewAsType(source, R.id.commom_iv_title, "field 'commomIvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commom_iv_select, "field 'commomIvSelect' and method 'onViewClicked'");
    target.commomIvSelect = Utils.castView(view, R.id.commom_iv_select, "field 'commomIvSelect'", ImageView.class);
    view7f0800bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.quesdiscussPost = Utils.findRequiredViewAsType(source, R.id.quesdiscuss_post, "field 'quesdiscussPost'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.quesdiscuss_rl1, "field 'quesdiscussRl1' and method 'onViewClicked'");
    target.quesdiscussRl1 = Utils.castView(view, R.id.quesdiscuss_rl1, "field 'quesdiscussRl1'", RelativeLayout.class);
    view7f0802ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.quesdiscussReply = Utils.findRequiredViewAsType(source, R.id.quesdiscuss_reply, "field 'quesdiscussReply'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.quesdiscuss_rl2, "field 'quesdiscussRl2' and method 'onViewClicked'");
    target.quesdiscussRl2 = Utils.castView(view, R.id.quesdiscuss_rl2, "field 'quesdiscussRl2'", RelativeLayout.class);
    view7f0802ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.quesdiscussAnswer = Utils.findRequiredViewAsType(source, R.id.quesdiscuss_answer, "field 'quesdiscussAnswer'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.quesdiscuss_rl3, "field 'quesdiscussRl3' and method 'onViewClicked'");
    target.quesdiscussRl3 = Utils.castView(view, R.id.quesdiscuss_rl3, "field 'quesdiscussRl3'", RelativeLayout.class);
    view7f0802ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.quesdiscussEssence = Utils.findRequiredViewAsType(source, R.id.quesdiscuss_essence, "field 'quesdiscussEssence'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.quesdiscuss_rl4, "field 'quesdiscussRl4' and method 'onViewClicked'");
    target.quesdiscussRl4 = Utils.castView(view, R.id.quesdiscuss_rl4, "field 'quesdiscussRl4'", RelativeLayout.class);
    view7f0802ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The list, and the four text views after it, only need references and get no listener, so
    // they are looked up and type-checked in one step.
    target.quesdiscussRvQueslist = Utils.findRequiredViewAsType(source, R.id.quesdiscuss_rv_queslist, "field 'quesdiscussRvQueslist'", AutoLoadRecyclerView.class);
    target.textview1 = Utils.findRequiredViewAsType(source, R.id.textview1, "field 'textview1'", TextView.class);
    target.textview2 = Utils.findRequiredViewAsType(source, R.id.textview2, "field 'textview2'", TextView.class);
    target.textview3 = Utils.findRequiredViewAsType(source, R.id.textview3, "field 'textview3'", TextView.class);
    target.textview4 = Utils.findRequiredViewAsType(source, R.id.textview4, "field 'textview4'", TextView.class);
  }

  @Override
  public void unbind() {
    QuesDiscussActivity target = this.target;
    // Guards against a double unbind, which would otherwise null the target's fields again and
    // then fail on the already cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the binding no longer holds the activity even while the
    // remaining lines run.
    this.target = null;

    // Nulling the target's view fields lets the views be released with the window, and any later
    // use of them fails with a NullPointerException instead of touching a detached view.
    target.commomIvBack = null;
    target.commomIvTitle = null;
    target.commomIvSelect = null;
    target.quesdiscussPost = null;
    target.quesdiscussRl1 = null;
    target.quesdiscussReply = null;
    target.quesdiscussRl2 = null;
    target.quesdiscussAnswer = null;
    target.quesdiscussRl3 = null;
    target.quesdiscussEssence = null;
    target.quesdiscussRl4 = null;
    target.quesdiscussRvQueslist = null;
    target.textview1 = null;
    target.textview2 = null;
    target.textview3 = null;
    target.textview4 = null;

    // Each listener captures the target, so removing it stops the views from keeping the activity
    // reachable; the field is then nulled for the same reason.
    view7f0800ba.setOnClickListener(null);
    view7f0800ba = null;
    view7f0800bc.setOnClickListener(null);
    view7f0800bc = null;
    view7f0802ec.setOnClickListener(null);
    view7f0802ec = null;
    view7f0802ed.setOnClickListener(null);
    view7f0802ed = null;
    view7f0802ee.setOnClickListener(null);
    view7f0802ee = null;
    view7f0802ef.setOnClickListener(null);
    view7f0802ef = null;
  }
}
