/*
 * Shows one questionnaire question as a list. Row 0 is the numbered title, and each later row is
 * one option with an icon, its text and a background that marks whether it is selected. The
 * question and its index come from the fragment arguments and are read in onCreateView before the
 * adapter is created, so every holder reads them from the fragment's fields. Tapping an option
 * flips its selected flag on the shared QuestionNaireItem and asks the host activity's
 * courseInfoAdapter to refresh, so the host must be a CourseInfoActivity.
 */
package com.miveria.zhuanye.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miveria.zhuanye.R;
import com.miveria.zhuanye.model.bean.QuestionNaireItem;
import com.miveria.zhuanye.ui.activity.study.CourseInfoActivity;
import com.miveria.zhuanye.ui.adapter.BaseViewHolder;
import com.miveria.zhuanye.ui.adapter.study.CourseInfoAdapter;
import com.miveria.zhuanye.utils.ToastUtils;
import com.miveria.zhuanye.view.CustomTypefaceSpan;

public class SelectQuestionFragment extends Fragment {

    /**
     * Set in onAttach and cleared in onDetach; option clicks use it to reach the host's list
     * adapter.
     */
    private CourseInfoActivity activity;
    private QuestionNaireItem questionNaireItem;
    //是第几道题
    private int titleNum;
    private CourseInfoAdapter courseInfoAdapter;
    /**
     * Loaded in onCreateView and read by getSpannableText when title rows are bound.
     */
    private Typeface typeFace;

    /**
     * Indexed by option index, so option 0 gets the first entry and option 2 the third.
     */
    private int[] images = new int[]{
            R.mipmap.a, R.mipmap.b, R.mipmap.c, R.mipmap.d, R.mipmap.e, R.mipmap.f, R.mipmap.g,
            R.mipmap.h, R.mipmap.i, R.mipmap.j, R.mipmap.k, R.mipmap.l, R.mipmap.m, R.mipmap.n,
            R.mipmap.o, R.mipmap.p, R.mipmap.q, R.mipmap.r, R.mipmap.s, R.mipmap.t, R.mipmap.u, R.mipmap.v,
            R.mipmap.w, R.mipmap.x, R.mipmap.y, R.mipmap.z
    };

    /**
     * Packs the question and its zero-based index into the arguments; the index is stored as a
     * string, so onCreateView must parse it back with Integer.parseInt.
     */
    public static SelectQuestionFragment newInstance(QuestionNaireItem questionNaireItem, int position) {
        Bundle args = new Bundle();
        SelectQuestionFragment fragment = new SelectQuestionFragment();
        args.putSerializable("questionNaireItem", questionNaireItem);
        args.putString("position", "" + position);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Loaded from the app assets on each view creation; the title span built for row 0 uses
        // it.
        typeFace = Typeface.createFromAsset(container.getContext().getAssets(), "fonts/selftext.TTF");
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_select, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            questionNaireItem = (QuestionNaireItem) bundle.getSerializable("questionNaireItem");
            // Arguments are read before the adapter is attached, so getItemCount and the holders
            // see the question and its index.
            titleNum = Integer.parseInt(bundle.getString("position"));
        }
        RecyclerView recyclerView = view.findViewById(R.id.select_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(container.getContext()));
        SelectQuestionAdapter selectQuestionAdapter = new SelectQuestionAdapter();
        recyclerView.setAdapter(selectQuestionAdapter);
        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the host to be a CourseInfoActivity; any other host throws
        // ClassCastException here.
        activity = (CourseInfoActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the fragment from holding the activity after it detaches.
        activity = null;
    }

