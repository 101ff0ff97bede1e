/*
 * Connects the home list's header holder to its layout, assigning each of its nine annotated
 * fields the view with matching id, including the banner pager, the dot strip and two nested
 * lists. unbind releases them and may run once; calling it again throws.
 */
package com.miveria.zhuanye.ui.adapter.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miveria.zhuanye.R;

public class HomeAdapter$headHolder_ViewBinding implements Unbinder {
  private HomeAdapter.headHolder target;

  /**
   * A missing or wrongly typed view makes findRequiredViewAsType throw with the quoted field name,
   * so header creation fails when the layout lacks any of these ids.
   */
  public HomeAdapter$headHolder_ViewBinding(HomeAdapter.headHolder target, View source) {
    this.target = target;

    // The pager and dot strip found here are the ones the header holder copies into HomeAdapter's
    // fields for auto-scrolling.
    target.bannersVp = Utils.findRequiredViewAsType(source, R.id.banners_vp, "field 'bannersVp'", ViewPager.class);
    target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", LinearLayout.class);
    target.homefragmentTvTitle1 = Utils.findRequiredViewAsType(source, R.id.homefragment_tv_title1, "field 'homefragmentTvTitle1'", TextView.class);
    target.homefragmentTvTitle2 = Utils.findRequiredViewAsType(source, R.id.homefragment_tv_title2, "field 'homefragmentTvTitle2'", TextView.class);
    target.guideLayer = Utils.findRequiredViewAsType(source, R.id.guide_layer, "field 'guideLayer'", LinearLayout.class);
    target.homefragmentRvItem1 = Utils.findRequiredViewAsType(source, R.id.homefragment_rv_item1, "field 'homefragmentRvItem1'", RecyclerView.class);
    target.homefragmentRvItem2 = Utils.findRequiredViewAsType(source, R.id.homefragment_rv_item2, "field 'homefragmentRvItem2'", RecyclerView.class);
    target.homefragment_tv_checkmore = Utils.findRequiredViewAsType(source, R.id.homefragment_tv_checkmore, "field 'homefragment_tv_checkmore'", RelativeLayout.class);
    target.homefragment_tv_changeClass = Utils.findRequiredViewAsType(source, R.id.homefragment_tv_changeClass, "field 'homefragment_tv_changeClass'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomeAdapter.headHolder target = this.target;
    // Clearing target first makes this binding one-shot; afterwards the holder keeps no references
    // to the header's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannersVp = null;
    target.points = null;
    target.homefragmentTvTitle1 = null;
    target.homefragmentTvTitle2 = null;
    target.guideLayer = null;
    target.homefragmentRvItem1 = null;
    target.homefragmentRvItem2 = null;
    target.homefragment_tv_checkmore = null;
    target.homefragment_tv_changeClass = null;
  }
}
