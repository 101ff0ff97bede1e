/*
 * Shows a row of numbered markers, one per questionnaire item, and gives each marker the filled
 * background once its item counts as answered. Tapping a marker moves the given NoScrollViewPager
 * to the page with the same index, without animation, so the marker list and the pager must hold
 * the items in the same order. setData replaces the whole list.
 */
package com.miveria.zhuanye.ui.adapter.study;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miveria.zhuanye.R;
import com.miveria.zhuanye.model.bean.QuestionNaireItem;
import com.miveria.zhuanye.view.NoScrollViewPager;

import java.util.List;

public class CourseInfoAdapter extends RecyclerView.Adapter {
    private List<QuestionNaireItem> data;
    private NoScrollViewPager viewpager;
    public int select = 0;

    public CourseInfoAdapter(NoScrollViewPager viewpager) {
        this.viewpager = viewpager;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.question_item_here, parent, false);
        return new ViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).setPosition(position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setData(List<QuestionNaireItem> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_here;
        private int position;

        public ViewHolder(View view) {
            super(view);
            tv_here = view.findViewById(R.id.tv_here);

            // The listener is created once per holder and reads the position field when clicked,
            // so it follows whichever row the holder was last bound to.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewpager.setCurrentItem(position,false);
                }
            });

        }

        public void setPosition(int position) {
            this.position = position;
            // Markers are numbered from 1, so position 0 shows "1".
            tv_here.setText(position+1 + "");
            if (data!=null){
                // A non-empty answer counts as answered, whatever the item's type.
                if (!TextUtils.isEmpty(data.get(position).getAnswer())){
                    tv_here.setBackgroundResource(R.drawable.bg_ovel_shape);
                }else {
                    // For type "3" items, a non-empty file string also counts as answered.
                    if (data.get(position).getType().equals("3")){
                        if (!TextUtils.isEmpty(data.get(position).getFileString())){
                            tv_here.setBackgroundResource(R.drawable.bg_ovel_shape);
                        }else {
                            tv_here.setBackgroundResource(R.drawable.bg_ovel_gral_shape);

                        }
                    }else {
                        List<QuestionNaireItem.OptionsBean> options = data.get(position).getOptions();
                        // For other types, the item counts as answered when any option has its
                        // select flag set; the loop stops at the first such option so the filled
                        // background stays.
                        for (int i=0;i<options.size();i++){
                            if (options.get(i).isSelect()){
                                tv_here.setBackgroundResource(R.drawable.bg_ovel_shape);
                                break;
                            }else {
                                tv_here.setBackgroundResource(R.drawable.bg_ovel_gral_shape);
                            }
                        }
                    }
                }

            }

        }
    }
}
