/*
 * Binds the header row's views to headHolder's fields by id and nulls them again on unbind, so the
 * holder no longer keeps them. The views range from the banner pager and its dot strip to the two
 * nested lists and the two tappable rows.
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

public class HomePhoneAdapter$headHolder_ViewBinding implements Unbinder {
  private HomePhoneAdapter.headHolder target;

  /**
   * Runs inside ButterKnife.bind in headHolder's constructor. That is before the constructor
   * copies bannersVp, points and guideLayer into adapter fields, so those copies get the bound
   * views.
   */
  public HomePhoneAdapter$headHolder_ViewBinding(HomePhoneAdapter.headHolder target, View source) {
    this.target = target;

    // Every lookup is required. A layout that lacks one of these ids, or holds it as another view
    // type, fails here instead of leaving a null field.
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
    HomePhoneAdapter.headHolder target = this.target;
    // Guards against a second unbind, which would find target already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is dropped before the fields are nulled, so the guard above trips on any later call.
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
