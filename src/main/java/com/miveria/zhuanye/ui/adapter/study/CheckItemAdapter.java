/*
 * Lists the options of one questionnaire item, one row per option, each labelled with a letter and
 * the option's title. The item's stored answer decides which rows are drawn in the theme colour:
 * for type "1" the answer is a single option id, and for other types it is a comma-separated list
 * of ids. The adapter holds the item given to setData, and each holder reads from it when it is
 * bound.
 */
package com.miveria.zhuanye.ui.adapter.study;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miveria.zhuanye.R;
import com.miveria.zhuanye.config.RmyhApplication;
import com.miveria.zhuanye.model.bean.QuestionNaireItem;
import com.miveria.zhuanye.ui.adapter.BaseViewHolder;

public class CheckItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private QuestionNaireItem data;
    /**
     * Row labels by position: position 0 shows A and position 25 shows Z.
     */
    private String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};


    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.question_check_item, parent, false);
        return new ViewHolder(mView);
    }

    /**
     * The holder reads everything else from the adapter's current item, so only the position is
     * passed in.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        ((ViewHolder) holder).setPosition(position);
    }

    @Override
    public int getItemCount() {
        // One row per option, and no rows before setData is called.
        return data == null ? 0 : data.getOptions().size();
    }

    public void setData(QuestionNaireItem data) {
        this.data = data;
        notifyDataSetChanged();
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.check_content)
        TextView checkContent;
        private int position;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

        public void setPosition(int position) {
            this.position = position;
            if (data != null) {
                // Position 2 with title "Red" shows "C. Red", in the normal colour unless it was
                // chosen (a recycled row may still hold the chosen colour).
                checkContent.setText(letters[position]+". "+data.getOptions().get(position).getTitle());
                // The default colour is set first, so every path below starts from the unselected
                // look.
                checkContent.setTextColor(Color.parseColor("#444444"));
                String answer = data.getAnswer();
                // Type "1" allows one chosen option, so the whole answer string is compared with
                // this option's id.
                if (data.getType().equals("1")) {
                    if (answer != null && !TextUtils.isEmpty(answer)) {
                        if (answer.equals(data.getOptions().get(position).getOpId())) {
                            checkContent.setTextColor(RmyhApplication.getContext().getResources().getColor(R.color.theme));
                        }else {
                            checkContent.setTextColor(Color.parseColor("#444444"));
                        }
                    }

                } else {
                    if (answer != null&&!TextUtils.isEmpty(answer)) {
                        // An answer of "a1,a3" splits into "a1" and "a3", and the row turns
                        // theme-coloured if its option id equals either part; the split is on the
                        // comma alone, so each part must match the id exactly.
                        String[] strings = answer.split(",");
                        for (int i = 0; i < strings.length; i++) {
                            if (strings[i].equals(data.getOptions().get(position).getOpId())) {
                                checkContent.setTextColor(RmyhApplication.getContext().getResources().getColor(R.color.theme));
                            }
                        }

                    }

                }
            }

        }
    }
}
