/*
 * Binds the views of a KindsActivity layout into the activity's fields, and wires four of them to
 * its onViewClicked handler. The constructor looks up each view by id under a root view and
 * assigns it to the matching target field. For a clickable view it also keeps the view in a
 * private field and attaches a debounced click listener. unbind reverses this by clearing the
 * target fields and detaching the listeners, and it may run only once per binding.
 */
package com.miveria.zhuanye.ui.activity.kinds;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miveria.zhuanye.R;
import com.miveria.zhuanye.view.AutoLoadRecyclerView;

public class KindsActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private KindsActivity target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners after the target's own
   * fields are nulled.
   */
  private View view7f0800ba;

  private View view7f0801c5;

  private View view7f0801c6;

  private View view7f0801c8;

  /**
   * Uses the window's decor view as the search root, so every id must exist in the activity's full
   * view hierarchy and the content view must already be set.
   */
  public KindsActivity_ViewBinding(KindsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing under source, and castView throws if the view has
   * another type. A layout change that drops or retypes one of these views therefore fails here,
   * and the description string names the field in the exception message.
   */
  public KindsActivity_ViewBinding(final KindsActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is looked up once and then cast, so the same
    // instance receives the field assignment and the listener.
    view = Utils.findRequiredView(source, R.id.commom_iv_back, "field 'commomIvBack' and method 'onViewClicked'");
    target.commomIvBack = Utils.castView(view, R.id.commom_iv_back, "field 'commomIvBack'", ImageView.class);
    view7f0800ba = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending. The clicked view is passed through, so the activity can switch on its id to
    // tell the four targets apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commomIvTitle = Utils.findRequiredViewAsType(source, R.id.commom_iv_title, "field 'commomIvTitle'", TextView.class);
    target.questionfragmentRv = Utils.findRequiredViewAsType(source, R.id.questionfragment_rv, "field 'questionfragmentRv'", AutoLoadRecyclerView.class);
    target.fragment_ques_refresh = Utils.findRequiredViewAsType(source, R.id.fragment_ques_refresh, "field 'fragment_ques_refresh'", SwipeRefreshLayout.class);
    target.common_default = Utils.findRequiredViewAsType(source, R.id.common_default, "field 'common_default'", RelativeLayout.class);
    target.nullContent = Utils.findRequiredViewAsType(source, R.id.nullContent, "field 'nullContent'", ImageView.class);
    target.nullContenttext = Utils.findRequiredViewAsType(source, R.id.nullContenttext, "field 'nullContenttext'", TextView.class);
    target.loading_login = Utils.findRequiredViewAsType(source, R.id.loading_login, "field 'loading_login'", ProgressBar.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.base_menu_load = Utils.findRequiredViewAsType(source, R.id.base_menu_load, "field 'base_menu_load'", LinearLayout.class);
    target.itemTextview = Utils.findRequiredViewAsType(source, R.id.item_textview, "field 'itemTextview'", TextView.class);
    target.base_menu_bottom = Utils.findRequiredViewAsType(source, R.id.base_menu_bottom, "field 'base_menu_bottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.kinds_all, "field 'kindsAll' and method 'onViewClicked'");
    target.kindsAll = Utils.castView(view, R.id.kinds_all, "field 'kindsAll'", TextView.class);
    view7f0801c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kinds_click, "field 'kindsClick' and method 'onViewClicked'");
    target.kindsClick = Utils.castView(view, R.id.kinds_click, "field 'kindsClick'", TextView.class);
    view7f0801c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kinds_iv_click, "field 'kindsIvClick' and method 'onViewClicked'");
    target.kindsIvClick = Utils.castView(view, R.id.kinds_iv_click, "field 'kindsIvClick'", ImageView.class);
    view7f0801c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.isshow = Utils.findRequiredViewAsType(source, R.id.isshow, "field 'isshow'", LinearLayout.class);
    // isshowview is bound as a plain View, so no cast or type check is made.
    target.isshowview = Utils.findRequiredView(source, R.id.isshowview, "field 'isshowview'");
  }

  @Override
  public void unbind() {
    KindsActivity target = this.target;
    // Guards against a second unbind. The target reference is cleared right away, so any later
    // call also trips this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commomIvBack = null;
    target.commomIvTitle = null;
    target.questionfragmentRv = null;
    target.fragment_ques_refresh = null;
    target.common_default = null;
    target.nullContent = null;
    target.nullContenttext = null;
    target.loading_login = null;
    target.loading = null;
    target.base_menu_load = null;
    target.itemTextview = null;
    target.base_menu_bottom = null;
    target.kindsAll = null;
    target.kindsClick = null;
    target.kindsIvClick = null;
    target.isshow = null;
    target.isshowview = null;

    // Removing the listeners releases the anonymous listener objects, each of which holds the
    // activity.
    view7f0800ba.setOnClickListener(null);
    view7f0800ba = null;
    view7f0801c5.setOnClickListener(null);
    view7f0801c5 = null;
    view7f0801c6.setOnClickListener(null);
    view7f0801c6 = null;
    view7f0801c8.setOnClickListener(null);
    view7f0801c8 = null;
  }
}
