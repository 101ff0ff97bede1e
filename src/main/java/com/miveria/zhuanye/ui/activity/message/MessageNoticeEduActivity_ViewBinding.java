/*
 * Binds MessageNoticeEduActivity's views in the ButterKnife pattern: the constructor looks up each
 * id in the source view, the window's decor view by default, casts it to the field's type and
 * assigns it, and routes back-button clicks to onViewClicked. unbind clears those fields and the
 * click listener, and may run only once.
 */
package com.miveria.zhuanye.ui.activity.message;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miveria.zhuanye.R;

public class MessageNoticeEduActivity_ViewBinding implements Unbinder {
  private MessageNoticeEduActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View commomIvBackView;

  public MessageNoticeEduActivity_ViewBinding(MessageNoticeEduActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageNoticeEduActivity_ViewBinding(final MessageNoticeEduActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the description text names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.commom_iv_back, "field 'commomIvBack' and method 'onViewClicked'");
    target.commomIvBack = Utils.castView(view, R.id.commom_iv_back, "field 'commomIvBack'", ImageView.class);
    commomIvBackView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so finish
    // is not triggered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.commomIvTitle = Utils.findRequiredViewAsType(source, R.id.commom_iv_title, "field 'commomIvTitle'", TextView.class);
    target.noticeTitle = Utils.findRequiredViewAsType(source, R.id.notice_title, "field 'noticeTitle'", TextView.class);
    target.noticeTime = Utils.findRequiredViewAsType(source, R.id.notice_time, "field 'noticeTime'", TextView.class);
    target.noticeTissue = Utils.findRequiredViewAsType(source, R.id.notice_tissue, "field 'noticeTissue'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.adjustBottom = Utils.findRequiredViewAsType(source, R.id.adjust_bottom, "field 'adjustBottom'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MessageNoticeEduActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commomIvBack = null;
    target.commomIvTitle = null;
    target.noticeTitle = null;
    target.noticeTime = null;
    target.noticeTissue = null;
    target.webView = null;
    target.adjustBottom = null;

    commomIvBackView.setOnClickListener(null);
    commomIvBackView = null;
  }
}
