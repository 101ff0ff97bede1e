/*
 * Shows one questionnaire item as a list whose first row is the title and whose other rows are its
 * options, which the user can toggle. newInstance stores the item and its position in the
 * arguments, and onCreateView reads them back, loads a typeface and sets up SelectQuestionAdapter.
 * Every row reads the shared questionNaireItem. Tapping an option flips that option's select flag
 * inside the item, then asks the host CourseInfoActivity's courseInfoAdapter to refresh. The host
 * must be a CourseInfoActivity, since onAttach casts to it.
 */
package com.miveria.zhuanye.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miveria.zhuanye.R;
import com.miveria.zhuanye.model.bean.QuestionNaireItem;
import com.miveria.zhuanye.ui.activity.study.CourseInfoActivity;
import com.miveria.zhuanye.ui.adapter.BaseViewHolder;
import com.miveria.zhuanye.view.CustomTypefaceSpan;

public class MutiQuestionFragment extends Fragment {

    private CourseInfoActivity activity;
    /**
     * Zero-based position of the item in the questionnaire; the title shows titleNum + 1.
     */
    private int titleNum;
    private QuestionNaireItem questionNaireItem;
    private Typeface typeFace;
    /**
     * One image per option index, 26 in all, so option i shows images[i].
     */
    private int[] images = {R.mipmap.a, R.mipmap.b, R.mipmap.c, R.mipmap.d, R.mipmap.e, R.mipmap.f, R.mipmap.g,
            R.mipmap.h, R.mipmap.i, R.mipmap.j, R.mipmap.k, R.mipmap.l, R.mipmap.m,
            R.mipmap.n, R.mipmap.o, R.mipmap.p, R.mipmap.q, R.mipmap.r,
            R.mipmap.s, R.mipmap.t, R.mipmap.u, R.mipmap.v, R.mipmap.w,
            R.mipmap.x, R.mipmap.y, R.mipmap.z};

    public static MutiQuestionFragment newInstance(QuestionNaireItem questionNaireItem, int position) {

        Bundle args = new Bundle();

        MutiQuestionFragment fragment = new MutiQuestionFragment();
        args.putSerializable("questionNaireItem", questionNaireItem);
        // The position travels as a string and is turned back into an int with Integer.parseInt in
        // onCreateView.
        args.putString("position", position + "");
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Loaded on each view creation; getSpannableText applies it to the numbered title text.
        typeFace = Typeface.createFromAsset(container.getContext().getAssets(), "fonts/selftext.TTF");
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_select, container, false);
        Bundle bundle = getArguments();
        // Without arguments, questionNaireItem stays null and titleNum stays 0, so getItemCount
        // reports only the title row.
        if (bundle != null) {
            questionNaireItem = (QuestionNaireItem) bundle.getSerializable("questionNaireItem");
            titleNum = Integer.parseInt(bundle.getString("position"));
        }
        RecyclerView select_rv = view.findViewById(R.id.select_rv);
        select_rv.setLayoutManager(new LinearLayoutManager(container.getContext()));
        SelectQuestionAdapter selectQuestionAdapter = new SelectQuestionAdapter();
        select_rv.setAdapter(selectQuestionAdapter);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is any other activity.
        activity = ((CourseInfoActivity) context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }


