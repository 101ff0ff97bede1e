/*
 * Shows system messages as rows grouped by calendar day, marks each row as read or unread, and
 * opens MessageSystemActivity on tap. The owner passes in the message list, the ids already read
 * and an unread count through setData or addData. Each inner ViewHolder reads those shared fields
 * when it is bound. A tap changes readIdList and num in place, and the owner reads them back
 * through getNum and getReadIdList. While binding, a row compares its day string with its
 * neighbours' to decide whether it shows rlTitle and which background drawable it takes.
 */
package com.miveria.zhuanye.ui.adapter.message;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miveria.zhuanye.R;
import com.miveria.zhuanye.model.bean.MessageInfo1;
import com.miveria.zhuanye.ui.activity.message.MessageSystemActivity;
import com.miveria.zhuanye.utils.DateUtil;
import com.miveria.zhuanye.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists MessageInfo1 items grouped by posting day. readIdList holds the ids already opened. num
 * drops by one each time a new id is added to it.
 */
public class MessageRvTab2Adapter extends RecyclerView.Adapter<MessageRvTab2Adapter.ViewHolder> {

    /**
     * Starts empty so the adapter reports zero rows before setData; after setData it is the
     * caller's list itself.
     */
    private List<MessageInfo1> data = new ArrayList<>();
    private  List<String> readIdList;
    private int num;

