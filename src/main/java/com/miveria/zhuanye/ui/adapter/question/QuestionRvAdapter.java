/*
 * Shows a list of discussion groups and opens QuesDiscussActivity for the tapped group. Each row
 * has a colored icon background, a title, a member count and a post count. onBindViewHolder passes
 * the item and its position to fill, which stores the item on the holder. The holder's click
 * handler then reads that stored item to fill the Intent with the thread id, identity and source.
 */
package com.miveria.zhuanye.ui.adapter.question;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miveria.zhuanye.R;
import com.miveria.zhuanye.model.bean.AnswerInfo;
import com.miveria.zhuanye.ui.activity.question.QuesDiscussActivity;

import java.util.List;

public class QuestionRvAdapter extends RecyclerView.Adapter<QuestionRvAdapter.ViewHolder> {
    /**
     * Null until setData is called. getItemCount treats null as an empty list, but addData needs a
     * list to be set already.
     */
    private List<AnswerInfo> data;
    /**
     * Five row backgrounds, used in turn by position.
     */
    private int[] colors = {R.drawable.home_bg_shape1, R.drawable.home_bg_shape2, R.drawable.home_bg_shape3, R.drawable.home_bg_shape4
            , R.drawable.home_bg_shape5};

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.questionfragment_item1, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.fill(data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setData(List<AnswerInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public List<AnswerInfo> getData() {
        return data;
    }

    public void addData(List<AnswerInfo> list) {
        getData().addAll(list);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.questionfragment_item_icon)
        ImageView questionfragmentItemIcon;
        @BindView(R.id.questionfragment_item_title)
        TextView questionfragmentItemTitle;
        @BindView(R.id.questionfragment_item_member)
        TextView questionfragmentItemMember;
        @BindView(R.id.questionfragment_item_post)
        TextView questionfragmentItemPost;
        AnswerInfo info;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        void fill(AnswerInfo info, int position) {

            if (info != null) {
                this.info = info;
                // position % 5 picks a background in turn. Position 7 gives index 2, which is
                // home_bg_shape3, and positions 0 and 5 share the first background.
                questionfragmentItemIcon.setBackgroundResource(colors[position % 5]);
                questionfragmentItemTitle.setText(info.getTitle());
                questionfragmentItemMember.setText("组织成员：" + info.getNum() + "人");
                questionfragmentItemPost.setText("讨论帖子：" + info.getBssNum() + "个");

            }
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(v.getContext(), QuesDiscussActivity.class);
            intent.putExtra("threadId", info.getThreadId());
            intent.putExtra("identity", info.getIdentity());
            // A missing source is sent as "0", so the started activity always receives a from
            // extra.
            if (info.getFrom() != null) {
                intent.putExtra("from", info.getFrom());
            } else {
                intent.putExtra("from", "0");
            }
            v.getContext().startActivity(intent);
        }
    }
}
