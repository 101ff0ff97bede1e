/*
 * Looks up the icon, title and default-image views of a StudyRvAdapterProcess.ViewHolder in its
 * row view by id and stores them in the holder's fields. unbind nulls those fields and the target
 * so the views can be released. Calling unbind twice throws IllegalStateException, since the first
 * call already cleared target.
 */
package com.miveria.zhuanye.ui.adapter.study;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miveria.zhuanye.R;

public class StudyRvAdapterProcess$ViewHolder_ViewBinding implements Unbinder {
    private StudyRvAdapterProcess.ViewHolder target;

    @UiThread
    public StudyRvAdapterProcess$ViewHolder_ViewBinding(StudyRvAdapterProcess.ViewHolder target, View source) {
        this.target = target;

        // A missing id or a view of another type makes the lookup throw, naming the field in the
        // message.
        target.studyfragmentRvIcon = Utils.findRequiredViewAsType(source, R.id.studyfragment_rv_icon, "field 'studyfragmentRvIcon'", SimpleDraweeView.class);
        target.studyfragmentRvTitle = Utils.findRequiredViewAsType(source, R.id.studyfragment_rv_title, "field 'studyfragmentRvTitle'", TextView.class);
        target.studyfragmentRvDefault = Utils.findRequiredViewAsType(source, R.id.studyfragment_rv_default, "field 'studyfragmentRvDefault'", ImageView.class);
    }

    @Override
    public void unbind() {
        StudyRvAdapterProcess.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.studyfragmentRvIcon = null;
        target.studyfragmentRvTitle = null;
        target.studyfragmentRvDefault = null;
    }
}
