/*
 * Binds the single nested RecyclerView of a MediaPlayAdapter.MediaItem2Holder row by id, and
 * unbind clears it; a second unbind throws because target is already null.
 */
package com.miveria.zhuanye.play.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miveria.zhuanye.R;

public class MediaPlayAdapter$MediaItem2Holder_ViewBinding implements Unbinder {
  private MediaPlayAdapter.MediaItem2Holder target;

  public MediaPlayAdapter$MediaItem2Holder_ViewBinding(MediaPlayAdapter.MediaItem2Holder target,
      View source) {
    this.target = target;

    // Throws if the row has no view with this id or that view is not a RecyclerView.
    target.playInfoItem2 = Utils.findRequiredViewAsType(source, R.id.play_info_item2, "field 'playInfoItem2'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MediaPlayAdapter.MediaItem2Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playInfoItem2 = null;
  }
}