    /**
     * Rows are the title at position 0 followed by one row per option, so adapter position p shows
     * option p - 1.
     */
    class SelectQuestionAdapter extends RecyclerView.Adapter {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 0) {
                return new TitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_title
                        , parent, false));
            } else {
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ques
                        , parent, false));
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (position == 0) {
                ((TitleHolder) holder).setPosition(position);
            } else {
                ((ViewHolder) holder).setPosition(position);
            }
        }

        @Override
        public int getItemCount() {
            // One extra row for the title, and with no question only the title row is counted.
            // Example: 4 options give 5 rows.
            return questionNaireItem != null ? questionNaireItem.getOptions().size() + 1 : 1;
        }

        @Override
        public int getItemViewType(int position) {
            // View type 0 is the title row and 1 an option row; onCreateViewHolder picks the
            // layout from this value.
            if (position == 0) {
                return 0;
            } else {
                return 1;
            }
        }

        class TitleHolder extends BaseViewHolder {
            private int position;
            @BindView(R.id.tv_title)
            TextView tvTitle;

            TitleHolder(View view) {
                super(view);
                // Fills tvTitle through the generated binding, which throws if item_title has no
                // tv_title view.
                ButterKnife.bind(this, view);
            }

            public void setPosition(int position) {
                this.position = position;
                // Questions whose required flag is the string "1" get a leading red asterisk in
                // the title.
                if (questionNaireItem.getIsRequired().equals("1"))
                    tvTitle.setText(getSpannableText(true, questionNaireItem.getTitle(), titleNum, questionNaireItem.getType()));
                else
                    tvTitle.setText(getSpannableText(false, questionNaireItem.getTitle(), titleNum, questionNaireItem.getType()));
            }
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private LinearLayout select_ll;
            private final ImageView iv_select;
            private final TextView tv_quesDetail;

            public ViewHolder(View itemView) {
                super(itemView);
                iv_select = itemView.findViewById(R.id.iv_select);
                select_ll = itemView.findViewById(R.id.select_ll);
                tv_quesDetail = itemView.findViewById(R.id.tv_quesDetail);
            }

            public void setPosition(final int adapterPosition) {
                // Shifts past the title row: adapter position 1 becomes option 0, so it shows the
                // first icon and the first option's text.
                final int position = adapterPosition - 1;
                //可能不止26个选项!
                iv_select.setImageResource(images[position]);
                tv_quesDetail.setText(questionNaireItem.getOptions().get(position).getTitle());
                // The background is set on every bind so a recycled row never keeps another
                // option's color: green for selected, yellow otherwise.
                if (questionNaireItem.getOptions().get(position).isSelect()) select_ll.setBackgroundResource(R.drawable.green);
                else select_ll.setBackgroundResource(R.drawable.yellow);
                select_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only one option may be selected at a time: if any other option is
                        // already selected, a toast is shown and nothing changes, so the user must
                        // clear that option first.
                        for (int i = 0; i < questionNaireItem.getOptions().size(); i++) {
                            if (questionNaireItem.getOptions().get(i).isSelect() && i != position){
                                ToastUtils.showToast("这是单选题哦");
                                return;
                            }
                        }
                        // Otherwise the tap toggles this option, updating the background at once
                        // and the model flag that later binds read.
                        if (!questionNaireItem.getOptions().get(position).isSelect()) {
                            select_ll.setBackgroundResource(R.drawable.green);
                            questionNaireItem.getOptions().get(position).setSelect(true);
                            // Refreshes the host's list so it shows the new selection; this needs
                            // the fragment still attached, because activity is null after
                            // onDetach.
                            activity.courseInfoAdapter.notifyDataSetChanged();
                        } else {
                            select_ll.setBackgroundResource(R.drawable.yellow);
                            questionNaireItem.getOptions().get(position).setSelect(false);
                            activity.courseInfoAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }


    }

    /**
     * Builds the title as an optional red asterisk, then the number and text in black with the
     * custom typeface, then a small white type label.
     */
    private SpannableStringBuilder getSpannableText(boolean ifRequire, String s, int position, String type) {
        SpannableStringBuilder spannableStringBuilderRequire, spannableStringBuilderText;
        if (ifRequire) {
            spannableStringBuilderRequire = new SpannableStringBuilder("*");
            spannableStringBuilderRequire.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            spannableStringBuilderRequire = new SpannableStringBuilder("");
        }
        // The stored index is zero-based, so it is shown plus one. Example: index 2 with title
        // "Age" gives "3.Age", and if required the result is "*3.Age" followed by the label.
        spannableStringBuilderText = new SpannableStringBuilder(position + 1 + "." + s);
        spannableStringBuilderText.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, spannableStringBuilderText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilderText.setSpan(new CustomTypefaceSpan(spannableStringBuilderText.toString(), typeFace), 0, spannableStringBuilderText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder end;
        // Types "1" and "2" pick two labels, and any other type, null included, gets the third.
        // Each label is four characters long, so spans 0 to 4 cover the whole label at 14 dp.
        if ("1".equals(type)) {
            end = new SpannableStringBuilder("[单选]");
            //设置字体大小
            end.setSpan(new AbsoluteSizeSpan(14, true), 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            //设置字体颜色
            end.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if ("2".equals(type)) {
            end = new SpannableStringBuilder("[多选]");
            //设置字体大小
            end.setSpan(new AbsoluteSizeSpan(14, true), 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            //设置字体颜色
            end.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            end = new SpannableStringBuilder("[填空]");
            //设置字体大小
            end.setSpan(new AbsoluteSizeSpan(14, true), 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            //设置字体颜色
            end.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // The asterisk builder is the one appended to, so when it is empty the result simply
        // starts with the numbered text.
        return spannableStringBuilderRequire.append(spannableStringBuilderText).append(end);
    }
}
