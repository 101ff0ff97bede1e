/*
 * Shows a study plan as exactly two rows: a header with the plan's name, date range and either
 * teaching domain or term, then a grid of all its courses. setData stores the course list and the
 * CourseIndexInfo together and redraws. Until that info is non-null, onBindViewHolder leaves both
 * rows unfilled. The header goes to ViewItem1Holder, and the list goes to ViewItem2Holder, which
 * passes the courses and the info's from value to its own StudyCourseItemAdapter.
 */
package com.miveria.zhuanye.ui.adapter.study;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miveria.zhuanye.R;
import com.miveria.zhuanye.config.RmyhApplication;
import com.miveria.zhuanye.model.bean.CourseIndexInfo;
import com.miveria.zhuanye.model.bean.CourseListInfo;
import com.miveria.zhuanye.ui.adapter.BaseViewHolder;
import com.miveria.zhuanye.utils.DateUtil;
import com.miveria.zhuanye.utils.PadUtils;

import java.util.ArrayList;
import java.util.List;

public class StudyCourseAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private List<CourseListInfo> data = new ArrayList<>();
    private CourseIndexInfo courseIndexInfo;

    public StudyCourseAdapter() {
    }


    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new ViewItem1Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.studycourse_item1, parent, false));
        }
        return new ViewItem2Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.studycourse_item2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Both rows depend on courseIndexInfo (the list row for its from value), so nothing is
        // bound while it is null, including before the first setData.
        if (courseIndexInfo == null)
            return;
        if (holder instanceof ViewItem2Holder) {
            ((ViewItem2Holder) holder).setData(data, courseIndexInfo.getFrom());
        } else {
            ((ViewItem1Holder) holder).setCourseIndexInfo(courseIndexInfo);
        }
    }

    public void setData(List<CourseListInfo> data, CourseIndexInfo courseIndexInfo) {
        this.data = data;
        this.courseIndexInfo = courseIndexInfo;
        notifyDataSetChanged();
    }

    public List<CourseListInfo> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        // Fixed at two, header and list, whatever the size of data. An empty course list is shown
        // inside the second row.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header, type 0; position 1 is the course list, type 1.
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    class ViewItem2Holder extends BaseViewHolder {

        @BindView(R.id.homefragment_tv_title)
        TextView homefragmentTvTitle;

        @BindView(R.id.homefragment_rv_item1)
        RecyclerView homefragmentRvItem1;


        private ImageView nullContent;
        private TextView nullContenttext1;
        private RelativeLayout common_default1;

        private StudyCourseItemAdapter studyCourseItemAdapter;

        ViewItem2Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // These empty-state views are found with plain findViewById rather than ButterKnife,
            // so unbind does not clear them.
            nullContent = view.findViewById(R.id.nullContent);
            nullContenttext1 = view.findViewById(R.id.nullContenttext);
            common_default1 = view.findViewById(R.id.common_default);
            homefragmentTvTitle.setText("全部课程");

            // Three grid columns when PadUtils.isPad reports true for the application context, two
            // otherwise. The count is fixed when the holder is created.
            if (PadUtils.isPad(RmyhApplication.getContext())) {
                homefragmentRvItem1.setLayoutManager(new GridLayoutManager(RmyhApplication.getContext(), 3));
            } else {
                homefragmentRvItem1.setLayoutManager(new GridLayoutManager(RmyhApplication.getContext(), 2));
            }
            homefragmentRvItem1.setFocusable(false);

            // One inner adapter per holder, reused on every bind. setData below only replaces its
            // contents.
            studyCourseItemAdapter = new StudyCourseItemAdapter();
            homefragmentRvItem1.setAdapter(studyCourseItemAdapter);
        }

        public void setData(List<CourseListInfo> list, String from) {
            // A null list changes nothing. An empty list hides the title and grid and shows the
            // placeholder image and text. A non-empty list reverses that and hands the list and
            // from value to the inner adapter.
            if (list != null) {
                if (list.size() == 0) {
                    common_default1.setVisibility(View.VISIBLE);
                    nullContent.setImageResource(R.mipmap.piccry);
                    nullContenttext1.setText("暂无需要学习的课程");
                    homefragmentTvTitle.setVisibility(View.GONE);
                    homefragmentRvItem1.setVisibility(View.GONE);
                } else {
                    homefragmentTvTitle.setVisibility(View.VISIBLE);
                    homefragmentRvItem1.setVisibility(View.VISIBLE);
                    common_default1.setVisibility(View.GONE);

                    studyCourseItemAdapter.setData(list, from);
                }
            }
        }
    }

    class ViewItem1Holder extends BaseViewHolder {

        @BindView(R.id.studycourse_title)
        TextView studycourseTitle;

        @BindView(R.id.studycourse_time)
        TextView studycourseTime;

        @BindView(R.id.studycourse_domain)
        TextView studycourseDomain;

        private CourseIndexInfo courseIndexInfo;

        ViewItem1Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


        public void setCourseIndexInfo(CourseIndexInfo courseIndexInfo) {
            if (courseIndexInfo != null) {
                this.courseIndexInfo = courseIndexInfo;
                studycourseTitle.setText(courseIndexInfo.getName());
                // Start and end times are strings parsed as longs for DateUtil.timestamp2ymd, so a
                // null or non-numeric value throws NumberFormatException.
                String startDate = DateUtil.timestamp2ymd(Long.parseLong(courseIndexInfo.getStartTime()));
                String endDate = DateUtil.timestamp2ymd(Long.parseLong(courseIndexInfo.getEndTime()));
                studycourseTime.setText("起止时间：" + startDate + "—" + endDate);

                // When from is "2", the domain line shows the teaching field: codes "1" to "5" map
                // to health, language, society, science and art, and any other code maps to other.
                // Otherwise the line shows the term.
                if ("2".equals(this.courseIndexInfo.getFrom())) {
                    studycourseDomain.setVisibility(View.VISIBLE);
                    // getField must not be null here, because a switch on a null String throws
                    // NullPointerException.
                    switch (courseIndexInfo.getField()) {
                        case "1":
                            studycourseDomain.setText("教学领域：健康");
                            break;
                        case "2":
                            studycourseDomain.setText("教学领域：语言");
                            break;
                        case "3":
                            studycourseDomain.setText("教学领域：社会");
                            break;
                        case "4":
                            studycourseDomain.setText("教学领域：科学");
                            break;
                        case "5":
                            studycourseDomain.setText("教学领域：艺术");
                            break;
                        default:
                            studycourseDomain.setText("教学领域：其他");
                            break;
                    }

                } else {
                    // Term "1" reads as autumn of pYear. Any other value, null included, reads as
                    // spring.
                    if ("1".equals(courseIndexInfo.getpTerm())) {
                        studycourseDomain.setText("学期：" + courseIndexInfo.getpYear() + "秋季");
                    } else {
                        studycourseDomain.setText("学期：" + courseIndexInfo.getpYear() + "春季");
                    }
                }
            }
        }
    }
}