    /**
     * Row 0 is the title and row p (p ≥ 1) shows option p - 1.
     */
    class SelectQuestionAdapter extends RecyclerView.Adapter {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            // The view type comes from getItemViewType, which returns 0 only for row 0.
            if (viewType == 0) {
                holder = new TitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_title, parent, false));
            } else {
                holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ques, parent, false));
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // This branches on the same test as getItemViewType, so each cast matches the holder
            // created for that row.
            if (position == 0) {
                TitleHolder titleHolder = (TitleHolder) holder;
                titleHolder.setPosition(position);
            } else {
                ViewHolder viewHolder = (ViewHolder) holder;
                viewHolder.setPosition(position);
            }
        }

        @Override
        public int getItemCount() {
            // An item with 4 options gives 5 rows: one title plus one per option.
            int itemCount = 1;
            if (questionNaireItem != null) {
                itemCount = 1 + questionNaireItem.getOptions().size();
            }
            return itemCount;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return 0;
            } else {
                return 1;
            }


        }

        class TitleHolder extends BaseViewHolder {
            @BindView(R.id.tv_title)
            TextView tvTitle;
            private int position;

            TitleHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);

            }

            public void setPosition(int position) {
                this.position = position;
                // An isRequired value of "1" adds the red asterisk; any other value leaves it off.
                if (questionNaireItem.getIsRequired().equals("1")) {
                    tvTitle.setText(getSpannableText(true, questionNaireItem.getTitle(), titleNum, questionNaireItem.getType()));
                } else {
                    tvTitle.setText(getSpannableText(false, questionNaireItem.getTitle(), titleNum, questionNaireItem.getType()));
                }
            }
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private final ImageView iv_select;
            private final TextView tv_quesDetail;
            private int position;
            private LinearLayout select_ll;

            public ViewHolder(View itemView) {
                super(itemView);
                iv_select = itemView.findViewById(R.id.iv_select);
                select_ll = itemView.findViewById(R.id.select_ll);
                tv_quesDetail = itemView.findViewById(R.id.tv_quesDetail);
            }

            public void setPosition(int position) {
                // Shifts past the title row, for example row 3 becomes option 2 and shows
                // images[2].
                this.position = position - 1;
                iv_select.setImageResource(images[this.position]);
                tv_quesDetail.setText(questionNaireItem.getOptions().get(this.position).getTitle());
                if (questionNaireItem.getOptions().get(this.position).isSelect()) {
                    select_ll.setBackgroundResource(R.drawable.green);
                } else {
                    select_ll.setBackgroundResource(R.drawable.yellow);
                }
                // The listener reads ViewHolder.this.position when clicked, so a recycled holder
                // acts on the option it was last bound to.
                select_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips both the background and the stored flag, then refreshes the host
                        // list so it reflects the changed selection.
                        if (!questionNaireItem.getOptions().get(ViewHolder.this.position).isSelect()) {
                            select_ll.setBackgroundResource(R.drawable.green);
                            questionNaireItem.getOptions().get(ViewHolder.this.position).setSelect(true);
                            activity.courseInfoAdapter.notifyDataSetChanged();
                        } else {
                            select_ll.setBackgroundResource(R.drawable.yellow);
                            questionNaireItem.getOptions().get(ViewHolder.this.position).setSelect(false);
                            activity.courseInfoAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }

    /**
     * Builds the title text as an optional red "*", then "N." and the title in black with the
     * custom typeface, then a type tag. For example, required, titleNum 0, title "Age" and type
     * "1" give "*1.Age[单选]".
     */
    private SpannableStringBuilder getSpannableText(boolean isRequired, String questionContentDetail, int titleNum, String questionType) {
        SpannableStringBuilder stringBuilder1 = null;
        if (isRequired) {
            stringBuilder1 = new SpannableStringBuilder("*");
            stringBuilder1.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            stringBuilder1 = new SpannableStringBuilder("");
        }
        // Evaluation runs left to right, so titleNum + 1 is added as numbers before joining the
        // string; titleNum 2 gives "3.".
        SpannableStringBuilder stringBuilder2 = new SpannableStringBuilder(titleNum + 1 + "." + questionContentDetail);
        stringBuilder2.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, stringBuilder2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        stringBuilder2.setSpan(new CustomTypefaceSpan(stringBuilder2.toString(), typeFace), 0, stringBuilder2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder stringBuilder3 = null;
        // Type "1" gets the single-choice tag, "2" the multiple-choice tag, and any other value,
        // including null, the fill-in tag.
        if ("1".equals(questionType)) {
            stringBuilder3 = new SpannableStringBuilder("[单选]");
            // Each tag has 4 characters, so the span range 0 to 4 covers it all; the size is 14 in
            // density-independent units, in white.
            stringBuilder3.setSpan(new AbsoluteSizeSpan(14, true), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            stringBuilder3.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if ("2".equals(questionType)) {
            stringBuilder3 = new SpannableStringBuilder("[多选]");
            stringBuilder3.setSpan(new AbsoluteSizeSpan(14, true), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            stringBuilder3.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            stringBuilder3 = new SpannableStringBuilder("[填空]");
            stringBuilder3.setSpan(new AbsoluteSizeSpan(14, true), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            stringBuilder3.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // Appending in this order keeps each part's spans on its own characters.
        return stringBuilder1.append(stringBuilder2).append(stringBuilder3);
    }
}
