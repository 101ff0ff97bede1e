/*
 * Binds the icon, title and default-image views of a StudyRvAdapterOver.ViewHolder from its row
 * view by id, and unbind sets them back to null so the holder drops its view references. unbind
 * may run only once; a second call throws IllegalStateException because target is already null.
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

public class StudyRvAdapterOver$ViewHolder_ViewBinding implements Unbinder {
    private StudyRvAdapterOver.ViewHolder target;

    @UiThread
    public StudyRvAdapterOver$ViewHolder_ViewBinding(StudyRvAdapterOver.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the row layout or belongs to a different
        // view type.
        target.studyfragmentRvIcon = Utils.findRequiredViewAsType(source, R.id.studyfragment_rv_icon, "field 'studyfragmentRvIcon'", SimpleDraweeView.class);
        target.studyfragmentRvTitle = Utils.findRequiredViewAsType(source, R.id.studyfragment_rv_title, "field 'studyfragmentRvTitle'", TextView.class);
        target.studyfragmentRvDefault = Utils.findRequiredViewAsType(source, R.id.studyfragment_rv_default, "field 'studyfragmentRvDefault'", ImageView.class);
    }

    @Override
    public void unbind() {
        StudyRvAdapterOver.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.studyfragmentRvIcon = null;
        target.studyfragmentRvTitle = null;
        target.studyfragmentRvDefault = null;
    }
}
