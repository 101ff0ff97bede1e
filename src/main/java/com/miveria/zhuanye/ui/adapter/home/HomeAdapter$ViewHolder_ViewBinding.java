/*
 * Connects a home list row holder to its layout. The constructor fills each annotated field of
 * HomeAdapter.ViewHolder with the view of matching id found in the row, and unbind clears the same
 * fields. The binding is single-use: it keeps the holder only until unbind runs, and a second
 * unbind throws.
 */
package com.miveria.zhuanye.ui.adapter.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miveria.zhuanye.R;

public class HomeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.ViewHolder target;

  /**
   * Each lookup searches source for the id and fails with an exception naming the quoted field
   * when the view is absent or not the expected type, so a row layout lacking any of these ten ids
   * breaks holder creation.
   */
  public HomeAdapter$ViewHolder_ViewBinding(HomeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.homefragmentItem3Icon = Utils.findRequiredViewAsType(source, R.id.homefragment_item3_icon, "field 'homefragmentItem3Icon'", SimpleDraweeView.class);
    target.homefragmentItem3TabDesc = Utils.findRequiredViewAsType(source, R.id.homefragment_item3_tab_desc, "field 'homefragmentItem3TabDesc'", TextView.class);
    target.homefragmentItem3TabAuthor = Utils.findRequiredViewAsType(source, R.id.homefragment_item3_tab_author, "field 'homefragmentItem3TabAuthor'", TextView.class);
    target.homefragmentItem3TabTime = Utils.findRequiredViewAsType(source, R.id.homefragment_item3_tab_time, "field 'homefragmentItem3TabTime'", TextView.class);
    target.homefragmentItem3Icon1 = Utils.findRequiredViewAsType(source, R.id.homefragment_item3_icon1, "field 'homefragmentItem3Icon1'", SimpleDraweeView.class);
    target.homefragmentItem3TabDesc1 = Utils.findRequiredViewAsType(source, R.id.homefragment_item3_tab_desc1, "field 'homefragmentItem3TabDesc1'", TextView.class);
    target.homefragmentItem3TabAuthor1 = Utils.findRequiredViewAsType(source, R.id.homefragment_item3_tab_author1, "field 'homefragmentItem3TabAuthor1'", TextView.class);
    target.homefragmentItem3TabTime1 = Utils.findRequiredViewAsType(source, R.id.homefragment_item3_tab_time1, "field 'homefragmentItem3TabTime1'", TextView.class);
    target.rl1_onclick = Utils.findRequiredViewAsType(source, R.id.rl1_onclick, "field 'rl1_onclick'", RelativeLayout.class);
    target.rl2_onclick = Utils.findRequiredViewAsType(source, R.id.rl2_onclick, "field 'rl2_onclick'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomeAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran. The field is nulled before the view fields so the
    // holder's views are released and a repeat call is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homefragmentItem3Icon = null;
    target.homefragmentItem3TabDesc = null;
    target.homefragmentItem3TabAuthor = null;
    target.homefragmentItem3TabTime = null;
    target.homefragmentItem3Icon1 = null;
    target.homefragmentItem3TabDesc1 = null;
    target.homefragmentItem3TabAuthor1 = null;
    target.homefragmentItem3TabTime1 = null;
    target.rl1_onclick = null;
    target.rl2_onclick = null;
  }
}
