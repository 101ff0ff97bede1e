/*
 * Looks up the back arrow, title and question list of MyQuestionActivity in a root view and stores
 * them in its fields. Back-arrow taps go to onViewClicked; unbind nulls the fields and detaches
 * that listener.
 */
package com.miveria.zhuanye.ui.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miveria.zhuanye.R;
import com.miveria.zhuanye.view.AutoLoadRecyclerView;

public class MyQuestionActivity_ViewBinding implements Unbinder {
  private MyQuestionActivity target;

  /**
   * Keeps the back-arrow view so unbind can remove its click listener.
   */
  private View view2131230906;

  public MyQuestionActivity_ViewBinding(MyQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The activity passes its inflated layout as the source. Each lookup throws if the id is missing
   * or the view has the wrong type.
   */
  public MyQuestionActivity_ViewBinding(final MyQuestionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.commom_iv_back, "field 'commomIvBack' and method 'onViewClicked'");
    target.commomIvBack = Utils.castView(view, R.id.commom_iv_back, "field 'commomIvBack'", ImageView.class);
    view2131230906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.commomIvTitle = Utils.findRequiredViewAsType(source, R.id.commom_iv_title, "field 'commomIvTitle'", TextView.class);
    target.myquestionRvList = Utils.findRequiredViewAsType(source, R.id.myquestion_rv_list, "field 'myquestionRvList'", AutoLoadRecyclerView.class);
  }

  @Override
  public void unbind() {
    MyQuestionActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commomIvBack = null;
    target.commomIvTitle = null;
    target.myquestionRvList = null;

    view2131230906.setOnClickListener(null);
    view2131230906 = null;
  }
}
