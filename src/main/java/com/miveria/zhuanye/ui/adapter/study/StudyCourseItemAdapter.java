/*
 * Shows a list of CourseListInfo rows, each with an image, duration, progress bar and title, and
 * opens QuestionMpActivity for the tapped course when the network is up. setData swaps in the list
 * and the source tag together and refreshes every row. onBindViewHolder hands the position to the
 * holder, which caches the item so its click handler can read the course id. The holder reads the
 * adapter's current list and from value directly, not copies of them.
 */
package com.miveria.zhuanye.ui.adapter.study;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miveria.zhuanye.R;
import com.miveria.zhuanye.config.RmyhApplication;
import com.miveria.zhuanye.model.bean.CourseListInfo;
import com.miveria.zhuanye.play.player.QuestionMpActivity;
import com.miveria.zhuanye.utils.DateUtil;
import com.miveria.zhuanye.utils.NetWorkUtils;
import com.miveria.zhuanye.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class StudyCourseItemAdapter extends RecyclerView.Adapter<StudyCourseItemAdapter.ViewHolder> {

    private List<CourseListInfo> courseListInfos = new ArrayList<>();
    /**
     * Passed as the "from" extra on every launch; it is read at click time, so it reflects the
     * latest setData call.
     */
    private String from = "";

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.homefragment_item2_tab_study, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StudyCourseItemAdapter.ViewHolder holder, int position) {
        holder.setPosition(position);
    }

    @Override
    public int getItemCount() {
        // A null list passed to setData counts as zero rows, so setPosition is never called for
        // it.
        return courseListInfos == null ? 0 : courseListInfos.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        @BindView(R.id.homefragment_item2_tab_icon)
        SimpleDraweeView homefragmentItem2TabIcon;
        @BindView(R.id.homefragment_time)
        TextView homefragmentTime;
        @BindView(R.id.homefragment_progress)
        ProgressBar homefragmentProgress;
        @BindView(R.id.homefragment_title)
        TextView homefragmentTitle;
        private CourseListInfo courseListInfo;
        private int position;
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (NetWorkUtils.isNetConnected(RmyhApplication.getContext())) {// 判断网络
                Intent intent = new Intent(v.getContext(), QuestionMpActivity.class);
                intent.putExtra("courseid", courseListInfo.getCourseid());
                intent.putExtra("from", from);
                v.getContext().startActivity(intent);
            } else {
                ToastUtils.showToast("网络不可用，请检查网络！");
            }
        }

        public void setPosition(int position) {
            this.position = position;
            // Rows are bound only when the list has items; courseListInfo stays set from this bind
            // for the click handler to use.
            if (courseListInfos.size() > 0) {
                courseListInfo = courseListInfos.get(position);
                homefragmentItem2TabIcon.setImageURI(courseListInfo.getPhoto());
                if (!TextUtils.isEmpty(courseListInfo.getLength())){
                    // Length is parsed as a number for DateUtil.formateDuration; an empty or null
                    // value takes the else branch with fixed placeholder text, and a non-numeric
                    // value makes Long.parseLong throw NumberFormatException.
                    homefragmentTime.setText("课程时长：" + DateUtil.formateDuration(Long.parseLong(courseListInfo.getLength())));
                } else{
                    homefragmentTime.setText("课程时长：00.00.00");
                }
                // If getProcess returns a fractional value, the cast drops the fraction, e.g. 42.9
                // shows as 42.
                homefragmentProgress.setProgress((int) courseListInfo.getProcess());
                homefragmentTitle.setText(courseListInfo.getName());
            }

        }
    }

    /**
     * Keeps a reference to the given list rather than a copy, so later changes to that list show
     * up on the next bind.
     */
    public void setData(List<CourseListInfo> courseListInfos, String from) {
        this.courseListInfos = courseListInfos;
        this.from = from;
        notifyDataSetChanged();
    }
}
