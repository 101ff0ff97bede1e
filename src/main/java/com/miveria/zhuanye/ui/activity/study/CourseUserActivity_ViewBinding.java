/*
 * Binds the activity's annotated fields to views found under a given root and routes clicks on the
 * back icon to onViewClicked. The one-argument constructor uses the window's decor view as that
 * root. unbind clears the fields and the click listener, and it can succeed only once.
 */
package com.miveria.zhuanye.ui.activity.study;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.miveria.zhuanye.R;

public class CourseUserActivity_ViewBinding implements Unbinder {
  private CourseUserActivity target;

  private View fragmentStudyIvBackView;

  public CourseUserActivity_ViewBinding(CourseUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseUserActivity_ViewBinding(final CourseUserActivity target, View source) {
    this.target = target;

    View view;
    target.fragmentStudyTablayout = Utils.findRequiredViewAsType(source, R.id.fragment_study_tablayout, "field 'fragmentStudyTablayout'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.fragment_study_iv_back, "field 'fragmentStudyIvBack' and method 'onViewClicked'");
    target.fragmentStudyIvBack = Utils.castView(view, R.id.fragment_study_iv_back, "field 'fragmentStudyIvBack'", ImageView.class);
    fragmentStudyIvBackView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.fragmentStudyViewpager = Utils.findRequiredViewAsType(source, R.id.fragment_study_viewpager, "field 'fragmentStudyViewpager'", ViewPager.class);
    target.loadingLogin = Utils.findRequiredViewAsType(source, R.id.loading_login, "field 'loadingLogin'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    CourseUserActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentStudyTablayout = null;
    target.fragmentStudyIvBack = null;
    target.fragmentStudyViewpager = null;
    target.loadingLogin = null;

    // Removing the listener keeps the view from holding on to the activity after unbinding.
    fragmentStudyIvBackView.setOnClickListener(null);
    fragmentStudyIvBackView = null;
  }
}
