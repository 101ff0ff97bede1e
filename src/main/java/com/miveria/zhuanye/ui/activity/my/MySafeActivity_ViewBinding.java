/*
 * Finds the back arrow, title, three row layouts and two value labels of MySafeActivity in a root
 * view and stores them in its fields. The back arrow and the three rows get a debouncing click
 * listener that forwards the tapped view to onViewClicked, which tells them apart by id. Each
 * clickable view is also kept in a field of its own so unbind can detach its listener. unbind then
 * clears everything and refuses a second call.
 */
package com.miveria.zhuanye.ui.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miveria.zhuanye.R;

public class MySafeActivity_ViewBinding implements Unbinder {
  private MySafeActivity target;

  /**
   * These four view fields exist only so unbind can remove the click listeners set in the
   * constructor.
   */
  private View view2131230906;

  private View view2131231144;

  private View view2131231145;

  private View view2131231146;

  /**
   * ButterKnife.bind(this) in MySafeActivity goes through this constructor, which searches the
   * window's decor view.
   */
  public MySafeActivity_ViewBinding(MySafeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MySafeActivity_ViewBinding(final MySafeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws here, so the layout must contain every bound
    // id.
    view = Utils.findRequiredView(source, R.id.commom_iv_back, "field 'commomIvBack' and method 'onViewClicked'");
    target.commomIvBack = Utils.castView(view, R.id.commom_iv_back, "field 'commomIvBack'", ImageView.class);
    view2131230906 = view;
    // Debouncing ignores further taps until the main thread has moved on, so a quick double tap
    // opens a screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commomIvTitle = Utils.findRequiredViewAsType(source, R.id.commom_iv_title, "field 'commomIvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item1, "field 'item1' and method 'onViewClicked'");
    target.item1 = Utils.castView(view, R.id.item1, "field 'item1'", RelativeLayout.class);
    view2131231144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mysafePhone = Utils.findRequiredViewAsType(source, R.id.mysafe_phone, "field 'mysafePhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item2, "field 'item2' and method 'onViewClicked'");
    target.item2 = Utils.castView(view, R.id.item2, "field 'item2'", RelativeLayout.class);
    view2131231145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mysafeMail = Utils.findRequiredViewAsType(source, R.id.mysafe_mail, "field 'mysafeMail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item3, "field 'item3' and method 'onViewClicked'");
    target.item3 = Utils.castView(view, R.id.item3, "field 'item3'", RelativeLayout.class);
    view2131231146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MySafeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commomIvBack = null;
    target.commomIvTitle = null;
    target.item1 = null;
    target.mysafePhone = null;
    target.item2 = null;
    target.mysafeMail = null;
    target.item3 = null;

    // Detaching the listeners drops the views' hold on the activity, which each listener captures
    // as target.
    view2131230906.setOnClickListener(null);
    view2131230906 = null;
    view2131231144.setOnClickListener(null);
    view2131231144 = null;
    view2131231145.setOnClickListener(null);
    view2131231145 = null;
    view2131231146.setOnClickListener(null);
    view2131231146 = null;
  }
}
