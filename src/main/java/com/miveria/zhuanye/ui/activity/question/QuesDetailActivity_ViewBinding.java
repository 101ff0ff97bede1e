/*
 * Connects QuesDetailActivity's @BindView fields and its @OnClick handler to views found under a
 * source view, and undoes that in unbind. Clicks on the back and commit views both go to
 * onViewClicked through ButterKnife's debouncing listeners, which filter out rapid repeat clicks.
 * Binding must run before the activity touches any bound field.
 */
package com.miveria.zhuanye.ui.activity.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miveria.zhuanye.R;
import com.miveria.zhuanye.view.AutoLoadRecyclerView;

public class QuesDetailActivity_ViewBinding implements Unbinder {
  private QuesDetailActivity target;

  private View commomIvBackView;
  private View quesdetailCommitView;

  public QuesDetailActivity_ViewBinding(QuesDetailActivity target) {
    // With only a target, the window's decor view is the search root; the activity's
    // ButterKnife.bind(this, view) uses the two-argument form with its inflated layout instead.
    this(target, target.getWindow().getDecorView());
  }

  public QuesDetailActivity_ViewBinding(final QuesDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing under source; the string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.commom_iv_back, "field 'commomIvBack' and method 'onViewClicked'");
    target.commomIvBack = Utils.castView(view, R.id.commom_iv_back, "field 'commomIvBack'", ImageView.class);
    // Kept so unbind can detach the click listener from this view.
    commomIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.commomIvTitle = Utils.findRequiredViewAsType(source, R.id.commom_iv_title, "field 'commomIvTitle'", TextView.class);
    target.quesdetailRv = Utils.findRequiredViewAsType(source, R.id.quesdetail_rv, "field 'quesdetailRv'", AutoLoadRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.quesdetail_commit, "field 'quesdetailCommit' and method 'onViewClicked'");
    target.quesdetailCommit = Utils.castView(view, R.id.quesdetail_commit, "field 'quesdetailCommit'", ImageView.class);
    quesdetailCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.baseMenuLoad = Utils.findRequiredViewAsType(source, R.id.base_menu_load, "field 'baseMenuLoad'", LinearLayout.class);
    target.baseMenuBottom = Utils.findRequiredViewAsType(source, R.id.base_menu_bottom, "field 'baseMenuBottom'", LinearLayout.class);
    target.quesdetailRefreshLayout = Utils.findRequiredViewAsType(source, R.id.quesdetail_refreshLayout, "field 'quesdetailRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    QuesDetailActivity target = this.target;
    // Nulls every bound field and detaches both click listeners; a second call throws because
    // target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commomIvBack = null;
    target.commomIvTitle = null;
    target.quesdetailRv = null;
    target.quesdetailCommit = null;
    target.baseMenuLoad = null;
    target.baseMenuBottom = null;
    target.quesdetailRefreshLayout = null;

    commomIvBackView.setOnClickListener(null);
    commomIvBackView = null;
    quesdetailCommitView.setOnClickListener(null);
    quesdetailCommitView = null;
  }
}