    @Override
    public MessageRvTab2Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageRvTab2Adapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.messagefragment_item2, parent, false));

    }

    @Override
    public void onBindViewHolder(MessageRvTab2Adapter.ViewHolder holder, int position) {
        holder.setPosition(position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Both lists are kept by reference. readIdList must be non-null before any row is bound or
     * clicked, because both paths call contains on it.
     */
    public void setData(List<MessageInfo1> data,List<String>  readIdList,int num) {
        this.data = data;
        this.readIdList = readIdList;
        this.num = num;
        notifyDataSetChanged();
    }


    public List<MessageInfo1> getData() {
        return data;
    }

    /**
     * Appends to the existing lists, so setData must have run first. num is overwritten with the
     * caller's value rather than adjusted, and all rows rebind afterwards.
     */
    public void addData(List<MessageInfo1> list,List<String>  readIdList,int num) {
        getData().addAll(list);
        this.readIdList.addAll(readIdList);
        this.num = num;
        notifyDataSetChanged();
    }

    public int getNum(){
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public List<String> getReadIdList() { return  readIdList; }

    /**
     * Inner class so it can read data, readIdList and num directly. position and messageInfo1 are
     * refreshed on every bind, and onClick relies on that to open the right item.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.mesfragment_item2_title)
        TextView mesfragmentItem2Title;
        @BindView(R.id.mesfragment_item2_content)
        TextView mesfragmentItem2Content;
        @BindView(R.id.txt_date_time)
        TextView txtDateTime;
        @BindView(R.id.rl_title)
        RelativeLayout rlTitle;
        @BindView(R.id.mesfragment_item2_view)
        View mesfragmentItem2View;
        @BindView(R.id.txt_date_content)
        LinearLayout txtDateContent;
        @BindView(R.id.v_line)
        View vLine;
        private int position;
        private MessageInfo1 messageInfo1;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Unread item: lower the unread count and mark it as read
            if (!readIdList.contains(messageInfo1.getId())) {
                num -- ;
                readIdList.add(messageInfo1.getId());
            }
            // Only the title colour changes here and the adapter is not notified; num and
            // readIdList are read back through getNum and getReadIdList.
            mesfragmentItem2Title.setTextColor(Color.parseColor("#999999"));
            // The bound item travels under the extra key messageInfo1, which putExtra accepts only
            // if MessageInfo1 is Serializable or Parcelable.
            Intent intent = new Intent(v.getContext(), MessageSystemActivity.class);
            intent.putExtra("messageInfo1", messageInfo1);
            v.getContext().startActivity(intent);
        }

        public void setPosition(int position) {
            this.position = position;
            messageInfo1 = data.get(position);
            // Holders are recycled, so both title colours are set explicitly; without the else
            // branch, a row once shown as read would keep that colour when reused for an unread
            // item.
            if(readIdList.contains(messageInfo1.getId()) && readIdList.size() > 0) {
                mesfragmentItem2Title.setTextColor(Color.parseColor("#999999"));
            } else {
                mesfragmentItem2Title.setTextColor(Color.parseColor("#333333"));
            }

            // The same LayoutParams object is edited and set back at the end. Every branch below
            // sets the margins and both the ALIGN_TOP and ALIGN_BOTTOM rules, so nothing from a
            // recycled row survives.
            RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) vLine.getLayoutParams();
            // Two rows share a group when their DateUtil.timestamp2ymd strings are equal, so
            // posttime must parse as a long. Example with days A, A, B: row 0 matches row 1, takes
            // message_sys_bgtop and shows rlTitle. Row 1 matches the previous row but not the
            // next, so it hides rlTitle and takes message_sys_bgbot. Row 2 is last and differs
            // from row 1, so it shows rlTitle with message_sys_bgfirst.
            if (position == 0) {
                // A next row exists only when there are at least two rows; a single row gets the
                // same look as a first row whose next row falls on another day.
                if (data.size() >= 2) {
                    if (DateUtil.timestamp2ymd(Long.parseLong(messageInfo1.getPosttime())).equals(DateUtil.timestamp2ymd(Long.parseLong(data.get(position + 1).getPosttime())))) {
                        txtDateContent.setBackgroundResource(R.drawable.message_sys_bgtop);
                        mesfragmentItem2View.setVisibility(View.VISIBLE);
                        layoutParams.setMargins(DensityUtil.dip2px(vLine.getContext(), 20),
                                DensityUtil.dip2px(vLine.getContext(), 15), 0, 0);
                    } else {
                        txtDateContent.setBackgroundResource(R.drawable.message_sys_bgfirst);
                        mesfragmentItem2View.setVisibility(View.GONE);
                        layoutParams.setMargins(DensityUtil.dip2px(vLine.getContext(), 20),
                                DensityUtil.dip2px(vLine.getContext(), 15), 0, 0);
                    }
                }else{
                    txtDateContent.setBackgroundResource(R.drawable.message_sys_bgfirst);
                    mesfragmentItem2View.setVisibility(View.GONE);
                    layoutParams.setMargins(DensityUtil.dip2px(vLine.getContext(), 20),
                            DensityUtil.dip2px(vLine.getContext(), 15), 0, 0);
                }
                //显示时间布局

                rlTitle.setVisibility(View.VISIBLE);
                txtDateTime.setText(DateUtil.timestamp2ymd(Long.parseLong(messageInfo1.getPosttime())));
                // The line runs from rlTitle down to the bottom of the content block because this
                // row shows rlTitle.
                layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.rl_title);
                layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.txt_date_content);
            }else if (position < data.size() - 1) {
                //判断第一条是否等于上一个的内容
                if (DateUtil.timestamp2ymd(Long.parseLong(messageInfo1.getPosttime())).equals(DateUtil.timestamp2ymd(Long.parseLong(data.get(position - 1).getPosttime())))) {
                    // Here the row sits between two rows (1 <= position <= size - 2) and shares
                    // its previous row's day, so rlTitle stays hidden. The next row decides
                    // between message_sys_bgcenter and message_sys_bgbot.
                    if (DateUtil.timestamp2ymd(Long.parseLong(messageInfo1.getPosttime())).equals(DateUtil.timestamp2ymd(Long.parseLong(data.get(position + 1).getPosttime())))) {
                        rlTitle.setVisibility(View.GONE);
                        layoutParams.setMargins(DensityUtil.dip2px(vLine.getContext(), 20), DensityUtil.dip2px(vLine.getContext(), 0), 0, 0);
                        txtDateContent.setBackgroundResource(R.drawable.message_sys_bgcenter);
                        mesfragmentItem2View.setVisibility(View.VISIBLE);
                        layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.txt_date_content);
                        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.txt_date_content);
                    } else {
                        rlTitle.setVisibility(View.GONE);
                        layoutParams.setMargins(DensityUtil.dip2px(vLine.getContext(), 20), DensityUtil.dip2px(vLine.getContext(), 0), 0, 0);
                        mesfragmentItem2View.setVisibility(View.GONE);
                        txtDateContent.setBackgroundResource(R.drawable.message_sys_bgbot);
                        layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.txt_date_content);
                        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.txt_date_content);
                    }
                } else {
                    // The previous row falls on another day, so this row opens a group and shows
                    // rlTitle. Its drawable depends on whether the next row continues the same
                    // day.
                    if (DateUtil.timestamp2ymd(Long.parseLong(messageInfo1.getPosttime())).equals(DateUtil.timestamp2ymd(Long.parseLong(data.get(position + 1).getPosttime())))) {
                        txtDateContent.setBackgroundResource(R.drawable.message_sys_bgtop);
                    }else {
                        txtDateContent.setBackgroundResource(R.drawable.message_sys_bgfirst);
                    }
                    // Unlike row 0, which gets a 15 dp top margin, later rows get a 0 dp top
                    // margin; the left margin is 20 dp in every branch.
                    layoutParams.setMargins(DensityUtil.dip2px(vLine.getContext(), 20), DensityUtil.dip2px(vLine.getContext(), 0), 0, 0);
                    rlTitle.setVisibility(View.VISIBLE);
                    mesfragmentItem2View.setVisibility(View.VISIBLE);
                    txtDateTime.setText(DateUtil.timestamp2ymd(Long.parseLong(messageInfo1.getPosttime())));
                    layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.rl_title);
                    layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.txt_date_content);
                }
            } else {
                // Last row: position is at least 1 here because row 0 is handled first, so
                // data.get(position - 1) is in range, and with no row after it the extra view is
                // hidden.
                mesfragmentItem2View.setVisibility(View.GONE);
                //判断第一条是否等于上一个的内容
                if (!DateUtil.timestamp2ymd(Long.parseLong(messageInfo1.getPosttime())).equals(DateUtil.timestamp2ymd(Long.parseLong(data.get(position - 1).getPosttime())))) {
                    txtDateContent.setBackgroundResource(R.drawable.message_sys_bgfirst);
                    rlTitle.setVisibility(View.VISIBLE);
                    txtDateTime.setText(DateUtil.timestamp2ymd(Long.parseLong(messageInfo1.getPosttime())));
                    layoutParams.setMargins(DensityUtil.dip2px(vLine.getContext(), 20), DensityUtil.dip2px(vLine.getContext(), 0), 0, 0);
                    layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.rl_title);
                    layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.txt_date_content);
                } else {
                    rlTitle.setVisibility(View.GONE);
                    txtDateContent.setBackgroundResource(R.drawable.message_sys_bgbot);
                    txtDateTime.setText(DateUtil.timestamp2ymd(Long.parseLong(messageInfo1.getPosttime())));
                    layoutParams.setMargins(DensityUtil.dip2px(vLine.getContext(), 20), DensityUtil.dip2px(vLine.getContext(), 0), 0, 0);
                    layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.txt_date_content);
                    layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.txt_date_content);
                }
            }
            // Setting the params back applies the margin and rule changes made above to vLine.
            vLine.setLayoutParams(layoutParams);
            mesfragmentItem2Title.setText(messageInfo1.getTitle());
            mesfragmentItem2Content.setText(messageInfo1.getFrom());
        }
    }
}
