/*
 * Connects QuesAnswerActivity's annotated fields to views found under a root view and sends clicks
 * on the back, select and two clear icons to onViewClicked. The single-argument constructor uses
 * the activity window's decor view as that root, so it must run after the layout is set. Each
 * required lookup fails with an exception naming the field when the id is missing or the type does
 * not match. unbind reverses all of it once: it nulls the fields, removes the click listeners and
 * throws if called again.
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

public class QuesAnswerActivity_ViewBinding implements Unbinder {
    private QuesAnswerActivity target;
    /**
     * Each of these keeps a view that received a click listener, so unbind can remove that
     * listener later.
     */
    private View view7f0800ba;
    private View view7f0800bc;
    private View view7f0802db;
    private View view7f0802d8;

    public QuesAnswerActivity_ViewBinding(QuesAnswerActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public QuesAnswerActivity_ViewBinding(final QuesAnswerActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.commom_iv_back, "field 'commomIvBack' and method 'onViewClicked'");
        target.commomIvBack = Utils.castView(view, R.id.commom_iv_back, "field 'commomIvBack'", ImageView.class);
        view7f0800ba = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous debounced
        // click has been handled, then forwards to onViewClicked with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.commomIvTitle = Utils.findRequiredViewAsType(source, R.id.commom_iv_title, "field 'commomIvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.commom_iv_select, "field 'commomTvSelect' and method 'onViewClicked'");
        target.commomTvSelect = Utils.castView(view, R.id.commom_iv_select, "field 'commomTvSelect'", ImageView.class);
        view7f0800bc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.quescommitTitle = Utils.findRequiredViewAsType(source, R.id.quescommit_title, "field 'quescommitTitle'", EditText.class);
        view = Utils.findRequiredView(source, R.id.quescommit_title_clear, "field 'quescommitTitleClear' and method 'onViewClicked'");
        target.quescommitTitleClear = Utils.castView(view, R.id.quescommit_title_clear, "field 'quescommitTitleClear'", ImageView.class);
        view7f0802db = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.quescommitContent = Utils.findRequiredViewAsType(source, R.id.quescommit_content, "field 'quescommitContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.quescommit_content_clear, "field 'quescommitContentClear' and method 'onViewClicked'");
        target.quescommitContentClear = Utils.castView(view, R.id.quescommit_content_clear, "field 'quescommitContentClear'", ImageView.class);
        view7f0802d8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.quescommitRvImage = Utils.findRequiredViewAsType(source, R.id.quescommit_rv_image, "field 'quescommitRvImage'", RecyclerView.class);
    }

    /**
     * Clears target first, so a second call finds null and throws IllegalStateException instead of
     * running twice.
     */
    @Override
    public void unbind() {
        QuesAnswerActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commomIvBack = null;
        target.commomIvTitle = null;
        target.commomTvSelect = null;
        target.quescommitTitle = null;
        target.quescommitTitleClear = null;
        target.quescommitContent = null;
        target.quescommitContentClear = null;
        target.quescommitRvImage = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so the views
        // no longer reference it.
        view7f0800ba.setOnClickListener(null);
        view7f0800ba = null;
        view7f0800bc.setOnClickListener(null);
        view7f0800bc = null;
        view7f0802db.setOnClickListener(null);
        view7f0802db = null;
        view7f0802d8.setOnClickListener(null);
        view7f0802d8 = null;
    }
}
