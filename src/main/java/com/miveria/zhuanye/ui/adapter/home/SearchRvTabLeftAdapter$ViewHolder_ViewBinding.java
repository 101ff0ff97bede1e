/*
 * Assigns the five view fields of a SearchRvTabLeftAdapter.ViewHolder from its row view, including
 * the extra label that the holder makes visible, and clears them on unbind. ButterKnife.bind in
 * the holder's constructor creates it, so all fields are set before the rest of that constructor
 * runs.
 */
package com.miveria.zhuanye.ui.adapter.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miveria.zhuanye.R;

public class SearchRvTabLeftAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchRvTabLeftAdapter.ViewHolder target;

  @UiThread
  public SearchRvTabLeftAdapter$ViewHolder_ViewBinding(SearchRvTabLeftAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in its message, if the id is missing from the
    // inflated layout or the view there has another type.
    target.homefragmentItem3Icon = Utils.findRequiredViewAsType(source, R.id.homefragment_item3_icon, "field 'homefragmentItem3Icon'", SimpleDraweeView.class);
    target.homefragmentItem3TabDesc = Utils.findRequiredViewAsType(source, R.id.homefragment_item3_tab_desc, "field 'homefragmentItem3TabDesc'", TextView.class);
    target.homefragmentItem3TabTime = Utils.findRequiredViewAsType(source, R.id.homefragment_item3_tab_time, "field 'homefragmentItem3TabTime'", TextView.class);
    target.homefragmentItem3TabNum = Utils.findRequiredViewAsType(source, R.id.homefragment_item3_tab_num, "field 'homefragmentItem3TabNum'", TextView.class);
    target.homefragment_item3_tab_active = Utils.findRequiredViewAsType(source, R.id.homefragment_item3_tab_active, "field 'homefragment_item3_tab_active'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchRvTabLeftAdapter.ViewHolder target = this.target;
    // Reading and then nulling the target makes unbind single-use, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homefragmentItem3Icon = null;
    target.homefragmentItem3TabDesc = null;
    target.homefragmentItem3TabTime = null;
    target.homefragmentItem3TabNum = null;
    target.homefragment_item3_tab_active = null;
  }
}
