/*
 * Lists courses and lets the user tick the electable ones, keeping the ticked course ids in one
 * shared comma-terminated string. A row whose elect flag is "0" gets a ViewItem1Holder with a tick
 * icon that toggles on click, and every other row gets a display-only ViewItem2Holder. Both
 * holders read the adapter's data list when bound, through setPosition. The selectable holder
 * reads and edits selectedCourseIds directly, so ticks outlive view recycling and calls to
 * setData.
 */
package com.miveria.zhuanye.ui.adapter.study;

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
import com.miveria.zhuanye.model.bean.CourseAllInfo;
import com.miveria.zhuanye.ui.adapter.BaseViewHolder;
import com.miveria.zhuanye.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectCourseAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private List<CourseAllInfo> data = new ArrayList<>();
    /**
     * Ticked course ids, each followed by a comma, for example "12,7,". It starts empty, and
     * within this class it changes only through ViewItem1Holder clicks.
     */
    public StringBuilder selectedCourseIds;

    public SelectCourseAdapter() {
        selectedCourseIds = new StringBuilder();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new ViewItem1Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.selectcourse_item1, parent, false));
        }
        return new ViewItem2Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.selectcourse_item2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Any holder that is not a ViewItem1Holder is cast to ViewItem2Holder, because
        // onCreateViewHolder creates only these two types.
        if (holder instanceof ViewItem1Holder) {
            ((ViewItem1Holder) holder).setPosition(position);
        } else {
            ((ViewItem2Holder) holder).setPosition(position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list from setData counts as no rows, so no position is ever bound or typed.
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null or any non-"0" elect value gives type 1, since equals is called on the literal.
        if ("0".equals(data.get(position).getElect())) {
            return 0;
        } else {
            return 1;
        }
    }

    public void setData(List<CourseAllInfo> data) {
        // The list is kept by reference and every row is redrawn. selectedCourseIds is not reset
        // here.
        this.data = data;
        notifyDataSetChanged();
    }

    public List<CourseAllInfo> getData() {
        return data;
    }


    class ViewItem1Holder extends BaseViewHolder implements View.OnClickListener {

        @BindView(R.id.selectcourse_boolean)
        ImageView selectcourseBoolean;

        @BindView(R.id.selectcourse_icon)
        SimpleDraweeView selectcourseIcon;

        @BindView(R.id.selectcourse_title)
        TextView selectcourseTitle;

        @BindView(R.id.selectcourse_time)
        TextView selectcourseTime;

        @BindView(R.id.selectcourse_coursetime)
        TextView selectcourseCoursetime;

        private CourseAllInfo courseAllInfo;
        private int position;

        /**
         * Whether the bound course is selected. setPosition reads it from selectedCourseIds, so a
         * holder bound to another course shows and toggles that course.
         */
        private boolean isSelected = false;

        ViewItem1Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The whole row is the click target, so a tap anywhere on it toggles the tick.
            view.setOnClickListener(this);
        }


        public void setPosition(int position) {
            this.position = position;

            if (data.size() > 0) {
                courseAllInfo = data.get(position);
                // Putting a comma in front makes every id, the first included, sit between two
                // commas, so only whole ids match. With "12,7," the search text is ",12,7,", which
                // contains ",7," but not ",2,".
                isSelected = ("," + selectedCourseIds).contains("," + courseAllInfo.getCourseid() + ",");
                selectcourseBoolean.setImageResource(isSelected ? R.mipmap.circleselect : R.mipmap.circledisabled);
                selectcourseIcon.setImageURI(courseAllInfo.getPhoto());
                selectcourseTitle.setText(courseAllInfo.getName());
                // Rows with a micro-lecture count show that count. Otherwise the length string is
                // parsed as a long for DateUtil.formateDuration, which throws
                // NumberFormatException if the string is null or not a number.
                if (courseAllInfo.getNum() != null) {
                    selectcourseTime.setText("微课：" + courseAllInfo.getNum());
                } else {
                    selectcourseTime.setText("课程时长：" + DateUtil.formateDuration(Long.parseLong(courseAllInfo.getLength())));
                }
                selectcourseCoursetime.setText("学时：" + courseAllInfo.getStudyHour());
            }
        }

        @Override
        public void onClick(View view) {
            // Flips the state that setPosition read. A tick appends "id,", so the list stays
            // comma-terminated.
            if (!isSelected) {
                isSelected = true;
                selectcourseBoolean.setImageResource(R.mipmap.circleselect);
                selectedCourseIds.append(courseAllInfo.getCourseid()).append(",");
            } else {
                isSelected = false;
                selectcourseBoolean.setImageResource(R.mipmap.circledisabled);

                // remove this course's "id," entry wherever it sits in the list
                String entry = courseAllInfo.getCourseid() + ",";
                // The match in the prefixed string starts at its leading comma, one place before
                // the id, so its index is exactly where "id," begins in selectedCourseIds. For
                // "12,7," and id 7, indexOf(",7,") in ",12,7," is 3, and delete(3, 5) leaves
                // "12,".
                int start = ("," + selectedCourseIds).indexOf("," + entry);
                if (start >= 0) {
                    selectedCourseIds.delete(start, start + entry.length());
                }
            }
        }
    }


    /**
     * Display only: this row has no click handling and never touches selectedCourseIds, and its
     * length string is always parsed, with no micro-lecture fallback.
     */
    class ViewItem2Holder extends BaseViewHolder {

        @BindView(R.id.selectcourse_item2_boolean)
        TextView selectcourseItem2Boolean;

        @BindView(R.id.selectcourse_item2_icon)
        SimpleDraweeView selectcourseItem2Icon;

        @BindView(R.id.selectcourse_item2_title)
        TextView selectcourseItem2Title;

        @BindView(R.id.selectcourse_item2_time)
        TextView selectcourseItem2Time;

        @BindView(R.id.selectcourse_item2_coursetime)
        TextView selectcourseItem2Coursetime;

        private CourseAllInfo courseAllInfo;
        private int position;

         ViewItem2Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


        public void setPosition(int position) {
            this.position = position;

            if (data.size() > 0) {
                courseAllInfo = data.get(position);
                selectcourseItem2Icon.setImageURI(courseAllInfo.getPhoto());
                selectcourseItem2Title.setText(courseAllInfo.getName());
                selectcourseItem2Time.setText("课程时长：" + DateUtil.formateDuration(Long.parseLong(courseAllInfo.getLength())));
                selectcourseItem2Coursetime.setText("学时：" + courseAllInfo.getStudyHour());
            }
        }
    }
}
