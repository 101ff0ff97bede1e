/*
 * Shows MessageInfo items in a RecyclerView, one row per item with its title and its post time
 * formatted through DateUtil, and opens a detail screen when a row is tapped. The adapter holds
 * the list. Each inner ViewHolder reads that list directly when bound and keeps the bound item for
 * its click handler. setData replaces the list and refreshes every row, while addData appends in
 * place.
 */
package com.miveria.zhuanye.ui.adapter.message;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miveria.zhuanye.R;
import com.miveria.zhuanye.model.bean.MessageInfo;
import com.miveria.zhuanye.ui.activity.message.MessageNoticeActivity;
import com.miveria.zhuanye.ui.activity.message.MessageNoticeEduActivity;
import com.miveria.zhuanye.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageRvTab1Adapter extends RecyclerView.Adapter<MessageRvTab1Adapter.ViewHolder> {

    /**
     * Starts empty so getItemCount and addData work before setData; setData then swaps in the
     * caller's own list.
     */
    private List<MessageInfo> data = new ArrayList<>();

    @Override
    public MessageRvTab1Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageRvTab1Adapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.messagefragment_item1, parent, false));

    }

    @Override
    public void onBindViewHolder(MessageRvTab1Adapter.ViewHolder holder, int position) {
        holder.setPosition(position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setData(List<MessageInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public List<MessageInfo> getData() {
        return data;
    }

    /**
     * Appends to the current list in place without any notify call, so the caller must refresh the
     * adapter for the new rows to show.
     */
    public void addData(List<MessageInfo> list) {
        getData().addAll(list);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.mesfragment_tvtab1_title)
        TextView mesfragmentTvtab1Title;
        @BindView(R.id.mesfragment_tvtab1_time)
        TextView mesfragmentTvtab1Time;
        private int position;
        private MessageInfo messageInfo;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        public void setPosition(int position) {
            this.position = position;
            if (data.size() > 0) {
                messageInfo = data.get(position);
                mesfragmentTvtab1Title.setText(messageInfo.getTitle());
                // posttime must hold a decimal long, or Long.parseLong throws
                // NumberFormatException while binding.
                mesfragmentTvtab1Time.setText(DateUtil.toymdhms(Long.parseLong(messageInfo.getPosttime() )));
            }

        }

        @Override
        public void onClick(View v) {
            // Source "3" opens MessageNoticeEduActivity and any other value opens
            // MessageNoticeActivity. Both get the bound item under the extra key messageInfo,
            // which putExtra accepts only if MessageInfo is Serializable or Parcelable.
            if("3".equals(messageInfo.getSource())){
                Intent intent = new Intent(v.getContext(), MessageNoticeEduActivity.class);
                intent.putExtra("messageInfo", messageInfo);
                v.getContext().startActivity(intent);
            }else {
                Intent intent = new Intent(v.getContext(), MessageNoticeActivity.class);
                intent.putExtra("messageInfo", messageInfo);
                v.getContext().startActivity(intent);
            }

        }
    }
}
