/*
 * Shows CourseIndexInfo entries as rows from studyfragment_rvprocess_item, the same row layout
 * StudyRvAdapterOver uses, with an icon, a title and a marker for entries without access. Data
 * enters through setData, which swaps the list, or addData, which appends to it; each refreshes
 * every row. Binding goes through the holder's setPosition, which caches the entry so that a tap
 * either opens a course screen or shows a no-permission toast.
 */
package com.miveria.zhuanye.ui.adapter.study;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miveria.zhuanye.R;
import com.miveria.zhuanye.model.bean.CourseIndexInfo;
import com.miveria.zhuanye.play.player.QuestionMpActivity;
import com.miveria.zhuanye.ui.activity.study.StudyCourseActivity;
import com.miveria.zhuanye.ui.adapter.BaseViewHolder;
import com.miveria.zhuanye.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class StudyRvAdapterProcess extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Empty by default, so getItemCount, binding and addData work before any setData call.
     */
    private List<CourseIndexInfo> courseIndexInfos = new ArrayList<>();

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.studyfragment_rvprocess_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, which only builds this ViewHolder, so the
        // cast holds.
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.setPosition(position);
    }

    @Override
    public int getItemCount() {
        return courseIndexInfos == null ? 0 : courseIndexInfos.size();
    }

    public void setData(List<CourseIndexInfo> courseIndexInfos) {
        this.courseIndexInfos = courseIndexInfos;
        notifyDataSetChanged();
    }

    public List<CourseIndexInfo> getData() {
        return courseIndexInfos;
    }

    /**
     * addAll goes into the list currently held, which is the one passed to setData, so the caller
     * sees the new items; the full refresh then rebinds all rows.
     */
    public void addData(List<CourseIndexInfo> data) {
        getData().addAll(data);
        this.notifyDataSetChanged();
    }

    class ViewHolder extends BaseViewHolder implements View.OnClickListener {

        @BindView(R.id.studyfragment_rv_icon)
        SimpleDraweeView studyfragmentRvIcon;
        @BindView(R.id.studyfragment_rv_title)
        TextView studyfragmentRvTitle;
        @BindView(R.id.studyfragment_rv_default)
        ImageView studyfragmentRvDefault;
        private CourseIndexInfo courseIndexInfo;
        private int position;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Access needs getIsAuth equal to "1". A from value of "3" goes to QuestionMpActivity
            // with the course id and from as extras; any other value sends the whole
            // CourseIndexInfo to StudyCourseActivity.
            if ("1".equals(courseIndexInfo.getIsAuth())) {
                if ("3".equals(courseIndexInfo.getFrom())) {
                    Intent intent = new Intent(v.getContext(), QuestionMpActivity.class);
                    intent.putExtra("courseid", courseIndexInfo.getId());
                    intent.putExtra("from", courseIndexInfo.getFrom());
                    v.getContext().startActivity(intent);
                } else {
                    Intent intent = new Intent(v.getContext(), StudyCourseActivity.class);
                    intent.putExtra("courseIndexInfo", courseIndexInfo);
                    v.getContext().startActivity(intent);
                }

            } else {
                ToastUtils.showToast("无权限学习该项目");
            }
        }

        public void setPosition(int position) {
            this.position = position;
            if (courseIndexInfos.size() > 0) {
                courseIndexInfo = courseIndexInfos.get(position);
                // Setting an empty URI when there is no photo clears whatever image a recycled row
                // showed before.
                if (!"".equals(courseIndexInfo.getPhoto())) {
                    studyfragmentRvIcon.setImageURI(courseIndexInfo.getPhoto());
                } else {
                    studyfragmentRvIcon.setImageURI("");
                }
                // Rows without access show the default marker and the lighter #999999 title; rows
                // with access hide the marker and use #666666.
                if ("1".equals(courseIndexInfo.getIsAuth())) {
                    studyfragmentRvDefault.setVisibility(View.GONE);
                    studyfragmentRvTitle.setTextColor(Color.parseColor("#666666"));
                } else {
                    studyfragmentRvDefault.setVisibility(View.VISIBLE);
                    studyfragmentRvTitle.setTextColor(Color.parseColor("#999999"));
                }

                studyfragmentRvTitle.setText(courseIndexInfo.getName());
            }
        }
    }
}
