/*
 * Lists a course's experts, one row per entry, each with photo, name and HTML intro. setData keeps
 * the given list and redraws, and at bind time each holder reads the entry at its position from
 * the adapter's current list.
 */
package com.miveria.zhuanye.play.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miveria.zhuanye.R;
import com.miveria.zhuanye.model.bean.CourseInfo;
import com.miveria.zhuanye.ui.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

class MediaPlayAdapter1 extends RecyclerView.Adapter<BaseViewHolder> {

    private List<CourseInfo.Expert> data = new ArrayList<>();

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.mediaplay_introduce_item3, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ((ViewHolder) holder).setPosition(position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return data == null ? 0 : data.size();
    }

    public void setData(List<CourseInfo.Expert> data) {
        // Stores the caller's list itself, not a copy, so the caller's later changes show after
        // the next redraw.
        this.data = data;
        notifyDataSetChanged();
    }

    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.mediaplay_icon)
        SimpleDraweeView mediaplayIcon;
        @BindView(R.id.mediaplay_teacher)
        TextView mediaplayTeacher;
        @BindView(R.id.mediaplay_content)
        TextView mediaplayContent;

        private int position;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setPosition(int position) {
            this.position = position;

            // With a null or empty list nothing is set and the row keeps its views.
            if (data != null && data.size() > 0) {
                // The entry is looked up by the adapter position passed in from onBindViewHolder.
                final CourseInfo.Expert expert = data.get(position);
                mediaplayIcon.setImageURI(expert.getPhoto());
                mediaplayTeacher.setText(expert.getName());
                final CharSequence intro = Html.fromHtml(expert.getIntro());
                // When the intro renders empty, the text is cleared, so a recycled row shows no
                // earlier expert's intro.
                if (!TextUtils.isEmpty(intro)) {
                    mediaplayContent.setText(Html.fromHtml(expert.getIntro()));
                } else {
                    mediaplayContent.setText("");
                }
            }
        }
    }
}
