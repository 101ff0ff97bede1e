/*
 * Lists CourseIndexInfo entries with an icon, a title and a default marker, greying out entries
 * the user is not authorised for and routing taps to one of two screens. setData replaces the list
 * and addData appends to it, and both refresh the whole list. onBindViewHolder passes the position
 * to the holder, which caches the entry for its click handler. Authorisation means getIsAuth
 * equals "1", both for display and for clicks.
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

public class StudyRvAdapterOver extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Starts empty, so binding and addData work before the first setData call.
     */
    private List<CourseIndexInfo> data = new ArrayList<>();

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.studyfragment_rvprocess_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder.
        StudyRvAdapterOver.ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.setPosition(position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setData(List<CourseIndexInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public List<CourseIndexInfo> getData() {
        return data;
    }

    /**
     * Appends into the list object last given to setData, so the caller's list grows too, and then
     * rebinds every row instead of only the new range.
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
            // Unauthorised entries only show a toast. Authorised ones with from "3" open
            // QuestionMpActivity with id and from extras, and all others open StudyCourseActivity
            // with the whole entry attached.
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
            if (data.size() > 0) {
                courseIndexInfo = data.get(position);
                // An empty photo still calls setImageURI with an empty string, so a recycled row
                // drops the previous entry's image instead of keeping it.
                if (!"".equals(courseIndexInfo.getPhoto())) {
                    studyfragmentRvIcon.setImageURI(courseIndexInfo.getPhoto());
                } else {
                    studyfragmentRvIcon.setImageURI("");
                }
                // Authorised rows hide the default marker and use the darker grey #666666; others
                // show the marker and use the lighter #999999, matching the toast they get on tap.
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
