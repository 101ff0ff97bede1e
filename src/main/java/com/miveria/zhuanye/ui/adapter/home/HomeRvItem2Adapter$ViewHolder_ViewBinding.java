/*
 * Fills the five view fields of a HomeRvItem2Adapter.ViewHolder from its inflated row and clears
 * them again. ButterKnife.bind in the holder's constructor creates this binder with the holder and
 * its root view. The constructor looks up each view by id and type, and unbind sets the same
 * fields back to null so the holder no longer keeps the row's views.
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

public class HomeRvItem2Adapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeRvItem2Adapter.ViewHolder target;

  @UiThread
  public HomeRvItem2Adapter$ViewHolder_ViewBinding(HomeRvItem2Adapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in its message, if the id is missing from the
    // layout or the view there has another type.
    target.homefragmentItem2TabIcon = Utils.findRequiredViewAsType(source, R.id.homefragment_item2_tab_icon, "field 'homefragmentItem2TabIcon'", SimpleDraweeView.class);
    target.homefragmentTime = Utils.findRequiredViewAsType(source, R.id.homefragment_time, "field 'homefragmentTime'", TextView.class);
    target.homefragmentItem2TabContentIC = Utils.findRequiredViewAsType(source, R.id.homefragment_item2_tab_contentIC, "field 'homefragmentItem2TabContentIC'", SimpleDraweeView.class);
    target.homefragmentTitle = Utils.findRequiredViewAsType(source, R.id.homefragment_title, "field 'homefragmentTitle'", TextView.class);
    target.homefragmentContent = Utils.findRequiredViewAsType(source, R.id.homefragment_content, "field 'homefragmentContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRvItem2Adapter.ViewHolder target = this.target;
    // The target is copied to a local and the field is nulled before the clears. That makes unbind
    // single-use, so a second call fails this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homefragmentItem2TabIcon = null;
    target.homefragmentTime = null;
    target.homefragmentItem2TabContentIC = null;
    target.homefragmentTitle = null;
    target.homefragmentContent = null;
  }
}
