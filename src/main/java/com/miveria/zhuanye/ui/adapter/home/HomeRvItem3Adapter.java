/*
 * Lists MessageBean news items as rows with a picture, a title and a formatted date, and opens an
 * in-app page for an item's URL on tap. Each holder finds its views by id once in its constructor.
 * setPosition copies the item at the bound position into those views and keeps it, and onClick
 * uses the kept item to start InformationActivity. setData replaces the list and redraws every
 * row.
 */
package com.miveria.zhuanye.ui.adapter.home;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miveria.zhuanye.R;
import com.miveria.zhuanye.model.bean.MessageBean;
import com.miveria.zhuanye.ui.activity.home.InformationActivity;
import com.miveria.zhuanye.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeRvItem3Adapter extends RecyclerView.Adapter<HomeRvItem3Adapter.ViewHolder> {
    /**
     * Starts as an empty list, so getItemCount can return data.size() before setData without a
     * null check.
     */
    private List<MessageBean> data = new ArrayList<>();

    @NonNull
    @Override
    public HomeRvItem3Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.homefragment_item3_tab, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeRvItem3Adapter.ViewHolder holder, int position) {
        holder.setPosition(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setData(List<MessageBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private SimpleDraweeView homefragment_item3_icon;
        private TextView homefragment_item3_tab_desc;
        private TextView homefragment_item3_tab_time;
        private int position;
        private MessageBean eduMes;

        /**
         * Views are looked up once per holder and reused across binds. The whole row is the click
         * target.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            homefragment_item3_icon = itemView.findViewById(R.id.homefragment_item3_icon);
            homefragment_item3_tab_desc = itemView.findViewById(R.id.homefragment_item3_tab_desc);
            homefragment_item3_tab_time = itemView.findViewById(R.id.homefragment_item3_tab_time);
            itemView.setOnClickListener(this);
        }

        public void setPosition(int position) {
            this.position = position;
            if (data.size() > 0) {
                eduMes = data.get(position);
                homefragment_item3_icon.setImageURI(eduMes.getPhoto());
                homefragment_item3_tab_desc.setText(eduMes.getTitle());
                // The date arrives as a string holding a numeric timestamp. Long.parseLong throws
                // NumberFormatException if the string is not a plain decimal number.
                homefragment_item3_tab_time.setText(DateUtil.timestamp2ymd(Long.parseLong(eduMes.getDate())));
            }
        }

        @Override
        public void onClick(View v) {
            // Unlike the course adapters, this tap has no connectivity check and starts the
            // activity directly.
            Intent intent = new Intent(v.getContext(), InformationActivity.class);
            intent.putExtra("url", eduMes.getUrl());
            v.getContext().startActivity(intent);
        }
    }
}
