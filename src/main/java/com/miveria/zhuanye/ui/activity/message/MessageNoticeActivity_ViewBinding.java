/*
 * Binds MessageNoticeActivity's views. The constructor finds each bound id under the source view,
 * casts it and assigns the activity's field, then attaches a click listener to the back arrow that
 * calls onViewClicked. unbind sets those fields to null and removes the listener; a second call
 * throws IllegalStateException because target was already cleared.
 */
package com.miveria.zhuanye.ui.activity.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miveria.zhuanye.R;

public class MessageNoticeActivity_ViewBinding implements Unbinder {
    private MessageNoticeActivity target;

    private View commomIvBackView;

    public MessageNoticeActivity_ViewBinding(MessageNoticeActivity target) {
        // Uses the window's decor view as the root in which all ids are looked up.
        this(target, target.getWindow().getDecorView());
    }

    public MessageNoticeActivity_ViewBinding(final MessageNoticeActivity target, View source) {
        this.target = target;

        View view;
        // Throws when the id is absent; the description string names the field and method in the
        // error message.
        view = Utils.findRequiredView(source, R.id.commom_iv_back, "field 'commomIvBack' and method 'onViewClicked'");
        target.commomIvBack = Utils.castView(view, R.id.commom_iv_back, "field 'commomIvBack'", ImageView.class);
        // Kept so that unbind can remove the click listener.
        commomIvBackView = view;
        // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
        // calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.commomIvTitle = Utils.findRequiredViewAsType(source, R.id.commom_iv_title, "field 'commomIvTitle'", TextView.class);
        target.noticeTitle = Utils.findRequiredViewAsType(source, R.id.notice_title, "field 'noticeTitle'", TextView.class);
        target.noticeTime = Utils.findRequiredViewAsType(source, R.id.notice_time, "field 'noticeTime'", TextView.class);
        target.noticeTissue = Utils.findRequiredViewAsType(source, R.id.notice_tissue, "field 'noticeTissue'", TextView.class);
        target.noticeContent = Utils.findRequiredViewAsType(source, R.id.notice_content, "field 'noticeContent'", TextView.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MessageNoticeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.commomIvBack = null;
        target.commomIvTitle = null;
        target.noticeTitle = null;
        target.noticeTime = null;
        target.noticeTissue = null;
        target.noticeContent = null;
        target.listview = null;

        commomIvBackView.setOnClickListener(null);
        commomIvBackView = null;
    }
}
