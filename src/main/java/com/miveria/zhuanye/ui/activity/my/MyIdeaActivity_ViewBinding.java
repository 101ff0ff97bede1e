/*
 * Connects MyIdeaActivity's annotated fields to views found under a source view and sends clicks
 * on five of those views to onViewClicked; unbind undoes all of this. Each view that gets a click
 * listener is also kept in a private field, because unbind must detach those listeners after it
 * has cleared the activity's fields. The binding holds the activity until it is unbound, and it
 * can be unbound only once.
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

public class MyIdeaActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null while bound; unbind uses null as its marker for "already unbound".
   */
  private MyIdeaActivity target;

  private View viewCommomIvBack;

  private View viewMyideaTitleClear;

  private View viewMyideaIdeaClear;

  private View viewMyideaPhoneClear;

  private View viewMyideaCommit;

  /**
   * Binds against the window's decor view, so the activity's layout must already be set, or the
   * required lookups fail.
   */
  public MyIdeaActivity_ViewBinding(MyIdeaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyIdeaActivity_ViewBinding(final MyIdeaActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent, and the description string names the field
    // and method in that error. castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.commom_iv_back, "field 'commomIvBack' and method 'onViewClicked'");
    target.commomIvBack = Utils.castView(view, R.id.commom_iv_back, "field 'commomIvBack'", ImageView.class);
    viewCommomIvBack = view;
    // The debounced listener passes the click to the shared handler, which then switches on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are found and cast in one call and are not kept in this class.
    target.commomIvTitle = Utils.findRequiredViewAsType(source, R.id.commom_iv_title, "field 'commomIvTitle'", TextView.class);
    target.myideaTitle = Utils.findRequiredViewAsType(source, R.id.myidea_title, "field 'myideaTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.myidea_title_clear, "field 'myideaTitleClear' and method 'onViewClicked'");
    target.myideaTitleClear = Utils.castView(view, R.id.myidea_title_clear, "field 'myideaTitleClear'", ImageView.class);
    viewMyideaTitleClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.myideaIdea = Utils.findRequiredViewAsType(source, R.id.myidea_idea, "field 'myideaIdea'", EditText.class);
    view = Utils.findRequiredView(source, R.id.myidea_idea_clear, "field 'myideaIdeaClear' and method 'onViewClicked'");
    target.myideaIdeaClear = Utils.castView(view, R.id.myidea_idea_clear, "field 'myideaIdeaClear'", ImageView.class);
    viewMyideaIdeaClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.myideaPhone = Utils.findRequiredViewAsType(source, R.id.myidea_phone, "field 'myideaPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.myidea_phone_clear, "field 'myideaPhoneClear' and method 'onViewClicked'");
    target.myideaPhoneClear = Utils.castView(view, R.id.myidea_phone_clear, "field 'myideaPhoneClear'", ImageView.class);
    viewMyideaPhoneClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myidea_commit, "field 'myideaCommit' and method 'onViewClicked'");
    target.myideaCommit = Utils.castView(view, R.id.myidea_commit, "field 'myideaCommit'", Button.class);
    viewMyideaCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyIdeaActivity target = this.target;
    // A second unbind fails immediately instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commomIvBack = null;
    target.commomIvTitle = null;
    target.myideaTitle = null;
    target.myideaTitleClear = null;
    target.myideaIdea = null;
    target.myideaIdeaClear = null;
    target.myideaPhone = null;
    target.myideaPhoneClear = null;
    target.myideaCommit = null;

    // Removing the listeners means these views no longer reach the activity through them.
    viewCommomIvBack.setOnClickListener(null);
    viewCommomIvBack = null;
    viewMyideaTitleClear.setOnClickListener(null);
    viewMyideaTitleClear = null;
    viewMyideaIdeaClear.setOnClickListener(null);
    viewMyideaIdeaClear = null;
    viewMyideaPhoneClear.setOnClickListener(null);
    viewMyideaPhoneClear = null;
    viewMyideaCommit.setOnClickListener(null);
    viewMyideaCommit = null;
  }
}
