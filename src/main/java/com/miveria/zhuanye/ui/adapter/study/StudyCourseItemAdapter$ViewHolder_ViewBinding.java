/*
 * Binds the four row views of a StudyCourseItemAdapter.ViewHolder by looking each one up by id in
 * the inflated row and assigning it to the holder's field, and later clears those fields. The
 * constructor must run on the row view before the holder reads its fields, and unbind may run only
 * once.
 */
package com.miveria.zhuanye.ui.adapter.study;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miveria.zhuanye.R;

public class StudyCourseItemAdapter$ViewHolder_ViewBinding implements Unbinder {
    private StudyCourseItemAdapter.ViewHolder target;

    @UiThread
    public StudyCourseItemAdapter$ViewHolder_ViewBinding(StudyCourseItemAdapter.ViewHolder target, View source) {
        this.target = target;

        // Fails with an exception naming the field if the id is absent or the view is not a
        // SimpleDraweeView, so a layout mismatch surfaces as soon as the row is created.
        target.homefragmentItem2TabIcon = Utils.findRequiredViewAsType(source, R.id.homefragment_item2_tab_icon, "field 'homefragmentItem2TabIcon'", SimpleDraweeView.class);
        target.homefragmentTime = Utils.findRequiredViewAsType(source, R.id.homefragment_time, "field 'homefragmentTime'", TextView.class);
        target.homefragmentProgress = Utils.findRequiredViewAsType(source, R.id.homefragment_progress, "field 'homefragmentProgress'", ProgressBar.class);
        target.homefragmentTitle = Utils.findRequiredViewAsType(source, R.id.homefragment_title, "field 'homefragmentTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        StudyCourseItemAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.homefragmentItem2TabIcon = null;
        target.homefragmentTime = null;
        target.homefragmentProgress = null;
        target.homefragmentTitle = null;
    }
}
