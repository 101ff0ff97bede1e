/*
 * Connects MySafePwdActivity's annotated fields and click handler to the views of its layout, and
 * later undoes that. The constructor finds each view by id under a root view, casts it to the
 * field's type and stores it on the target. The five clickable views also get a debouncing
 * listener that forwards to onViewClicked, and are kept in fields of their own. unbind clears the
 * target's fields and detaches those listeners, and may run only once.
 */
package com.miveria.zhuanye.ui.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miveria.zhuanye.R;

public class MySafePwdActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private MySafePwdActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view; the same holds for the four
   * fields below.
   */
  private View commomIvBackView;

  private View mysafepwdOldClearView;

  private View mysafepwdNewClearView;

  private View mysafepwdConfirmClearView;

  private View mysafepwdSaveView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the activity's whole
   * view tree.
   */
  public MySafePwdActivity_ViewBinding(MySafePwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MySafePwdActivity_ViewBinding(final MySafePwdActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup: if the id is missing under source the lookup throws, naming the field and
    // method in its message, instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.commom_iv_back, "field 'commomIvBack' and method 'onViewClicked'");
    target.commomIvBack = Utils.castView(view, R.id.commom_iv_back, "field 'commomIvBack'", ImageView.class);
    commomIvBackView = view;
    // Forwards to onViewClicked, whose switch picks the action by the clicked view's id; the
    // debouncing base drops clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title and the three text fields only need a lookup and cast with no listener, so no
    // extra field keeps them for unbind.
    target.commomIvTitle = Utils.findRequiredViewAsType(source, R.id.commom_iv_title, "field 'commomIvTitle'", TextView.class);
    target.mysafepwdOld = Utils.findRequiredViewAsType(source, R.id.mysafepwd_old, "field 'mysafepwdOld'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mysafepwd_old_clear, "field 'mysafepwdOldClear' and method 'onViewClicked'");
    target.mysafepwdOldClear = Utils.castView(view, R.id.mysafepwd_old_clear, "field 'mysafepwdOldClear'", ImageView.class);
    mysafepwdOldClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mysafepwdNew = Utils.findRequiredViewAsType(source, R.id.mysafepwd_new, "field 'mysafepwdNew'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mysafepwd_new_clear, "field 'mysafepwdNewClear' and method 'onViewClicked'");
    target.mysafepwdNewClear = Utils.castView(view, R.id.mysafepwd_new_clear, "field 'mysafepwdNewClear'", ImageView.class);
    mysafepwdNewClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mysafepwdConfirm = Utils.findRequiredViewAsType(source, R.id.mysafepwd_confirm, "field 'mysafepwdConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mysafepwd_confirm_clear, "field 'mysafepwdConfirmClear' and method 'onViewClicked'");
    target.mysafepwdConfirmClear = Utils.castView(view, R.id.mysafepwd_confirm_clear, "field 'mysafepwdConfirmClear'", ImageView.class);
    mysafepwdConfirmClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mysafepwd_save, "field 'mysafepwdSave' and method 'onViewClicked'");
    target.mysafepwdSave = Utils.castView(view, R.id.mysafepwd_save, "field 'mysafepwdSave'", Button.class);
    mysafepwdSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MySafePwdActivity target = this.target;
    // A second unbind fails here instead of running on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commomIvBack = null;
    target.commomIvTitle = null;
    target.mysafepwdOld = null;
    target.mysafepwdOldClear = null;
    target.mysafepwdNew = null;
    target.mysafepwdNewClear = null;
    target.mysafepwdConfirm = null;
    target.mysafepwdConfirmClear = null;
    target.mysafepwdSave = null;

    // Removing each listener drops the anonymous listener that captured the target, so the views
    // no longer refer to the activity.
    commomIvBackView.setOnClickListener(null);
    commomIvBackView = null;
    mysafepwdOldClearView.setOnClickListener(null);
    mysafepwdOldClearView = null;
    mysafepwdNewClearView.setOnClickListener(null);
    mysafepwdNewClearView = null;
    mysafepwdConfirmClearView.setOnClickListener(null);
    mysafepwdConfirmClearView = null;
    mysafepwdSaveView.setOnClickListener(null);
    mysafepwdSaveView = null;
  }
}
