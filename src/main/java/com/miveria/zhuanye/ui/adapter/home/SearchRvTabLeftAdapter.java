/*
 * Lists SearchInfo search results as rows and opens the course player for a tapped result when the
 * device is online. Results arrive in pages: setData installs the first list and redraws
 * everything, then addData appends later results to that same list and announces only the inserted
 * range. Each bind keeps the result at the holder's position and fills its picture, name, parent
 * label, duration and count. A tap launches QuestionMpActivity with that kept result's course id
 * and source.
 */
package com.miveria.zhuanye.ui.adapter.home;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miveria.zhuanye.R;
import com.miveria.zhuanye.config.RmyhApplication;
import com.miveria.zhuanye.model.bean.SearchInfo;
import com.miveria.zhuanye.play.player.QuestionMpActivity;
import com.miveria.zhuanye.ui.activity.home.SearchActivity;
import com.miveria.zhuanye.ui.adapter.BaseViewHolder;
import com.miveria.zhuanye.utils.DateUtil;
import com.miveria.zhuanye.utils.NetWorkUtils;
import com.miveria.zhuanye.utils.ToastUtils;

import java.util.List;

public class SearchRvTabLeftAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private List<SearchInfo> data;
    private SearchActivity activity;

    public SearchRvTabLeftAdapter(SearchActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses the home screen's item1 row layout; the holder constructor switches on its extra
        // label.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.homefragment_item1_tab, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        ((ViewHolder) holder).setPosition(position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setData(List<SearchInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list given to setData, so setData must have run first. The caller's list
     * object is changed in place.
     */
    public void addData(List<SearchInfo> addData) {
        data.addAll(addData);
        // The insert starts at the old size. With 10 rows and 5 new results, data.size() is 15
        // after addAll, so rows 10 to 14 are announced.
        notifyItemRangeInserted(data.size() - addData.size(), addData.size());
    }

    class ViewHolder extends BaseViewHolder implements View.OnClickListener {
        @BindView(R.id.homefragment_item3_icon)
        SimpleDraweeView homefragmentItem3Icon;
        @BindView(R.id.homefragment_item3_tab_desc)
        TextView homefragmentItem3TabDesc;
        @BindView(R.id.homefragment_item3_tab_time)
        TextView homefragmentItem3TabTime;
        @BindView(R.id.homefragment_item3_tab_num)
        TextView homefragmentItem3TabNum;
        @BindView(R.id.homefragment_item3_tab_active)
        TextView homefragment_item3_tab_active;
        private int position;
        private SearchInfo searchInfo;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
            // The active label is shown in every search row, once per holder; setPosition then
            // only changes its text.
            homefragment_item3_tab_active.setVisibility(View.VISIBLE);
        }

        @Override
        public void onClick(View v) {
            // A tap while offline only shows a toast and starts nothing.
            boolean netConnected = NetWorkUtils.isNetConnected(RmyhApplication.getContext());
            if (netConnected) {
                Intent intent = new Intent(v.getContext(), QuestionMpActivity.class);
                intent.putExtra("courseid", searchInfo.getCourseid());
                intent.putExtra("from", searchInfo.getFrom());
                // Sends courseid and from but no isTrySee extra, unlike the home course list.
                v.getContext().startActivity(intent);
            } else {
                ToastUtils.showToast("网络不可用，请检查网络！");
            }
        }

        public void setPosition(int position) {
            this.position = position;
            if (data.size() > 0) {
                // Keeps the bound result so a later tap launches the course this row currently
                // shows.
                searchInfo = data.get(position);
                homefragmentItem3Icon.setImageURI(searchInfo.getPhoto());
                homefragmentItem3TabDesc.setText(searchInfo.getName());
                homefragment_item3_tab_active.setText(searchInfo.getpName());
                // The length string is parsed as a long and formatted by DateUtil.formateDuration.
                // Non-numeric text makes parseLong throw NumberFormatException.
                homefragmentItem3TabTime.setText(DateUtil.formateDuration(Long.parseLong(searchInfo.getLength())));
                homefragmentItem3TabNum.setText(searchInfo.getSpv());
            }
        }
    }
}
