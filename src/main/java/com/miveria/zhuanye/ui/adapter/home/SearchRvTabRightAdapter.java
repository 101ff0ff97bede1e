/*
 * Shows SearchInfo results as rows inflated from search_free_item, each with an image, a title, a
 * formatted duration and a view count. setData replaces the list and redraws everything, while
 * addData appends to the current list. Each row is filled when it is bound, by
 * ViewHolder.setPosition reading the adapter's shared data list. Tapping a row opens
 * QuestionMpActivity for that course when the network is connected; otherwise a toast is shown.
 */
package com.miveria.zhuanye.ui.adapter.home;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

public class SearchRvTabRightAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private SearchActivity activity;
    /**
     * Null until setData is called. getItemCount treats null as zero rows, but addData appends to
     * this list directly, so setData must run first.
     */
    private List<SearchInfo> data;

    public SearchRvTabRightAdapter(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.search_free_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        ((ViewHolder) baseViewHolder).setPosition(i);

    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }


    class ViewHolder extends BaseViewHolder implements View.OnClickListener {
        @BindView(R.id.homefragment_item2_tab_contentIC)
        SimpleDraweeView homefragmentItem2TabContentIC;
        @BindView(R.id.homefragment_title)
        TextView homefragmentTitle;
        @BindView(R.id.homefragment_content)
        TextView homefragmentContent;
        @BindView(R.id.homefragment_scan)
        TextView homefragment_scan;

        private int position;
        /**
         * The item from the last setPosition call; onClick reads its course id and source from
         * here.
         */
        private SearchInfo searchInfo;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (NetWorkUtils.isNetConnected(RmyhApplication.getContext())) {
                Intent intent = new Intent(view.getContext(), QuestionMpActivity.class);
                intent.putExtra("courseid", searchInfo.getCourseid());
                intent.putExtra("from", searchInfo.getFrom());
                // Every row opened from this list passes isTrySee as "1".
                intent.putExtra("isTrySee", "1");
                view.getContext().startActivity(intent);
            } else {
                ToastUtils.showToast("网络不可用，请检查网络！");
            }
        }

        public void setPosition(int position) {
            this.position = position;
            // Filling is skipped when the list is empty.
            if (data.size()>0){
                searchInfo = data.get(position);
                // A fixed query suffix is appended to the photo URL before the image view loads
                // it.
                homefragmentItem2TabContentIC.setImageURI(searchInfo.getPhoto()+"?imageView2/2/w/660/h/340/q/100");
                homefragmentTitle.setText(searchInfo.getName());
                // The length is a string parsed as a long before formatting, so a non-numeric
                // length throws NumberFormatException during binding.
                homefragmentContent.setText(DateUtil.formateDuration(Long.parseLong(searchInfo.getLength())));
                homefragment_scan.setText(searchInfo.getPv()+"人");
            }
        }
    }
    public void setData(List<SearchInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }
    public void addData(List<SearchInfo> list){
        this.data.addAll(list);
        // Only the new range is announced: with 10 items and 5 added, size becomes 15 and the
        // insert starts at 15 - 5 = 10 for 5 items.
        notifyItemRangeInserted(data.size() - list.size(), list.size());
    }

}
