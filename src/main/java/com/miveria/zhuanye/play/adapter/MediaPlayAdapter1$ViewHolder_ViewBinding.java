/*
 * Binds the expert row of MediaPlayAdapter1.ViewHolder: the constructor finds the photo view and
 * two TextViews by id and stores them in the holder, and unbind clears them once.
 */
package com.miveria.zhuanye.play.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miveria.zhuanye.R;

public class MediaPlayAdapter1$ViewHolder_ViewBinding implements Unbinder {
  private MediaPlayAdapter1.ViewHolder target;

  public MediaPlayAdapter1$ViewHolder_ViewBinding(MediaPlayAdapter1.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type, naming the field in
    // the message.
    target.mediaplayIcon = Utils.findRequiredViewAsType(source, R.id.mediaplay_icon, "field 'mediaplayIcon'", SimpleDraweeView.class);
    target.mediaplayTeacher = Utils.findRequiredViewAsType(source, R.id.mediaplay_teacher, "field 'mediaplayTeacher'", TextView.class);
    target.mediaplayContent = Utils.findRequiredViewAsType(source, R.id.mediaplay_content, "field 'mediaplayContent'", TextView.class);
  }

  @Override
  public void unbind() {
    MediaPlayAdapter1.ViewHolder target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mediaplayIcon = null;
    target.mediaplayTeacher = null;
    target.mediaplayContent = null;
  }
}
