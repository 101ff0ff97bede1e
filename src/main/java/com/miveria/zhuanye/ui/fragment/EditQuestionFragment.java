/*
 * Shows one free-text question of a questionnaire: a styled, numbered title and an edit box whose
 * trimmed text is written back into the question item as the user types. newInstance packs the
 * item and its zero-based index into the arguments. onCreateView unpacks them, prefills the box,
 * builds the title with getSpannableText and then attaches the text watcher. The host captured in
 * onAttach must be a CourseInfoActivity, because the watcher refreshes that activity's
 * courseInfoAdapter after each edit. onDetach clears the host again, and onDestroyView releases
 * the view bindings.
 */
package com.miveria.zhuanye.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.miveria.zhuanye.R;
import com.miveria.zhuanye.model.bean.QuestionNaireItem;
import com.miveria.zhuanye.ui.activity.study.CourseInfoActivity;
import com.miveria.zhuanye.view.CustomTypefaceSpan;

public class EditQuestionFragment extends Fragment {
    private CourseInfoActivity activity;
    private Typeface typeFace;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fillString)
    EditText fillString;

    private QuestionNaireItem questionNaireItem;
    private Unbinder unbinder;
    private int titleNum;

    /**
     * The index is stored as a string under "position" and read back with Integer.parseInt in
     * onCreateView, so both sides must keep the same key and the decimal format.
     */
    public static EditQuestionFragment newInstance(QuestionNaireItem questionNaireItem, int titleNum) {
        Bundle args = new Bundle();
        EditQuestionFragment fragment = new EditQuestionFragment();
        args.putSerializable("questionNaireItem", questionNaireItem);
        args.putString("position", titleNum + "");
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The typeface must be loaded before getSpannableText runs, because the title's typeface
        // span uses it.
        typeFace = Typeface.createFromAsset(container.getContext().getAssets(), "fonts/selftext.TTF");
        View inflate = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_edit, container, false);
        // Binding fills tvTitle and fillString, so it has to come before any use of those views
        // below; the returned Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, inflate);
        Bundle bundle = getArguments();

        if (bundle != null) {
            questionNaireItem = (QuestionNaireItem) bundle.getSerializable("questionNaireItem");
            titleNum = Integer.parseInt(bundle.getString("position"));
        }
        // The box is prefilled only when a saved answer exists; an empty or missing answer leaves
        // the field as the layout defines it.
        if (!TextUtils.isEmpty(questionNaireItem.getFileString())) {
            fillString.setText(questionNaireItem.getFileString());
        }
        // Only the exact value "1" marks the question as required and adds the red star; any other
        // value gives a plain title.
        if (questionNaireItem.getIsRequired().equals("1")) {
            tvTitle.setText(getSpannableText(true, questionNaireItem.getTitle(), titleNum));
        } else {
            tvTitle.setText(getSpannableText(false, questionNaireItem.getTitle(), titleNum));
        }
        // The watcher is added after the prefill, so the setText above does not write back or
        // refresh the adapter.
        fillString.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimming means whitespace-only input is stored as an empty answer. Every change
                // refreshes the whole activity adapter, and that depends on the activity still
                // being attached.
                String trim = editable.toString().trim();
                questionNaireItem.setFileString(trim);
                activity.courseInfoAdapter.notifyDataSetChanged();
            }
        });
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        activity = (CourseInfoActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    /**
     * Concatenates three styled pieces: an optional red star, the black title numbered from one in
     * the custom typeface, and a white 14dip tag. For example, required with titleNum 2 and title
     * "Age" gives "*3.Age" followed by the tag. For an optional question the first piece is empty.
     */
    private SpannableStringBuilder getSpannableText(boolean isRequired, String title, int titleNum) {
        SpannableStringBuilder spannableStringBuilder1;
        if (isRequired) {
            spannableStringBuilder1 = new SpannableStringBuilder("*");
            spannableStringBuilder1.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            spannableStringBuilder1 = new SpannableStringBuilder("");
        }


        SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder((titleNum + 1) + "." + title);
        spannableStringBuilder2.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, spannableStringBuilder2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder2.setSpan(new CustomTypefaceSpan(spannableStringBuilder2.toString(), typeFace), 0, spannableStringBuilder2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder spannableStringBuilder3 = new SpannableStringBuilder("[填空]");
        // The span ends at 4, which is the tag's length in characters; changing the tag text means
        // changing both ends. The true flag makes 14 a dip size.
        spannableStringBuilder3.setSpan(new AbsoluteSizeSpan(14, true), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder3.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // Appending carries each piece's spans into the first builder, and that first builder is
        // the object returned.
        return spannableStringBuilder1.append(spannableStringBuilder2).append(spannableStringBuilder3);
    }

}
