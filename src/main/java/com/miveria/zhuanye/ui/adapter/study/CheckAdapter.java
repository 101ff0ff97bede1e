/*
 * Shows a questionnaire as a list with one row per item of the CourseQuestionNaire content,
 * picking the row layout from the item's type string. Types "1" and "2" get a title plus a nested
 * option list driven by CheckItemAdapter, and any other type gets a title plus the stored answer
 * text. getItemViewType, onCreateViewHolder and onBindViewHolder must agree on this split, because
 * onBindViewHolder casts the holder according to the same type strings. Both holders build their
 * title through getSpannableText, numbered from the row position.
 */
package com.miveria.zhuanye.ui.adapter.study;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miveria.zhuanye.R;
import com.miveria.zhuanye.config.RmyhApplication;
import com.miveria.zhuanye.model.bean.CourseQuestionNaire;
import com.miveria.zhuanye.model.bean.QuestionNaireItem;
import com.miveria.zhuanye.ui.adapter.BaseViewHolder;

public class CheckAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Set only through setData; while it is null the list has no rows.
     */
    private CourseQuestionNaire data;


    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mView;
        // Every view type other than 1 and 2 gets the fill-in layout, which matches the else
        // branch in onBindViewHolder.
        if (viewType == 1 || viewType == 2) {
            mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.question_check_one, parent, false);
            return new ViewOneHolder(mView);

        } else {
            mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.question_check_fill, parent, false);
            return new ViewEditHolder(mView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The cast must match the holder created for this position's view type: a type string
        // other than "1" or "2" maps to view type 3 and so to a ViewEditHolder.
        if (!data.getContent().get(position).getType().equals("1") && !data.getContent().get(position).getType().equals("2")) {
            ((ViewEditHolder) holder).setData(data.getContent().get(position), position);
        } else {
            ((ViewOneHolder) holder).setData(data.getContent().get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.getContent().size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type strings are compared with equals, so only exactly "1" or "2" select the option
        // layout.
        if (data != null) {
            if (data.getContent().get(position).getType().equals("1")) {
                return 1;
            } else if (data.getContent().get(position).getType().equals("2")) {
                return 2;

            } else {
                return 3;
            }
        }
        return 0;
    }

    /**
     * Replaces the whole questionnaire and redraws every row; no per-item change notifications are
     * sent.
     */
    public void setData(CourseQuestionNaire data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Row for an item answered with free text; it shows the numbered title and the saved answer.
     */
    class ViewEditHolder extends BaseViewHolder {
        @BindView(R.id.checkone_title)
        TextView checkoneTitle;
        @BindView(R.id.checkone_content)
        TextView checkoneContent;
        private QuestionNaireItem data;

        ViewEditHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

        public void setData(QuestionNaireItem data,int position) {
            this.data = data;
            if (data != null) {
                // Only an isRequired value of exactly "1" adds the red star; any other value
                // leaves the title without it.
                if (data.getIsRequired().equals("1")){
                    checkoneTitle.setText(getSpannableText(true, data.getTitle(),position,data.getType()));
                }else {
                    checkoneTitle.setText(getSpannableText(false, data.getTitle(),position,data.getType()));
                }

                // An empty answer clears the text a recycled row may still hold.
                if (data.getAnswer() != null && !TextUtils.isEmpty(data.getAnswer())) {
                    checkoneContent.setText(data.getAnswer());
                } else {
                    checkoneContent.setText("");
                }

            }
        }


    }

    /**
     * Row for single- or multiple-choice items, with the options listed in a nested RecyclerView.
     */
    class ViewOneHolder extends BaseViewHolder {
        @BindView(R.id.checkone_title)
        TextView checkoneTitle;
        @BindView(R.id.checkone_recycler)
        RecyclerView checkoneRecycler;
        private QuestionNaireItem data;

        ViewOneHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

        public void setData(QuestionNaireItem data,int position) {
            this.data = data;
            if (data != null) {

                if (data.getIsRequired().equals("1")){
                    checkoneTitle.setText(getSpannableText(true, data.getTitle(),position,data.getType()));
                }else {
                    checkoneTitle.setText(getSpannableText(false, data.getTitle(),position,data.getType()));
                }
                // Each bind installs a fresh layout manager and a fresh CheckItemAdapter, so a
                // recycled row never keeps the options of the item it showed before.
                checkoneRecycler.setLayoutManager(new LinearLayoutManager(RmyhApplication.getContext()));
                CheckItemAdapter checkItemAdapter = new CheckItemAdapter();
                checkoneRecycler.setAdapter(checkItemAdapter);
                checkItemAdapter.setData(data);
            }
        }


    }
    /**
     * Builds the title from three parts: an optional red star, then the number and title in dark
     * grey, then a small grey type label. For position 0, a required type "1" item titled "Age"
     * gives "*1.Age" followed by the single-choice label.
     */
    private SpannableStringBuilder getSpannableText(boolean isRequired, String strContent, int position, String type) {
        SpannableStringBuilder strRequired ;
        if (isRequired){
            strRequired = new SpannableStringBuilder("*");
            strRequired.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }else {
            strRequired = new SpannableStringBuilder("");
        }
        SpannableStringBuilder strType;
        // Position is zero-based, so the first row is numbered 1.
        SpannableStringBuilder strSpannable = new SpannableStringBuilder(position+1 + "." + strContent);
        strSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#1f1f1f")), 0, strSpannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        if ("1".equals(type)){
            strType = new SpannableStringBuilder(" [单选]");
            // Each label is five characters long (a space, two brackets and two characters), so
            // the span from 0 to 5 covers the whole label; the size 14 is in dip because the
            // second argument is true.
            strType.setSpan(new AbsoluteSizeSpan(14, true), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            strType.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }else if ("2".equals(type)){
            strType = new SpannableStringBuilder(" [多选]");
            strType.setSpan(new AbsoluteSizeSpan(14, true), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            strType.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }else {
            strType = new SpannableStringBuilder(" [填空]");
            strType.setSpan(new AbsoluteSizeSpan(14, true), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            strType.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }



        // append changes strRequired in place and returns it, so the star, if present, leads the
        // title.
        return strRequired.append(strSpannable).append(strType);
    }

}
