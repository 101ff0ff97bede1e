/*
 * Supplies the pages of the course player's ViewPager. Page 0 lists the course videos, page 1
 * shows the course introduction, and any later page lists the questionnaires. instantiateItem
 * builds each page from the shared CourseInfo held in data. setData stores new course info and,
 * through the overridden notifyDataSetChanged and getItemPosition, makes the pager discard and
 * rebuild every page so each one reads the new data. On the video list a tap highlights the row
 * and posts its index on the default EventBus, while the host drives the highlight and the
 * finished-watching row through setPosition and setState, which both reach the list adapter
 * created for page 0.
 */
package com.miveria.zhuanye.play.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miveria.zhuanye.R;
import com.miveria.zhuanye.config.RmyhApplication;
import com.miveria.zhuanye.model.bean.CourseInfo;
import com.miveria.zhuanye.model.bean.EventBusMsgInfo;
import com.miveria.zhuanye.play.player.QuestionMpActivity;
import com.miveria.zhuanye.utils.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QuestionCourseAdapter extends PagerAdapter {
    /**
     * Indexed by page position, matching the three branches of instantiateItem.
     */
    private String[] mTitles = new String[]{"课程目录", "课程介绍", "课程问卷"};
    private MediaPlayAdapter mediaPlayAdapter;
    /**
     * count is the page total given at construction; mChildCount is how many more getItemPosition
     * calls must answer POSITION_NONE after a refresh.
     */
    private int count, mChildCount = 0;
    private Activity activity;
    private CourseInfo data;
    private HashMap<String, List<CourseInfo.Video>> videoMap = new HashMap<>();
    List<CourseInfo.Video> videoListInfo = new ArrayList<>();
    private View view, viewQuestion;
    private int position;
    private ListView listView;
    public MyAdapter myAdapter;
    /**
     * Row index that MyAdapter shows as just finished; set to 100 whenever the list page is built
     * and replaced through setState.
     */
    private int state;
    public QuestionNaireAdapter questionNaireAdapter;

    public QuestionCourseAdapter(int count, QuestionMpActivity activity) {
        this.count = count;
        this.activity = activity;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position must be below the title count; anything else throws ArrayIndexOutOfBoundsException.
        return mTitles[position];
    }


    @Override
    public int getCount() {
        // The page count the player asked for: 3 (with the questionnaire page) when from is "3".
        return count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        if (position == 0) {
            // Resets the just-finished row, so after a rebuild no row below index 100 is marked
            // that way until setState is called again.
            state = 100;
            listView = new ListView(RmyhApplication.getContext());
            myAdapter = new MyAdapter();
            listView.setAdapter(myAdapter);
            // Fills the list from the current course info; null data gives an empty list.
            myAdapter.setInfo(data);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    myAdapter.setSelectedItem(position);
                    // This position is the tapped row in the video list, not the page position of
                    // instantiateItem, which it shadows.
                    EventBus.getDefault().post(new EventBusMsgInfo(position));

                }
            });

            container.addView(listView);
            return listView;
        } else if (position == 1) {
            view = LayoutInflater.from(RmyhApplication.getContext()).inflate(R.layout.mediaplay_introduce, container, false);
            RecyclerView playInfo = (RecyclerView) view.findViewById(R.id.play_info);

            ImageView nullContentImage = (ImageView) view.findViewById(R.id.nullContent);
            TextView nullContentText = (TextView) view.findViewById(R.id.nullContenttext);
            RelativeLayout commonDefault = (RelativeLayout) view.findViewById(R.id.common_default);

            playInfo.setLayoutManager(new LinearLayoutManager(RmyhApplication.getContext()));
            playInfo.setAdapter(mediaPlayAdapter = new MediaPlayAdapter());
            // The placeholder shows only when course info exists, its expert list is present but
            // empty and there is no description; with null data the list view is shown instead.
            if (data != null && data.getExpert() != null && data.getExpert().size() == 0 && data.getDesc() == null) {
                commonDefault.setVisibility(View.VISIBLE);
                nullContentImage.setImageResource(R.mipmap.piccry);
                nullContentText.setText("暂无介绍内容");
                playInfo.setVisibility(View.GONE);
            } else {
                commonDefault.setVisibility(View.GONE);
                playInfo.setVisibility(View.VISIBLE);
            }
            mediaPlayAdapter.setData(data);
            container.addView(view);
            return view;
        } else {
            viewQuestion = LayoutInflater.from(RmyhApplication.getContext()).inflate(R.layout.mediaplay_introduce, container, false);
            RecyclerView playInfo = (RecyclerView) viewQuestion.findViewById(R.id.play_info);
            ImageView nullContentImage = (ImageView) viewQuestion.findViewById(R.id.nullContent);
            TextView nullContentText = (TextView) viewQuestion.findViewById(R.id.nullContenttext);
            RelativeLayout commonDefault = (RelativeLayout) viewQuestion.findViewById(R.id.common_default);

            playInfo.setLayoutManager(new LinearLayoutManager(RmyhApplication.getContext()));
            playInfo.setAdapter(questionNaireAdapter = new QuestionNaireAdapter(activity));

            // Here the placeholder needs only a present but empty question list; null data or a
            // null list falls through to the list view.
            if (data != null && data.getQuestion() != null && data.getQuestion().size() == 0) {
                commonDefault.setVisibility(View.VISIBLE);
                nullContentImage.setImageResource(R.mipmap.piccry);
                nullContentText.setText("暂无问卷");
                playInfo.setVisibility(View.GONE);
            } else {
                commonDefault.setVisibility(View.GONE);
                playInfo.setVisibility(View.VISIBLE);
            }
            questionNaireAdapter.setData(data);
            container.addView(viewQuestion);
            return viewQuestion;
        }
    }


    @Override
    public void notifyDataSetChanged() {
        // Every page needs one POSITION_NONE answer, so the counter starts at the page total; with
        // 3 pages the next three getItemPosition calls return POSITION_NONE and the pager destroys
        // and re-instantiates all three with the new data.
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Once the counter is spent, the default answer keeps pages in place on later checks.
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view that instantiateItem returned, so it can be removed directly.
        container.removeView((View) object);
    }

    public void setData(CourseInfo data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setPosition(int position) {
        this.position = position;
        // myAdapter exists only after page 0 has been instantiated, so this method and setState
        // throw NullPointerException if called before then.
        myAdapter.setSelectedItem(position);

    }

    public void setState(int state) {
        myAdapter.setState(state);
    }

    /**
     * Lists the course videos on page 0, highlighting the row at item and reading data and state
     * from the outer adapter.
     */
    class MyAdapter extends BaseAdapter {
        /**
         * Index of the highlighted row; it starts at 0, so the first video is highlighted until
         * setSelectedItem is called.
         */
        private int item;
        private List<CourseInfo.Video> videoListInfo;

        @Override
        public int getCount() {
            return videoListInfo == null ? 0 : videoListInfo.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View inflate;

            // Rows are inflated once and their child views cached in a ViewHolder kept as the
            // view's tag; recycled rows reuse that holder.
            if (convertView == null) {
                holder = new ViewHolder();
                inflate = View.inflate(RmyhApplication.getContext(), R.layout.mediaplay_videolist, null);
                holder.playSubjectName = (TextView) inflate.findViewById(R.id.play_subject_name);
                holder.tvName = (TextView) inflate.findViewById(R.id.homefragment_item3_tab_desc);
                holder.tvSubject = (TextView) inflate.findViewById(R.id.homefragment_item3_tab_subject);
                holder.tvDuration = (TextView) inflate.findViewById(R.id.homefragment_item3_tab_time);
                holder.tvState = (TextView) inflate.findViewById(R.id.homefragment_item3_tab_state);
                holder.ivIcon = (SimpleDraweeView) inflate.findViewById(R.id.mediapaly_icon);
                inflate.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
                inflate = convertView;

            }
            final CourseInfo.Video video = videoListInfo.get(position);

            // The selected row draws all five texts in the highlight color, while other rows use
            // the two grey shades.
            if (position == item) {
                holder.tvName.setTextColor(Color.parseColor("#6DAB6F"));
                holder.playSubjectName.setTextColor(Color.parseColor("#6DAB6F"));
                holder.tvDuration.setTextColor(Color.parseColor("#6DAB6F"));
                holder.tvState.setTextColor(Color.parseColor("#6DAB6F"));
                holder.tvSubject.setTextColor(Color.parseColor("#6DAB6F"));
            } else {
                holder.playSubjectName.setTextColor(Color.parseColor("#666666"));
                holder.tvName.setTextColor(Color.parseColor("#666666"));
                holder.tvDuration.setTextColor(Color.parseColor("#999999"));
                holder.tvState.setTextColor(Color.parseColor("#999999"));
                holder.tvSubject.setTextColor(Color.parseColor("#999999"));
            }
            /**
             * 科目显示 名字显示
             */

            if ("3".equals(data.getFrom()) && "1".equals(data.getCreditMode())) {
                holder.tvSubject.setVisibility(View.VISIBLE);
                holder.tvSubject.setText(video.getsName());
            } else {
                holder.tvSubject.setVisibility(View.INVISIBLE);
            }


            // In credit mode "2" a subject header opens each run of videos with the same sId: it
            // shows on row 0 and on any row whose sId differs from the row before. For sIds A, A,
            // B the header shows on rows 0 and 2, with the subject name, credit type and credit.
            if (!TextUtils.isEmpty(data.getCreditMode()) && "2".equals(data.getCreditMode())) {
                if (position == 0) {
                    holder.playSubjectName.setVisibility(View.VISIBLE);
                    holder.playSubjectName.setText(video.getsName() + "(" + getCreditTypeName(video) + ":" + video.getCredit() + "分)");
                } else {
                    if (videoListInfo.get(position).getsId().equals(videoListInfo.get(position - 1).getsId())) {
                        holder.playSubjectName.setVisibility(View.GONE);
                    } else {
                        holder.playSubjectName.setVisibility(View.VISIBLE);
                        holder.playSubjectName.setText(video.getsName() + "(" + getCreditTypeName(video) + ":" + video.getCredit() + "分)");
                    }
                }
            } else {
                holder.playSubjectName.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(video.getLength()) && !TextUtils.isEmpty(video.getStudyTime())) {
                // Both values are parsed as doubles and cut to whole numbers before comparing, so
                // a length of "300.7" and a study time of "300.2" count as finished. With length
                // "300.7" and study time "120.2", the remaining time passed to formateDuration is
                // 300 - 120 = 180.
                if ((int) Double.parseDouble(video.getStudyTime()) == (int) Double.parseDouble(video.getLength())) {
                    holder.tvState.setText("课程已看完");
                } else {
                    // The row named by setState shows as finished, and its study time is set to
                    // the length so the equality check above also marks it on later binds.
                    if (state == position) {
                        holder.tvState.setText("课程已看完");
                        video.setStudyTime(video.getLength());
                    } else {
                        holder.tvState.setText("剩余时间" + DateUtil.formateDuration((int) Double.parseDouble(video.getLength()) - (int) Double.parseDouble(video.getStudyTime())));
                    }
                }
            }
            holder.tvName.setText(video.getName());
            if (!TextUtils.isEmpty(video.getLength())) {
                // The length is cut to whole seconds, as above, so a decimal such as "120.5" shows
                // 120 seconds.
                holder.tvDuration.setText("视频时长：" + DateUtil.formateDuration((long) Double.parseDouble(video.getLength())));
            } else {
                holder.tvDuration.setText("视频时长：0");
            }

            holder.ivIcon.setImageURI(video.getImg());
            return inflate;
        }

        public void setSelectedItem(int item) {
            this.item = item;
            // Redraws the visible rows, which clears the old highlight and draws the new one.
            notifyDataSetChanged();
        }

        public void setInfo(CourseInfo data) {
            this.videoListInfo = data == null ? null : data.getVideo();
            notifyDataSetChanged();
        }

        public void setState(int state) {
            // Writes the outer adapter's field, which getView compares with each row position.
            QuestionCourseAdapter.this.state = state;
            notifyDataSetChanged();
        }

        class ViewHolder {
            public TextView tvName;
            public TextView tvDuration;
            public TextView tvState;
            public SimpleDraweeView ivIcon;
            public TextView playSubjectName;
            public TextView tvSubject;
        }

        /**
         * Maps credit type codes 10, 20 and 30 to their labels; any other code gives an empty
         * label.
         */
        public String getCreditTypeName(CourseInfo.Video video) {
            switch (video.getCreditType()) {
                case "10":
                    return "公共必修";
                case "20":
                    return "市级选修";
                case "30":
                    return "专业必修 ";
            }
            return "";
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is the page view itself, as returned by instantiateItem.
        return view == object;
    }
}
