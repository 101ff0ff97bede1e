/*
 * Finds the fragment's two required buttons in its root view, stores them in its fields and sends
 * both debounced clicks to its one onViewClicked, which tells them apart by the view passed.
 * unbind undoes all of this once; a second call throws.
 */
package com.miveria.zhuanye.ui.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miveria.zhuanye.R;

/**
 * Binds StudyStuFragment's two buttons and sends their clicks to its onViewClicked.
 */
public class StudyStuFragment_ViewBinding implements Unbinder {
  private StudyStuFragment target;

  /**
   * Kept so unbind can detach the listeners after the target's fields have been cleared.
   */
  private View view7f080071;

  private View view7f0800a4;

  public StudyStuFragment_ViewBinding(final StudyStuFragment target, View source) {
    this.target = target;

    View view;
    // A missing id throws here with this description, so a layout without the button fails at bind
    // time.
    view = Utils.findRequiredView(source, R.id.city_level, "field 'cityLevel' and method 'onViewClicked'");
    target.cityLevel = Utils.castView(view, R.id.city_level, "field 'cityLevel'", Button.class);
    view7f080071 = view;
    // The debouncing flag is static, so a tap on either button also blocks the other until the
    // main looper's post re-enables it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.district_level, "field 'districtLevel' and method 'onViewClicked'");
    target.districtLevel = Utils.castView(view, R.id.district_level, "field 'districtLevel'", Button.class);
    view7f0800a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StudyStuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling first makes any later unbind hit the guard above.
    this.target = null;

    target.cityLevel = null;
    target.districtLevel = null;

    view7f080071.setOnClickListener(null);
    view7f080071 = null;
    view7f0800a4.setOnClickListener(null);
    view7f0800a4 = null;
  }
}
