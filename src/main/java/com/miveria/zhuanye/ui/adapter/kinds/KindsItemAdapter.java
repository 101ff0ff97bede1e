/*
 * Lists SearchInfo courses for KindsActivity in rows from homefragment_item1_tab. Each row shows
 * an image, a name, a pName label, a duration, a count and a progress bar. The where value fixed
 * at construction changes the behaviour: with 1, the count shows spv and a tap sends no isTrySee
 * extra; with any other value, the count shows pv and isTrySee is "1". setData replaces the list
 * and addData appends to it. setPosition caches the bound item so onClick can start
 * QuestionMpActivity for its course when the network is up.
 */
package com.miveria.zhuanye.ui.adapter.kinds;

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
import com.miveria.zhuanye.ui.activity.kinds.KindsActivity;
import com.miveria.zhuanye.ui.adapter.BaseViewHolder;
import com.miveria.zhuanye.utils.DateUtil;
import com.miveria.zhuanye.utils.NetWorkUtils;
import com.miveria.zhuanye.utils.ToastUtils;

import java.util.List;

public class KindsItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private KindsActivity activity;
    private List<SearchInfo> data;
    /**
     * Chosen by the caller; the only value tested is 1.
     */
    private int where;

    public KindsItemAdapter(KindsActivity activity, int where) {
        this.activity = activity;
        this.where = where;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.homefragment_item1_tab, viewGroup, false);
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
        @BindView(R.id.homefragment_item3_tab_active)
        TextView homefragment_item3_tab_active;
        @BindView(R.id.homefragment_progress)
        ProgressBar homefragmentProgress;
        @BindView(R.id.homefragment_item3_icon)
        SimpleDraweeView homefragmentItem3Icon;
        @BindView(R.id.homefragment_item3_tab_desc)
        TextView homefragmentItem3TabDesc;
        @BindView(R.id.homefragment_item3_tab_time)
        TextView homefragmentItem3TabTime;
        @BindView(R.id.homefragment_item3_tab_num)
        TextView homefragmentItem3TabNum;

        private int position;
        private SearchInfo classesBean;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            homefragment_item3_tab_active.setVisibility(View.VISIBLE);
            if (where == 1)
                homefragment_item3_tab_active.setVisibility(View.VISIBLE);
        }

        public void setPosition(int position) {
            this.position = position;
            // Binding happens only for a non-null list, since getItemCount returns 0 when data is
            // null.
            classesBean = data.get(position);

            homefragmentItem3Icon.setImageURI(classesBean.getPhoto());
            homefragmentItem3TabDesc.setText(classesBean.getName());
            if (where == 1) {
                homefragment_item3_tab_active.setText(classesBean.getpName());
            }
            String length = classesBean.getLength();
            // The length string must parse as a long, or NumberFormatException is thrown during
            // binding.
            homefragmentItem3TabTime.setText(DateUtil.formateDuration(Long.parseLong(length)));
            // Mode 1 shows the spv count; every other mode shows pv.
            if (where != 1) {
                homefragmentItem3TabNum.setText(classesBean.getPv());
            }else {
                homefragmentItem3TabNum.setText(classesBean.getSpv());
            }
            homefragmentProgress.setProgress((int) classesBean.getProcess());

            homefragment_item3_tab_active.setText(classesBean.getpName());
        }

        @Override
        public void onClick(View view) {
            if (NetWorkUtils.isNetConnected(RmyhApplication.getContext())) {
                Intent intent = new Intent(view.getContext(), QuestionMpActivity.class);
                intent.putExtra("courseid", classesBean.getCourseid());
                intent.putExtra("from", classesBean.getFrom());
                // Only modes other than 1 mark the launch with isTrySee "1".
                if (where != 1) {
                    intent.putExtra("isTrySee", "1");
                }
                view.getContext().startActivity(intent);
            } else {
                ToastUtils.showToast("网络不可用，请检查网络！");
            }

        }
    }

    public void setData(List<SearchInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void addData(List<SearchInfo> list) {
        this.data.addAll(list);
        // The range starts at the old size: with 20 items and 10 added, size is 30 and insertion
        // starts at 30 - 10 = 20. setData must have set a non-null list first.
        notifyItemRangeInserted(data.size() - list.size(), list.size());
    }

}
