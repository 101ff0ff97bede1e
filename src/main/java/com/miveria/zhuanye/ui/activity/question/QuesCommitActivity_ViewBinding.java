/*
 * Connects QuesCommitActivity's view fields and its onViewClicked handler to views in a view tree.
 * The constructor looks up each required id in the source view and casts it into the matching
 * field. For the back, publish and clear views it also installs a DebouncingOnClickListener that
 * forwards to onViewClicked. unbind reverses this by nulling the fields and removing the
 * listeners, and it works only once per binding.
 */
package com.miveria.zhuanye.ui.activity.question;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miveria.zhuanye.R;

public class QuesCommitActivity_ViewBinding implements Unbinder {
  private QuesCommitActivity target;

  private View commomIvBackView;

  private View commomTvSelectView;

  private View quescommitContentClearView;

  public QuesCommitActivity_ViewBinding(QuesCommitActivity target) {
    // Uses the window's decor view as the source, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public QuesCommitActivity_ViewBinding(final QuesCommitActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing, this throws, and the description text names both the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.commom_iv_back, "field 'commomIvBack' and method 'onViewClicked'");
    target.commomIvBack = Utils.castView(view, R.id.commom_iv_back, "field 'commomIvBack'", ImageView.class);
    commomIvBackView = view;
    // Rapid repeated clicks are filtered before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commomIvTitle = Utils.findRequiredViewAsType(source, R.id.commom_iv_title, "field 'commomIvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commom_iv_select, "field 'commomTvSelect' and method 'onViewClicked'");
    target.commomTvSelect = Utils.castView(view, R.id.commom_iv_select, "field 'commomTvSelect'", ImageView.class);
    commomTvSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.quescommitContent = Utils.findRequiredViewAsType(source, R.id.quescommit_content, "field 'quescommitContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.quescommit_content_clear, "field 'quescommitContentClear' and method 'onViewClicked'");
    target.quescommitContentClear = Utils.castView(view, R.id.quescommit_content_clear, "field 'quescommitContentClear'", ImageView.class);
    quescommitContentClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.quescommitRvImage = Utils.findRequiredViewAsType(source, R.id.quescommit_rv_image, "field 'quescommitRvImage'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    QuesCommitActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commomIvBack = null;
    target.commomIvTitle = null;
    target.commomTvSelect = null;
    target.quescommitContent = null;
    target.quescommitContentClear = null;
    target.quescommitRvImage = null;

    // Listeners are removed through the views saved here, since the target's fields are already
    // null.
    commomIvBackView.setOnClickListener(null);
    commomIvBackView = null;
    commomTvSelectView.setOnClickListener(null);
    commomTvSelectView = null;
    quescommitContentClearView.setOnClickListener(null);
    quescommitContentClearView = null;
  }
}
