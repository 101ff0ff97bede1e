/*
 * Shows a score list that mixes yearly summary entries (MyScoreListInfo) with per-course credit
 * records (MyScoreList.Term1Bean) in one RecyclerView. getItemViewType returns 0 for summaries and
 * 1 for anything else, and onCreateViewHolder inflates the matching row layout. onBindViewHolder
 * then casts the holder using the same instanceof test. Both holders read the adapter's shared
 * data list, and tapping a record row opens MyScoreTab2Activity with that record's recordId.
 */
package com.miveria.zhuanye.ui.adapter.my;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miveria.zhuanye.R;
import com.miveria.zhuanye.model.bean.MyScoreList;
import com.miveria.zhuanye.model.bean.MyScoreListInfo;
import com.miveria.zhuanye.ui.activity.my.MyScoreTab2Activity;
import com.miveria.zhuanye.ui.adapter.BaseViewHolder;
import com.miveria.zhuanye.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class MyScoreAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    List<Object> data;

    /**
     * The last assignment wins, so the adapter keeps the caller's own list object, which may be
     * null, rather than the fresh ArrayList. getItemCount and both holders read whatever that list
     * holds.
     */
    public MyScoreAdapter(List<Object> data) {
        this.data = new ArrayList<>();
        this.data.clear();
        this.data = data;

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != 0) {
            return new ViewItem2Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.myscore_sel_item2, parent, false));
        } else {
            return new ViewItem1Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.myscore_sel_item1, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // This uses the same instanceof test as getItemViewType, so the holder created for a
        // position always matches this cast. Any item that is not a MyScoreListInfo is read as a
        // Term1Bean and must be one.
        if (data.get(position) instanceof MyScoreListInfo) {
            ((ViewItem1Holder) holder).setPosition(position);
        } else {
            ((ViewItem2Holder) holder).setPosition(position);
        }

    }

    @Override
    public int getItemViewType(int position) {
        if (data.get(position) instanceof MyScoreListInfo) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created.
        return data == null ? 0 : data.size();
    }


    class ViewItem1Holder extends BaseViewHolder {
        @BindView(R.id.myscore_tv_time)
        TextView myscoreTvTime;
        @BindView(R.id.myscore_tv_total)
        TextView myscoreTvTotal;
        private int position;

        ViewItem1Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setPosition(int position) {
            this.position = position;
            // The year is shown as given, and the score is wrapped in the total text; for example,
            // a score of 12 becomes "共计12分".
            if (data.size() > 0) {
                MyScoreListInfo b = (MyScoreListInfo) data.get(position);
                myscoreTvTime.setText(b.getYear());
                b.getScore();
                myscoreTvTotal.setText("共计" + b.getScore() + "分");
            }
        }
    }

    class ViewItem2Holder extends BaseViewHolder implements View.OnClickListener {
        @BindView(R.id.myscore_tab1_title)
        TextView myscoreTab1Title;
        @BindView(R.id.myscore_tab1_time)
        TextView myscoreTab1Time;
        @BindView(R.id.myscore_tab1_score)
        TextView myscoreTab1Score;
        private int position;
        private MyScoreList.Term1Bean term1Bean;

        ViewItem2Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        public void setPosition(int position) {
            this.position = position;
            if (data.size() > 0) {
                // term1Bean is kept so onClick can read its recordId. createtime must be a numeric
                // string for Long.parseLong. The credit gets a leading plus sign, so a credit of 3
                // shows as "+3".
                term1Bean = (MyScoreList.Term1Bean) data.get(position);
                myscoreTab1Title.setText(term1Bean.getCourseName());
                myscoreTab1Time.setText(DateUtil.toymdhms(Long.parseLong(term1Bean.getCreatetime())));
                myscoreTab1Score.setText("+" + term1Bean.getCredit());
            }
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(v.getContext(), MyScoreTab2Activity.class);
            intent.putExtra("recordId", term1Bean.getRecordId());
            v.getContext().startActivity(intent);
        }
    }
}
