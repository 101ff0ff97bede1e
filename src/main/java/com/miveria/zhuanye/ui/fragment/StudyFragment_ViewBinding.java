/*
 * Binds StudyFragment's tab strip and pager by id from the inflated layout, failing at once if
 * either view is missing or of another type; unbind then sets both fields back to null.
 */
package com.miveria.zhuanye.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.miveria.zhuanye.R;

public class StudyFragment_ViewBinding implements Unbinder {
  private StudyFragment target;

  public StudyFragment_ViewBinding(StudyFragment target, View source) {
    this.target = target;

    target.fragmentStudyTablayout = Utils.findRequiredViewAsType(source, R.id.fragment_study_tablayout, "field 'fragmentStudyTablayout'", SlidingTabLayout.class);
    target.fragmentStudyViewpager = Utils.findRequiredViewAsType(source, R.id.fragment_study_viewpager, "field 'fragmentStudyViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    StudyFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentStudyTablayout = null;
    target.fragmentStudyViewpager = null;
  }
}
