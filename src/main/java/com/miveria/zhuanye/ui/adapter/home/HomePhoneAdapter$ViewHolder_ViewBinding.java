/*
 * Binds the four views of a HomePhoneAdapter message row to the holder's fields by id, and clears
 * them again. The constructor fills the fields from the given root view, and unbind releases them,
 * once per binding.
 */
package com.miveria.zhuanye.ui.adapter.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miveria.zhuanye.R;

public class HomePhoneAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomePhoneAdapter.ViewHolder target;

  public HomePhoneAdapter$ViewHolder_ViewBinding(HomePhoneAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup needs the id to exist under source as the named view type; the quoted field name
    // only labels the failure message.
    target.homefragmentItem3Icon = Utils.findRequiredViewAsType(source, R.id.homefragment_item3_icon, "field 'homefragmentItem3Icon'", SimpleDraweeView.class);
    target.homefragmentItem3TabDesc = Utils.findRequiredViewAsType(source, R.id.homefragment_item3_tab_desc, "field 'homefragmentItem3TabDesc'", TextView.class);
    target.homefragmentItem3TabAuthor = Utils.findRequiredViewAsType(source, R.id.homefragment_item3_tab_author, "field 'homefragmentItem3TabAuthor'", TextView.class);
    target.homefragmentItem3TabTime = Utils.findRequiredViewAsType(source, R.id.homefragment_item3_tab_time, "field 'homefragmentItem3TabTime'", TextView.class);
  }

  @Override
  public void unbind() {
    HomePhoneAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homefragmentItem3Icon = null;
    target.homefragmentItem3TabDesc = null;
    target.homefragmentItem3TabAuthor = null;
    target.homefragmentItem3TabTime = null;
  }
}
