/*
 * Connects MySettingActivity's bound fields and its click handler to the views of its layout. The
 * constructor looks up each id under the given root view, failing if a required view is missing or
 * has the wrong type. It also wires the five clickable views to onViewClicked. unbind reverses all
 * of this and can succeed only once, since a second call throws.
 */
package com.miveria.zhuanye.ui.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miveria.zhuanye.R;
import com.suke.widget.SwitchButton;

public class MySettingActivity_ViewBinding implements Unbinder {
    private MySettingActivity target;

    private View commomIvBackClickView;
    private View item1ClickView;
    private View item2ClickView;
    private View aboutMeClickView;
    private View exitClickView;

    public MySettingActivity_ViewBinding(MySettingActivity activity) {
        // The one-argument form uses the activity window's decor view as the root for every
        // lookup.
        this(activity, activity.getWindow().getDecorView());
    }

    public MySettingActivity_ViewBinding(final MySettingActivity target, View source) {
        this.target = target;

        View view;
        // Clickable views are found with findRequiredView and cast separately. The view is kept in
        // a field so that unbind can later remove its listener.
        view = Utils.findRequiredView(source, R.id.commom_iv_back, "field 'commomIvBack' and method 'onViewClicked'");
        target.commomIvBack = Utils.castView(view, R.id.commom_iv_back, "field 'commomIvBack'", ImageView.class);
        commomIvBackClickView = view;
        // DebouncingOnClickListener calls doClick and ignores repeat clicks that come in quick
        // succession, so a rapid double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler need only a typed lookup and are not kept for unbinding.
        target.commomIvTitle = Utils.findRequiredViewAsType(source, R.id.commom_iv_title, "field 'commomIvTitle'", TextView.class);
        target.tx_version = Utils.findRequiredViewAsType(source, R.id.tx_version, "field 'tx_version'", TextView.class);
        target.mysettingSd = Utils.findRequiredViewAsType(source, R.id.mysetting_sd, "field 'mysettingSd'", TextView.class);
        view = Utils.findRequiredView(source, R.id.item1, "field 'item1' and method 'onViewClicked'");
        target.item1 = Utils.castView(view, R.id.item1, "field 'item1'", RelativeLayout.class);
        item1ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mysettingButton = Utils.findRequiredViewAsType(source, R.id.mysetting_button, "field 'mysettingButton'", SwitchButton.class);
        view = Utils.findRequiredView(source, R.id.item2, "field 'item2' and method 'onViewClicked'");
        target.item2 = Utils.castView(view, R.id.item2, "field 'item2'", RelativeLayout.class);
        item2ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mysetting_aboutMe, "field 'mysettingAboutMe' and method 'onViewClicked'");
        target.mysettingAboutMe = Utils.castView(view, R.id.mysetting_aboutMe, "field 'mysettingAboutMe'", RelativeLayout.class);
        aboutMeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mysetting_exit, "field 'mysettingExit' and method 'onViewClicked'");
        target.mysettingExit = Utils.castView(view, R.id.mysetting_exit, "field 'mysettingExit'", Button.class);
        exitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MySettingActivity target = this.target;
        // Guards against a second call: target is cleared just below, so any later call reaches
        // this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the activity's references to its views.
        target.commomIvBack = null;
        target.commomIvTitle = null;
        target.tx_version = null;
        target.mysettingSd = null;
        target.item1 = null;
        target.mysettingButton = null;
        target.item2 = null;
        target.mysettingAboutMe = null;
        target.mysettingExit = null;

        // Each listener is an anonymous class that captures the activity, so detaching it drops
        // the views' path back to the activity.
        commomIvBackClickView.setOnClickListener(null);
        commomIvBackClickView = null;
        item1ClickView.setOnClickListener(null);
        item1ClickView = null;
        item2ClickView.setOnClickListener(null);
        item2ClickView = null;
        aboutMeClickView.setOnClickListener(null);
        aboutMeClickView = null;
        exitClickView.setOnClickListener(null);
        exitClickView = null;
    }
}
