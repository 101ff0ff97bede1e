/*
 * Binds the holder's icon and teacher text view by resource id when constructed, failing with a
 * message naming the field if a view is missing or of another type; unbind clears both fields and
 * the stored holder.
 */
package com.miveria.zhuanye.play.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miveria.zhuanye.R;

public class MediaPlayAdapter2$ViewHolder_ViewBinding implements Unbinder {
  private MediaPlayAdapter2.ViewHolder target;

  public MediaPlayAdapter2$ViewHolder_ViewBinding(MediaPlayAdapter2.ViewHolder target,
      View source) {
    this.target = target;

    target.mediaplayIcon = Utils.findRequiredViewAsType(source, R.id.mediaplay_icon, "field 'mediaplayIcon'", SimpleDraweeView.class);
    target.mediaplayTeacher = Utils.findRequiredViewAsType(source, R.id.mediaplay_teacher, "field 'mediaplayTeacher'", TextView.class);
  }

  @Override
  public void unbind() {
    MediaPlayAdapter2.ViewHolder target = this.target;
    // A second unbind finds the holder already cleared and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mediaplayIcon = null;
    target.mediaplayTeacher = null;
  }
}
