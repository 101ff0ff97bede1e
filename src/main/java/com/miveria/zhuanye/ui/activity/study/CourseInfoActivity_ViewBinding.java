/*
 * Wires the quiz activity's views and click handling. The constructor finds each required view by
 * id, assigns it to the activity's fields and routes back-arrow and main-button clicks to
 * onViewClicked with the clicked view. unbind reverses this: it clears those fields and listeners
 * and may run only once.
 */
package com.miveria.zhuanye.ui.activity.study;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miveria.zhuanye.R;
import com.miveria.zhuanye.view.NoScrollViewPager;

public class CourseInfoActivity_ViewBinding implements Unbinder {
    private CourseInfoActivity target;

    private View imaBackView;
    private View button1View;

    /**
     * Uses the window's decor view as the root searched for every id.
     */
    public CourseInfoActivity_ViewBinding(CourseInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is required: a missing id or wrong view type throws an exception that names the
     * field.
     */
    public CourseInfoActivity_ViewBinding(final CourseInfoActivity target, View source) {
        this.target = target;

        View view;
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
        view = Utils.findRequiredView(source, R.id.ima_back, "field 'imaBack' and method 'onViewClicked'");
        target.imaBack = Utils.castView(view, R.id.ima_back, "field 'imaBack'", ImageView.class);
        imaBackView = view;
        // The debouncing listener ignores further clicks until the pending one's reset runs on the
        // main thread. A fast double tap therefore reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.here_title = Utils.findRequiredViewAsType(source, R.id.here_title, "field 'here_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.button1, "field 'button1' and method 'onViewClicked'");
        target.button1 = Utils.castView(view, R.id.button1, "field 'button1'", Button.class);
        button1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    }

    /**
     * A second call throws, because target is cleared at the start of the first.
     */
    @Override
    public void unbind() {
        CourseInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewpager = null;
        target.imaBack = null;
        target.here_title = null;
        target.button1 = null;
        target.recyclerview = null;

        imaBackView.setOnClickListener(null);
        imaBackView = null;
        button1View.setOnClickListener(null);
        button1View = null;
    }
}
