/*
 * Binds the six views of a HomeRvItem1Adapter course row to the holder's fields by id, and nulls
 * them on unbind so the holder stops holding the row's views. The views run from the thumbnail and
 * title to the progress bar and the active label.
 */
package com.miveria.zhuanye.ui.adapter.home;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miveria.zhuanye.R;

public class HomeRvItem1Adapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeRvItem1Adapter.ViewHolder target;

  public HomeRvItem1Adapter$ViewHolder_ViewBinding(HomeRvItem1Adapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup needs the id to exist under source as the named view type; the quoted field name
    // only labels the failure.
    target.homefragmentItem3Icon = Utils.findRequiredViewAsType(source, R.id.homefragment_item3_icon, "field 'homefragmentItem3Icon'", SimpleDraweeView.class);
    target.homefragmentItem3TabDesc = Utils.findRequiredViewAsType(source, R.id.homefragment_item3_tab_desc, "field 'homefragmentItem3TabDesc'", TextView.class);
    target.homefragmentItem3TabTime = Utils.findRequiredViewAsType(source, R.id.homefragment_item3_tab_time, "field 'homefragmentItem3TabTime'", TextView.class);
    target.homefragmentItem3TabNum = Utils.findRequiredViewAsType(source, R.id.homefragment_item3_tab_num, "field 'homefragmentItem3TabNum'", TextView.class);
    target.homefragment_progress = Utils.findRequiredViewAsType(source, R.id.homefragment_progress, "field 'homefragment_progress'", ProgressBar.class);
    target.homefragmentItem3TabActive = Utils.findRequiredViewAsType(source, R.id.homefragment_item3_tab_active, "field 'homefragmentItem3TabActive'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeRvItem1Adapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homefragmentItem3Icon = null;
    target.homefragmentItem3TabDesc = null;
    target.homefragmentItem3TabTime = null;
    target.homefragmentItem3TabNum = null;
    target.homefragment_progress = null;
    target.homefragmentItem3TabActive = null;
  }
}
