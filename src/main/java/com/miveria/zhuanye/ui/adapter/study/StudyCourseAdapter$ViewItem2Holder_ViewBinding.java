/*
 * Connects StudyCourseAdapter's course-list row, meaning its title text and the nested
 * RecyclerView holding the course grid, to the holder, and clears both on unbind.
 */
package com.miveria.zhuanye.ui.adapter.study;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miveria.zhuanye.R;

public class StudyCourseAdapter$ViewItem2Holder_ViewBinding implements Unbinder {
  private StudyCourseAdapter.ViewItem2Holder target;

  @UiThread
  public StudyCourseAdapter$ViewItem2Holder_ViewBinding(StudyCourseAdapter.ViewItem2Holder target, View source) {
    this.target = target;

    target.homefragmentTvTitle = Utils.findRequiredViewAsType(source, R.id.homefragment_tv_title, "field 'homefragmentTvTitle'", TextView.class);
    // The nested list is looked up as a RecyclerView, so the holder's constructor can give it a
    // layout manager and an adapter right after binding.
    target.homefragmentRvItem1 = Utils.findRequiredViewAsType(source, R.id.homefragment_rv_item1, "field 'homefragmentRvItem1'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StudyCourseAdapter.ViewItem2Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homefragmentTvTitle = null;
    target.homefragmentRvItem1 = null;
  }
}
