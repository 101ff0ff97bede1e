/*
 * Connects the check activity's back arrow and list to its fields. The constructor looks up both
 * required views and routes back-arrow clicks to onViewClicked. unbind clears them again and
 * allows one call only.
 */
package com.miveria.zhuanye.ui.activity.study;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miveria.zhuanye.R;

public class CourseQuestionCheckActivity_ViewBinding implements Unbinder {
    private CourseQuestionCheckActivity target;

    private View imaBackView;

    /**
     * Searches from the window's decor view.
     */
    public CourseQuestionCheckActivity_ViewBinding(CourseQuestionCheckActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CourseQuestionCheckActivity_ViewBinding(final CourseQuestionCheckActivity target, View source) {
        this.target = target;

        View view;
        // A missing view or wrong type throws an exception that names the field.
        view = Utils.findRequiredView(source, R.id.ima_back, "field 'imaBack' and method 'onViewClicked'");
        target.imaBack = Utils.castView(view, R.id.ima_back, "field 'imaBack'", ImageView.class);
        imaBackView = view;
        // Debounced: further clicks are ignored until the pending one's reset runs on the main
        // thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.checkRecycler = Utils.findRequiredViewAsType(source, R.id.check_recycler, "field 'checkRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CourseQuestionCheckActivity target = this.target;
        // A second unbind fails because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imaBack = null;
        target.checkRecycler = null;

        imaBackView.setOnClickListener(null);
        imaBackView = null;
    }
}
