/*
 * Connects MyScoreActivity's annotated fields to the views under a given root and routes nine
 * clickable views to its onClick through debouncing listeners. The constructor looks up each id,
 * checks its type and stores the view in the activity's field; for clickable ids it also keeps the
 * view in a private field. unbind later uses those kept references to detach listeners and nulls
 * every activity field, and it can succeed only once per binding.
 */
package com.miveria.zhuanye.ui.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miveria.zhuanye.R;

public class MyScoreActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private MyScoreActivity target;

  /**
   * Clickable views kept so unbind can clear their listeners: the back button first, then one for
   * each of the eight rows.
   */
  private View view2131230906;

  private View view2131231318;

  private View view2131231319;

  private View view2131231320;

  private View view2131231321;

  private View view2131231322;

  private View view2131231323;

  private View view2131231324;

  private View view2131231325;

  public MyScoreActivity_ViewBinding(MyScoreActivity target) {
    // Binds against the window's decor view; the activity instead calls ButterKnife.bind with its
    // inflated layout, which uses the two-argument constructor.
    this(target, target.getWindow().getDecorView());
  }

  public MyScoreActivity_ViewBinding(final MyScoreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source, and the description string names
    // the field and method in that error; the cast that follows fails in the same way if the view
    // has the wrong class.
    view = Utils.findRequiredView(source, R.id.commom_iv_back, "field 'commomIvBack' and method 'onClick'");
    target.commomIvBack = Utils.castView(view, R.id.commom_iv_back, "field 'commomIvBack'", ImageView.class);
    view2131230906 = view;
    // Each click target gets its own listener forwarding to the single onClick, which tells them
    // apart by id; the debouncing base drops repeated taps in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and type-checked in one call.
    target.commomIvTitle = Utils.findRequiredViewAsType(source, R.id.commom_iv_title, "field 'commomIvTitle'", TextView.class);
    target.myscoreTvNew = Utils.findRequiredViewAsType(source, R.id.myscore_tv_new, "field 'myscoreTvNew'", TextView.class);
    target.myscoreTv1 = Utils.findRequiredViewAsType(source, R.id.myscore_tv1, "field 'myscoreTv1'", TextView.class);
    // Each row follows the back button's pattern: required lookup, cast, kept reference,
    // forwarding listener.
    view = Utils.findRequiredView(source, R.id.myscore_rl1, "field 'myscoreRl1' and method 'onClick'");
    target.myscoreRl1 = Utils.castView(view, R.id.myscore_rl1, "field 'myscoreRl1'", RelativeLayout.class);
    view2131231318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.myscoreTv2 = Utils.findRequiredViewAsType(source, R.id.myscore_tv2, "field 'myscoreTv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.myscore_rl2, "field 'myscoreRl2' and method 'onClick'");
    target.myscoreRl2 = Utils.castView(view, R.id.myscore_rl2, "field 'myscoreRl2'", RelativeLayout.class);
    view2131231319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.myscoreTv3 = Utils.findRequiredViewAsType(source, R.id.myscore_tv3, "field 'myscoreTv3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.myscore_rl3, "field 'myscoreRl3' and method 'onClick'");
    target.myscoreRl3 = Utils.castView(view, R.id.myscore_rl3, "field 'myscoreRl3'", RelativeLayout.class);
    view2131231320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.myscoreTv4 = Utils.findRequiredViewAsType(source, R.id.myscore_tv4, "field 'myscoreTv4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.myscore_rl4, "field 'myscoreRl4' and method 'onClick'");
    target.myscoreRl4 = Utils.castView(view, R.id.myscore_rl4, "field 'myscoreRl4'", RelativeLayout.class);
    view2131231321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.myscoreTv5 = Utils.findRequiredViewAsType(source, R.id.myscore_tv5, "field 'myscoreTv5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.myscore_rl5, "field 'myscoreRl5' and method 'onClick'");
    target.myscoreRl5 = Utils.castView(view, R.id.myscore_rl5, "field 'myscoreRl5'", RelativeLayout.class);
    view2131231322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.myscoreTv6 = Utils.findRequiredViewAsType(source, R.id.myscore_tv6, "field 'myscoreTv6'", TextView.class);
    view = Utils.findRequiredView(source, R.id.myscore_rl6, "field 'myscoreRl6' and method 'onClick'");
    target.myscoreRl6 = Utils.castView(view, R.id.myscore_rl6, "field 'myscoreRl6'", RelativeLayout.class);
    view2131231323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.myscoreTv7 = Utils.findRequiredViewAsType(source, R.id.myscore_tv7, "field 'myscoreTv7'", TextView.class);
    view = Utils.findRequiredView(source, R.id.myscore_rl7, "field 'myscoreRl7' and method 'onClick'");
    target.myscoreRl7 = Utils.castView(view, R.id.myscore_rl7, "field 'myscoreRl7'", RelativeLayout.class);
    view2131231324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.myscoreTv8 = Utils.findRequiredViewAsType(source, R.id.myscore_tv8, "field 'myscoreTv8'", TextView.class);
    view = Utils.findRequiredView(source, R.id.myscore_rl8, "field 'myscoreRl8' and method 'onClick'");
    target.myscoreRl8 = Utils.castView(view, R.id.myscore_rl8, "field 'myscoreRl8'", RelativeLayout.class);
    view2131231325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The failure panel views and the content container are required as well, so the layout must
    // contain them even though they are only toggled after a request ends.
    target.nullContent = Utils.findRequiredViewAsType(source, R.id.nullContent, "field 'nullContent'", ImageView.class);
    target.nullContenttext = Utils.findRequiredViewAsType(source, R.id.nullContenttext, "field 'nullContenttext'", TextView.class);
    target.commonDefault = Utils.findRequiredViewAsType(source, R.id.common_default, "field 'commonDefault'", RelativeLayout.class);
    target.normalState = Utils.findRequiredViewAsType(source, R.id.normal_state, "field 'normalState'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The field is read into a local and nulled first, so a repeated call throws instead of
    // clearing twice.
    MyScoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field; after this the activity must not touch these views.
    target.commomIvBack = null;
    target.commomIvTitle = null;
    target.myscoreTvNew = null;
    target.myscoreTv1 = null;
    target.myscoreRl1 = null;
    target.myscoreTv2 = null;
    target.myscoreRl2 = null;
    target.myscoreTv3 = null;
    target.myscoreRl3 = null;
    target.myscoreTv4 = null;
    target.myscoreRl4 = null;
    target.myscoreTv5 = null;
    target.myscoreRl5 = null;
    target.myscoreTv6 = null;
    target.myscoreRl6 = null;
    target.myscoreTv7 = null;
    target.myscoreRl7 = null;
    target.myscoreTv8 = null;
    target.myscoreRl8 = null;
    target.nullContent = null;
    target.nullContenttext = null;
    target.commonDefault = null;
    target.normalState = null;

    // Clearing each listener drops its reference to the activity before the kept view is released.
    view2131230906.setOnClickListener(null);
    view2131230906 = null;
    view2131231318.setOnClickListener(null);
    view2131231318 = null;
    view2131231319.setOnClickListener(null);
    view2131231319 = null;
    view2131231320.setOnClickListener(null);
    view2131231320 = null;
    view2131231321.setOnClickListener(null);
    view2131231321 = null;
    view2131231322.setOnClickListener(null);
    view2131231322 = null;
    view2131231323.setOnClickListener(null);
    view2131231323 = null;
    view2131231324.setOnClickListener(null);
    view2131231324 = null;
    view2131231325.setOnClickListener(null);
    view2131231325 = null;
  }
}
