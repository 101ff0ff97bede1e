/*
 * Wires HomeActivity's bottom-tab layout to the activity's fields. The constructor finds each
 * required view under the given root view and stores it on the activity. On each of the five tab
 * containers it attaches a debouncing click listener that passes the clicked view to the
 * activity's onViewClicked. Those five containers are also kept in this object so unbind can
 * detach their listeners. unbind may run only once, and afterwards the activity's view fields are
 * null.
 */
package com.miveria.zhuanye.ui.activity.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miveria.zhuanye.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * Each of these five fields keeps one tab container so unbind can remove its click listener; all
   * are set in the constructor and cleared in unbind.
   */
  private View view2131231047;

  private View view2131231048;

  private View view2131231050;

  private View view2131231052;

  private View view2131231053;

  /**
   * Uses the activity window's decor view as the lookup root, so the activity's content view must
   * already be set or the required-view lookups below throw.
   */
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    target.homeFl = Utils.findRequiredViewAsType(source, R.id.home_fl, "field 'homeFl'", FrameLayout.class);
    target.homeImage = Utils.findRequiredViewAsType(source, R.id.home_image, "field 'homeImage'", ImageView.class);
    // Each tab is found once as a plain View and then cast, so one reference serves both the field
    // and the listener; the description string names both uses in the error raised when the id is
    // missing or the type differs.
    view = Utils.findRequiredView(source, R.id.home_bottomtab_home, "field 'homeBottomtabHome' and method 'onViewClicked'");
    target.homeBottomtabHome = Utils.castView(view, R.id.home_bottomtab_home, "field 'homeBottomtabHome'", LinearLayout.class);
    view2131231047 = view;
    // The debouncing listener drops a click that arrives before the main thread re-enables clicks
    // after the previous one, so a fast double tap reaches onViewClicked once; the clicked view is
    // passed on so the activity can tell which tab was hit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.studyImage = Utils.findRequiredViewAsType(source, R.id.study_image, "field 'studyImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.home_bottomtab_study, "field 'homeBottomtabStudy' and method 'onViewClicked'");
    target.homeBottomtabStudy = Utils.castView(view, R.id.home_bottomtab_study, "field 'homeBottomtabStudy'", LinearLayout.class);
    view2131231050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.quesImage = Utils.findRequiredViewAsType(source, R.id.ques_image, "field 'quesImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.home_bottomtab_ques, "field 'homeBottomtabQues' and method 'onViewClicked'");
    target.homeBottomtabQues = Utils.castView(view, R.id.home_bottomtab_ques, "field 'homeBottomtabQues'", LinearLayout.class);
    view2131231052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.messImage = Utils.findRequiredViewAsType(source, R.id.mess_image, "field 'messImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.home_bottomtab_mess, "field 'homeBottomtabMess' and method 'onViewClicked'");
    target.homeBottomtabMess = Utils.castView(view, R.id.home_bottomtab_mess, "field 'homeBottomtabMess'", LinearLayout.class);
    view2131231053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myImage = Utils.findRequiredViewAsType(source, R.id.my_image, "field 'myImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.home_bottomtab_my, "field 'homeBottomtabMy' and method 'onViewClicked'");
    target.homeBottomtabMy = Utils.castView(view, R.id.home_bottomtab_my, "field 'homeBottomtabMy'", LinearLayout.class);
    view2131231048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second call fails loudly instead of clearing fields twice, because target was already set
    // to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeFl = null;
    target.homeImage = null;
    target.homeBottomtabHome = null;
    target.studyImage = null;
    target.homeBottomtabStudy = null;
    target.quesImage = null;
    target.homeBottomtabQues = null;
    target.messImage = null;
    target.homeBottomtabMess = null;
    target.myImage = null;
    target.homeBottomtabMy = null;

    // Detaching the listeners stops the tab views from holding callbacks that capture the
    // activity; the stored references are then dropped as well.
    view2131231047.setOnClickListener(null);
    view2131231047 = null;
    view2131231050.setOnClickListener(null);
    view2131231050 = null;
    view2131231052.setOnClickListener(null);
    view2131231052 = null;
    view2131231053.setOnClickListener(null);
    view2131231053 = null;
    view2131231048.setOnClickListener(null);
    view2131231048 = null;
  }
}
