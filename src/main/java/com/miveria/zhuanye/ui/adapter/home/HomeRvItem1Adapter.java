/*
 * Lists course entries as rows showing a thumbnail, name, duration, view count, progress and a
 * label. Tapping a row opens the course player while online. setData replaces the list and
 * refreshes every row. Each bind hands the holder only its position; the holder reads its
 * SearchInfo from the adapter's list and keeps it for the click.
 */
package com.miveria.zhuanye.ui.adapter.home;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miveria.zhuanye.R;
import com.miveria.zhuanye.config.RmyhApplication;
import com.miveria.zhuanye.model.bean.SearchInfo;
import com.miveria.zhuanye.play.player.QuestionMpActivity;
import com.miveria.zhuanye.utils.DateUtil;
import com.miveria.zhuanye.utils.NetWorkUtils;
import com.miveria.zhuanye.utils.ToastUtils;

import java.util.List;

public class HomeRvItem1Adapter extends RecyclerView.Adapter<HomeRvItem1Adapter.ViewHolder> {

    private List<SearchInfo> data;

    public void setData(List<SearchInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.homefragment_item1_tab,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Binding only passes the index; the holder reads the item itself from data.
        viewHolder.setPosition(position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.homefragment_item3_icon)
        SimpleDraweeView homefragmentItem3Icon;
        @BindView(R.id.homefragment_item3_tab_desc)
        TextView homefragmentItem3TabDesc;
        @BindView(R.id.homefragment_item3_tab_time)
        TextView homefragmentItem3TabTime;
        @BindView(R.id.homefragment_item3_tab_num)
        TextView homefragmentItem3TabNum;
        @BindView(R.id.homefragment_progress)
        ProgressBar homefragment_progress;
        @BindView(R.id.homefragment_item3_tab_active)
        TextView homefragmentItem3TabActive;

        private int position;

        private SearchInfo classesBean;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            itemView.setOnClickListener(this);
            // Set once per holder, so the label is visible on every row this adapter creates.
            homefragmentItem3TabActive.setVisibility(View.VISIBLE);
        }

        public void setPosition(int position) {
            this.position = position;
            // With an empty list the holder keeps whatever it showed before, and no item is read.
            if (data.size() > 0) {
                classesBean = data.get(position);

                // A fixed image-processing query string is appended to the photo URL before
                // loading.
                homefragmentItem3Icon.setImageURI(classesBean.getPhoto() + "?imageView2/2/w/270/h/160/q/100");
                homefragmentItem3TabDesc.setText(classesBean.getName());
                // The length string is parsed as a long before formatting, so a non-numeric length
                // throws NumberFormatException here.
                homefragmentItem3TabTime.setText(DateUtil.formateDuration(Long.parseLong(classesBean.getLength())));
                homefragmentItem3TabNum.setText(classesBean.getSpv());
                // The process value is cast to int, dropping any fractional part, before it sets
                // the bar.
                homefragment_progress.setProgress((int) classesBean.getProcess());
                homefragmentItem3TabActive.setText(classesBean.getpName());
            }
        }

        @Override
        public void onClick(View v) {
            if (NetWorkUtils.isNetConnected(RmyhApplication.getContext())) {
                Intent intent = new Intent(v.getContext(),QuestionMpActivity.class);
                // Uses the bean from the latest bind, so the tap opens the course this row
                // currently shows.
                intent.putExtra("courseid",classesBean.getCourseid());
                intent.putExtra("from",classesBean.getFrom());
                v.getContext().startActivity(intent);
            } else {
                ToastUtils.showToast("网络不可用，请检查网络！");
            }
        }
    }
}
