/*
 * Wires the screen's views for BannersActivity. The constructor finds four required views in the
 * source view, casts them into the activity's fields and routes back-button clicks to
 * onViewClicked through a debouncing listener. unbind reverses this once, nulling the fields and
 * the listener.
 */
package com.miveria.zhuanye.ui.activity.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miveria.zhuanye.R;

public class BannersActivity_ViewBinding implements Unbinder {
    private BannersActivity target;

    private View commomIvBackView;

    public BannersActivity_ViewBinding(BannersActivity target) {
        // Uses the window's decor view as the root, so all four ids must lie in the activity's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    public BannersActivity_ViewBinding(final BannersActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.commom_iv_back, "field 'commomIvBack' and method 'onViewClicked'");
        target.commomIvBack = Utils.castView(view, R.id.commom_iv_back, "field 'commomIvBack'", ImageView.class);
        // Kept so that unbind can remove the click listener after the activity's field has been
        // cleared.
        commomIvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.commomIvTitle = Utils.findRequiredViewAsType(source, R.id.commom_iv_title, "field 'commomIvTitle'", TextView.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        BannersActivity target = this.target;
        // A second unbind throws instead of doing nothing, since the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commomIvBack = null;
        target.commomIvTitle = null;
        target.webview = null;
        target.loading = null;

        commomIvBackView.setOnClickListener(null);
        commomIvBackView = null;
    }
}
