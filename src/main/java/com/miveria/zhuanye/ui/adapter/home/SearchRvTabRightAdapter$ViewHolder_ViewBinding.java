/*
 * Attaches the four views of a search result row to a SearchRvTabRightAdapter.ViewHolder, and
 * detaches them again. The constructor finds each view by id inside the given source view and
 * stores it in a field of the holder. unbind sets those fields back to null and drops its stored
 * target.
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

public class SearchRvTabRightAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchRvTabRightAdapter.ViewHolder target;

  @UiThread
  public SearchRvTabRightAdapter$ViewHolder_ViewBinding(SearchRvTabRightAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or the view has a
    // different class; the quoted text names the field in that error.
    target.homefragmentItem2TabContentIC = Utils.findRequiredViewAsType(source, R.id.homefragment_item2_tab_contentIC, "field 'homefragmentItem2TabContentIC'", SimpleDraweeView.class);
    target.homefragmentTitle = Utils.findRequiredViewAsType(source, R.id.homefragment_title, "field 'homefragmentTitle'", TextView.class);
    target.homefragmentContent = Utils.findRequiredViewAsType(source, R.id.homefragment_content, "field 'homefragmentContent'", TextView.class);
    target.homefragment_scan = Utils.findRequiredViewAsType(source, R.id.homefragment_scan, "field 'homefragment_scan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchRvTabRightAdapter.ViewHolder target = this.target;
    // target is cleared on the first call, so a second unbind call throws; each binding may be
    // unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homefragmentItem2TabContentIC = null;
    target.homefragmentTitle = null;
    target.homefragmentContent = null;
    target.homefragment_scan = null;
  }
}
