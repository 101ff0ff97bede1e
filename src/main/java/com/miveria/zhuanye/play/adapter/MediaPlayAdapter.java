/*
 * Shows one course in two rows: row 0 is a text summary of the course, row 1 a nested list of its
 * experts or speaker intros. setData stores the CourseInfo in the adapter and redraws both rows,
 * and each holder reads that shared object when bound. Because getItemViewType returns the
 * position, position 0 is built as a MediaItem1Holder and every other position as a
 * MediaItem2Holder. Most text in both rows depends on the course's from value: "1" and "2" get the
 * teacher heading with different credit handling, any other value gets the speaker heading, and
 * "3" alone selects the speaker-intro list in row 1.
 */
package com.miveria.zhuanye.play.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miveria.zhuanye.R;
import com.miveria.zhuanye.config.RmyhApplication;
import com.miveria.zhuanye.model.bean.CourseInfo;
import com.miveria.zhuanye.ui.adapter.BaseViewHolder;
import com.miveria.zhuanye.utils.DateUtil;

class MediaPlayAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Starts as an empty CourseInfo rather than null, so a bind before setData has an object to
     * read.
     */
    private CourseInfo data = new CourseInfo();
    /**
     * Both nested adapters are replaced with a new instance each time row 1 is bound; these fields
     * keep only the latest.
     */
    private MediaPlayAdapter1 mediaPlayAdapter1;
    private MediaPlayAdapter2 mediaPlayAdapter2;

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new MediaItem1Holder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.mediaplay_introduce_item1, parent, false));
            default:
                return new MediaItem2Holder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.mediaplay_introduce_item2, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Dispatches by holder class, not by position; both holders get the same CourseInfo.
        if (holder instanceof MediaItem1Holder) {
            ((MediaItem1Holder) holder).setData(data);
        } else {
            ((MediaItem2Holder) holder).setData(data);
        }
    }

    @Override
    public int getItemCount() {
        // Always exactly two rows, whatever the course holds.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // View type equals position: 0 builds the summary row, 1 the nested-list row.
        return position;
    }

    /**
     * Keeps the given object itself; a null is stored too, and the holders then leave their views
     * as they were.
     */
    public void setData(CourseInfo data) {
        this.data = data;
        notifyDataSetChanged();
    }

    class MediaItem1Holder extends BaseViewHolder {

        @BindView(R.id.mediaplay_title)
        TextView mediaplayTitle;
        @BindView(R.id.mediaplay_attribute)
        TextView mediaplayAttribute;
        @BindView(R.id.mediaplay_hour)
        TextView mediaplayHour;
        @BindView(R.id.mediaplay_time)
        TextView mediaplayTime;
        @BindView(R.id.mediaplay_totaltime)
        TextView mediaplayTotaltime;
        @BindView(R.id.mediaplay_detail)
        TextView mediaplayDetail;
        @BindView(R.id.main_teacher)
        TextView mainTeacher;
        @BindView(R.id.mediaplay_from)
        TextView mediaplayFrom;
        @BindView(R.id.mediaplay_from_detail)
        TextView mediaplayFromDetail;

        private CourseInfo data;
        /**
         * firstTitle and secondName are holder fields, so a value set in one bind stays for the
         * next bind of the same holder unless overwritten.
         */
        private String firstTitle = "";
        private String secondName = "";

        MediaItem1Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setData(CourseInfo data) {
            this.data = data;
            if (null != data) {
                // With no parent name both source lines are hidden; otherwise from "2" shows an
                // activity with its organisation path, and any other from shows a project and
                // hides the detail line.
                if (TextUtils.isEmpty(data.getpName())) {
                    mediaplayFrom.setVisibility(View.GONE);
                    mediaplayFromDetail.setVisibility(View.GONE);
                } else {
                    if ("2".equals((data.getFrom()))) {
                        mediaplayFrom.setText("所属活动: " + data.getpName());
                        mediaplayFromDetail.setVisibility(View.VISIBLE);
                        final CourseInfo.ThreadName thread = data.getThread();
                        // Joins level1 with whichever of level2 and level3 are non-empty, e.g.
                        // level1 A, empty level2 and level3 C give A-C; with both empty only
                        // level1 is shown.
                        if (!TextUtils.isEmpty(thread.getLevel2()) && !TextUtils
                                .isEmpty(thread.getLevel3())) {
                            mediaplayFromDetail.setText(
                                    "研修组织: " + thread.getLevel1() + "-" + thread.getLevel2() + "-"
                                            + thread.getLevel3());
                        } else if (!TextUtils.isEmpty(thread.getLevel2())) {
                            mediaplayFromDetail.setText("研修组织: " + thread.getLevel1() + "-" + thread.getLevel2());
                        } else if (!TextUtils.isEmpty(thread.getLevel3())) {
                            mediaplayFromDetail.setText("研修组织: " + thread.getLevel1() + "-" + thread.getLevel3());
                        } else {
                            mediaplayFromDetail.setText("研修组织: " + thread.getLevel1());
                        }

                    } else {
                        mediaplayFromDetail.setVisibility(View.GONE);
                        mediaplayFrom.setText("所属项目: " + data.getpName());
                    }
                }

                mediaplayTitle.setText(data.getName());
                // A null description shows as empty text; otherwise it is trimmed and rendered as
                // HTML.
                mediaplayDetail.setText(data.getDesc() == null ? "" : Html.fromHtml(data.getDesc().trim()));
                // Length must be numeric text, since parseLong throws NumberFormatException
                // otherwise; when it is empty the total-time view keeps its previous text.
                if (!TextUtils.isEmpty(data.getLength())) {
                    mediaplayTotaltime.setText("课程时长："+DateUtil.formateDuration(Long.parseLong(data.getLength())));
                }
                mediaplayTime.setText("学时：" + data.getStudyHour());
                // from "1" builds the credit line from two codes: creditType picks firstTitle and
                // cSecondType picks secondName, with any unknown cSecondType giving 暂无.
                if ("1".equals(data.getFrom())) {
                    mainTeacher.setText("授课老师");
                    // Elective Y and N pick the two attribute labels; anything else, empty or null
                    // included, gives the fallback label.
                    if (!(TextUtils.isEmpty(data.getElective())) && "Y".equals(data.getElective())) {
                        mediaplayAttribute.setText("课程属性：选学");
                    } else if (!(TextUtils.isEmpty(data.getElective())) && "N".equals(data.getElective())) {
                        mediaplayAttribute.setText("课程属性：必学");
                    } else {
                        mediaplayAttribute.setText("课程属性：暂无");
                    }
                    // firstTitle keeps its old value for credit types other than "1" and "4". It
                    // is read only in those two branches.
                    if (("1").equals(data.getCreditType())) {
                        firstTitle = "新教师培训";
                    } else if (("4").equals(data.getCreditType())) {
                        firstTitle = "园本培训";
                    }
                    if (("1").equals(data.getcSecondType())) {
                        secondName = "选修";
                    } else if (("2").equals(data.getcSecondType())) {
                        secondName = "必修";
                    } else if (("3").equals(data.getcSecondType())) {
                        secondName = "园本培训";
                    } else if (("4").equals(data.getcSecondType())) {
                        secondName = "区级选修";
                    } else if (("5").equals(data.getcSecondType())) {
                        secondName = "市级选修";
                    } else if (("6").equals(data.getcSecondType())) {
                        secondName = "公共必修";
                    } else if (("7").equals(data.getcSecondType())) {
                        secondName = "专业必修";
                    } else {
                        secondName = "暂无";
                    }
                    // An empty credit wins over the type. Otherwise, e.g. creditType "1",
                    // cSecondType "2" and credit "3" give 学分:新教师培训-必修-3分; type "4" omits
                    // secondName, and any other type omits firstTitle.
                    if (TextUtils.isEmpty(data.getCredit())) {
                        mediaplayHour.setText("学分:暂无");
                    } else if (("1").equals(data.getCreditType())) {
                        mediaplayHour.setText(
                                "学分:" + firstTitle + "-" + secondName + "-" + data.getCredit() + "分");
                    } else if (("4").equals(data.getCreditType())) {
                        mediaplayHour.setText("学分:" + firstTitle + "-" + data.getCredit() + "分");
                    } else {
                        mediaplayHour.setText("学分:" + secondName + "-" + data.getCredit() + "分");
                    }
                } else if ("2".equals(data.getFrom())) {
                    // from "2" hides the credit line and sets only the heading and the attribute
                    // label.
                    mainTeacher.setText("授课老师");
                    mediaplayHour.setVisibility(View.GONE);
                    if (!(TextUtils.isEmpty(data.getElective())) && "Y".equals(data.getElective())) {
                        mediaplayAttribute.setText("课程属性：选学");
                    } else if (!(TextUtils.isEmpty(data.getElective())) && "N".equals(data.getElective())) {
                        mediaplayAttribute.setText("课程属性：必学");
                    } else {
                        mediaplayAttribute.setText("课程属性：暂无");
                    }
                } else {
                    mainTeacher.setText("主讲人简介");
                    if (!(TextUtils.isEmpty(data.getElective())) && "Y".equals(data.getElective())) {
                        mediaplayAttribute.setText("课程属性：选学");

                    } else if (!(TextUtils.isEmpty(data.getElective())) && "N".equals(data.getElective())) {
                        mediaplayAttribute.setText("课程属性：必学");
                    } else {
                        mediaplayAttribute.setText("课程属性：暂无");
                    }
                    // Credit types 10, 20 and 30 name a category; any other clears firstTitle so
                    // the credit shows alone, e.g. credit "2" with type "20" gives 学分:市级选修-2分 and
                    // with type "99" gives 学分:2分.
                    if (("10").equals(data.getCreditType())) {
                        firstTitle = "公共必修";
                    } else if (("20").equals(data.getCreditType())) {
                        firstTitle = "市级选修";
                    } else if (("30").equals(data.getCreditType())) {
                        firstTitle = "专业必修";
                    } else {
                        firstTitle = "";
                    }

                    if (TextUtils.isEmpty(data.getCredit())) {
                        mediaplayHour.setText("学分:暂无");
                    } else {
                        if (TextUtils.isEmpty(firstTitle)) {
                            mediaplayHour.setText("学分:" + data.getCredit() + "分");
                        } else {
                            mediaplayHour.setText("学分:" + firstTitle + "-" + data.getCredit() + "分");
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills the nested-list row; on each bind it gives the inner RecyclerView a new vertical
     * LinearLayoutManager on the application context and a new adapter, then hands the list over.
     */
    class MediaItem2Holder extends BaseViewHolder {

        @BindView(R.id.play_info_item2)
        RecyclerView playInfoItem2;

        private CourseInfo data;

        MediaItem2Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setData(CourseInfo data) {
            this.data = data;
            if ((null != data)) {
                // getFrom() must not be null here, since equals is called on it. from "3" lists
                // speaker intros through MediaPlayAdapter2; any other value lists experts through
                // MediaPlayAdapter1.
                if (!data.getFrom().equals("3")) {
                    playInfoItem2.setLayoutManager(new LinearLayoutManager(RmyhApplication.getContext()));
                    mediaPlayAdapter1 = new MediaPlayAdapter1();
                    playInfoItem2.setAdapter(mediaPlayAdapter1);
                    playInfoItem2.setFocusable(false);
                    mediaPlayAdapter1.setData(data.getExpert());
                } else {
                    playInfoItem2.setLayoutManager(new LinearLayoutManager(RmyhApplication.getContext()));
                    mediaPlayAdapter2 = new MediaPlayAdapter2();
                    playInfoItem2.setAdapter(mediaPlayAdapter2);
                    playInfoItem2.setFocusable(false);
                    mediaPlayAdapter2.setData(data.getSpeakIntro());
                }

            }

        }
    }
}
