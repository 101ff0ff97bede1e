/*
 * Binds the nine TextViews of a MediaPlayAdapter.MediaItem1Holder row. The constructor finds each
 * view by id in the row's root view and stores it in the matching holder field, and unbind drops
 * the holder reference and nulls those fields. ButterKnife.bind in the holder's constructor
 * creates this binding.
 */
package com.miveria.zhuanye.play.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miveria.zhuanye.R;

public class MediaPlayAdapter$MediaItem1Holder_ViewBinding implements Unbinder {
  private MediaPlayAdapter.MediaItem1Holder target;

  public MediaPlayAdapter$MediaItem1Holder_ViewBinding(MediaPlayAdapter.MediaItem1Holder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // field name goes into that error message.
    target.mediaplayTitle = Utils.findRequiredViewAsType(source, R.id.mediaplay_title, "field 'mediaplayTitle'", TextView.class);
    target.mediaplayAttribute = Utils.findRequiredViewAsType(source, R.id.mediaplay_attribute, "field 'mediaplayAttribute'", TextView.class);
    target.mediaplayHour = Utils.findRequiredViewAsType(source, R.id.mediaplay_hour, "field 'mediaplayHour'", TextView.class);
    target.mediaplayTime = Utils.findRequiredViewAsType(source, R.id.mediaplay_time, "field 'mediaplayTime'", TextView.class);
    target.mediaplayTotaltime = Utils.findRequiredViewAsType(source, R.id.mediaplay_totaltime, "field 'mediaplayTotaltime'", TextView.class);
    target.mediaplayDetail = Utils.findRequiredViewAsType(source, R.id.mediaplay_detail, "field 'mediaplayDetail'", TextView.class);
    target.mainTeacher = Utils.findRequiredViewAsType(source, R.id.main_teacher, "field 'mainTeacher'", TextView.class);
    target.mediaplayFrom = Utils.findRequiredViewAsType(source, R.id.mediaplay_from, "field 'mediaplayFrom'", TextView.class);
    target.mediaplayFromDetail = Utils.findRequiredViewAsType(source, R.id.mediaplay_from_detail, "field 'mediaplayFromDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    MediaPlayAdapter.MediaItem1Holder target = this.target;
    // Binding can be undone only once: a second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mediaplayTitle = null;
    target.mediaplayAttribute = null;
    target.mediaplayHour = null;
    target.mediaplayTime = null;
    target.mediaplayTotaltime = null;
    target.mediaplayDetail = null;
    target.mainTeacher = null;
    target.mediaplayFrom = null;
    target.mediaplayFromDetail = null;
  }
}
