/*
 * Binds a SearchActivity's views to its fields and sends clicks on two of them to its
 * onViewClicked handler, using ButterKnife's lookup helpers. The constructor finds each view by id
 * under a root view, casts it to the field's type and stores it on the target. The canle and
 * delete views are also kept here so that unbind can remove their listeners. Call unbind at most
 * once, because a second call throws once target is null.
 */
package com.miveria.zhuanye.ui.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.miveria.zhuanye.R;
import com.miveria.zhuanye.view.FlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View canleView;

  /**
   * This is the only reference to the delete view, because it gets a click listener but no field
   * on the target.
   */
  private View deleteView;

  /**
   * The window's decor view is the root, so the lookups search the whole activity layout.
   */
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    View view;
    // One lookup serves both the canle field and its click listener, and the description names
    // both for the error message when the view is missing.
    view = Utils.findRequiredView(source, R.id.canle, "field 'canle' and method 'onViewClicked'");
    target.canle = Utils.castView(view, R.id.canle, "field 'canle'", TextView.class);
    canleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.viewmore = Utils.findRequiredView(source, R.id.viewmore, "field 'viewmore'");
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.searchTv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'searchTv'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", FlowLayout.class);
    target.flowLayoutViewgroup = Utils.findRequiredViewAsType(source, R.id.flowLayout_viewgroup, "field 'flowLayoutViewgroup'", RelativeLayout.class);
    target.keyword = Utils.findRequiredViewAsType(source, R.id.keyword, "field 'keyword'", LinearLayout.class);
    // The delete view gets only a listener and is not stored on the target.
    view = Utils.findRequiredView(source, R.id.delete, "method 'onViewClicked'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is cleared before any other step, so a
    // repeated call finds null and throws.
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.canle = null;
    target.tablayout = null;
    target.viewmore = null;
    target.viewpager = null;
    target.searchTv = null;
    target.flowLayout = null;
    target.flowLayoutViewgroup = null;
    target.keyword = null;

    // The listeners are removed before the references are dropped, so the views no longer hold
    // callbacks that reach the activity.
    canleView.setOnClickListener(null);
    canleView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
