/*
 * Connects MyHelpActivity's views to its code. Three views go into fields. Thirteen clickable
 * views, the back and select icons plus eleven help rows, all forward taps to the single
 * onViewClicked(View), passing the tapped view so the activity can switch on its id. Each
 * clickable view is also kept in a private field here so unbind can remove its listener. unbind
 * nulls the activity's fields and every listener, and throws if called twice.
 */
package com.miveria.zhuanye.ui.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miveria.zhuanye.R;

public class MyHelpActivity_ViewBinding implements Unbinder {
  private MyHelpActivity target;

  private View commomIvBackView;

  private View commomIvSelectView;

  /**
   * The help-row fields hold views the activity keeps no field for; they exist only so unbind can
   * reach them.
   */
  private View helpRl1View;

  private View helpRl2View;

  private View helpRl3View;

  private View helpRl4View;

  private View helpRl5View;

  private View helpRl6View;

  private View helpRl7View;

  private View helpRl8View;

  private View helpRl9View;

  private View helpRl10View;

  private View helpRl11View;

  /**
   * Searches the window's decor view, so the activity's layout must already be in place or every
   * required lookup fails.
   */
  public MyHelpActivity_ViewBinding(MyHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyHelpActivity_ViewBinding(final MyHelpActivity target, View source) {
    this.target = target;

    // One local is reused for each lookup, and each value is saved to its own field before the
    // next lookup overwrites it.
    View view;
    // findRequiredView throws IllegalStateException if the id is absent from source, and the
    // message names the field or method given in the description string.
    view = Utils.findRequiredView(source, R.id.commom_iv_back, "field 'commomIvBack' and method 'onViewClicked'");
    target.commomIvBack = Utils.castView(view, R.id.commom_iv_back, "field 'commomIvBack'", ImageView.class);
    commomIvBackView = view;
    // DebouncingOnClickListener drops repeated taps that arrive before the previous one has been
    // handled, then calls doClick with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title only needs a field and no listener, so it is looked up and cast in one call.
    target.commomIvTitle = Utils.findRequiredViewAsType(source, R.id.commom_iv_title, "field 'commomIvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commom_iv_select, "field 'commomIvSelect' and method 'onViewClicked'");
    target.commomIvSelect = Utils.castView(view, R.id.commom_iv_select, "field 'commomIvSelect'", ImageView.class);
    commomIvSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, the help rows are only wired to the click method. Their description strings
    // name just the method, since no field receives them.
    view = Utils.findRequiredView(source, R.id.activity_rl_help1, "method 'onViewClicked'");
    helpRl1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_rl_help2, "method 'onViewClicked'");
    helpRl2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_rl_help3, "method 'onViewClicked'");
    helpRl3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_rl_help4, "method 'onViewClicked'");
    helpRl4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_rl_help5, "method 'onViewClicked'");
    helpRl5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_rl_help6, "method 'onViewClicked'");
    helpRl6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_rl_help7, "method 'onViewClicked'");
    helpRl7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_rl_help8, "method 'onViewClicked'");
    helpRl8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_rl_help9, "method 'onViewClicked'");
    helpRl9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_rl_help10, "method 'onViewClicked'");
    helpRl10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_rl_help11, "method 'onViewClicked'");
    helpRl11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every row calls the same method with the tapped view. The activity maps
        // activity_rl_help1 through activity_rl_help11 to indices 0 through 10.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyHelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above instead of nulling the
    // fields twice.
    this.target = null;

    target.commomIvBack = null;
    target.commomIvTitle = null;
    target.commomIvSelect = null;

    // Listeners are removed before the view references are dropped, because the views outlive this
    // binding and each listener references the activity.
    commomIvBackView.setOnClickListener(null);
    commomIvBackView = null;
    commomIvSelectView.setOnClickListener(null);
    commomIvSelectView = null;
    helpRl1View.setOnClickListener(null);
    helpRl1View = null;
    helpRl2View.setOnClickListener(null);
    helpRl2View = null;
    helpRl3View.setOnClickListener(null);
    helpRl3View = null;
    helpRl4View.setOnClickListener(null);
    helpRl4View = null;
    helpRl5View.setOnClickListener(null);
    helpRl5View = null;
    helpRl6View.setOnClickListener(null);
    helpRl6View = null;
    helpRl7View.setOnClickListener(null);
    helpRl7View = null;
    helpRl8View.setOnClickListener(null);
    helpRl8View = null;
    helpRl9View.setOnClickListener(null);
    helpRl9View = null;
    helpRl10View.setOnClickListener(null);
    helpRl10View = null;
    helpRl11View.setOnClickListener(null);
    helpRl11View = null;
  }
}
