/*
 * Connects MessageFragment's tab layout and view pager fields to views found by id in the given
 * root view. Each lookup requires the view to exist with the stated type. unbind sets both fields
 * to null and clears target, so calling unbind a second time throws IllegalStateException.
 */
package com.miveria.zhuanye.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.miveria.zhuanye.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    target.fragmentStudyTablayout = Utils.findRequiredViewAsType(source, R.id.fragment_study_tablayout, "field 'fragmentStudyTablayout'", SlidingTabLayout.class);
    target.fragmentStudyViewpager = Utils.findRequiredViewAsType(source, R.id.fragment_study_viewpager, "field 'fragmentStudyViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentStudyTablayout = null;
    target.fragmentStudyViewpager = null;
  }
}
