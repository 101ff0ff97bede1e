/*
 * Lists the questionnaires of a course in a RecyclerView, one row per entry of the CourseInfo
 * question list passed to setData. Each bind writes the question's title and chooses the status
 * and button labels from the host activity's string resources, depending on the question's status.
 * Pressing a row's button stores that row in current and opens one of two activities with the
 * question id, through the activity given to the constructor.
 */
package com.miveria.zhuanye.play.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miveria.zhuanye.R;
import com.miveria.zhuanye.model.bean.CourseInfo;
import com.miveria.zhuanye.ui.activity.study.CourseInfoActivity;
import com.miveria.zhuanye.ui.activity.study.CourseQuestionCheckActivity;
import com.miveria.zhuanye.ui.adapter.BaseViewHolder;

public class QuestionNaireAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Position of the last row whose button was pressed, readable by the host after the launched
     * screen returns.
     */
    public int current;
    private CourseInfo data;
    private Activity activity;

    public QuestionNaireAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.question_naire, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ((ViewHolder) holder).setData(position);
    }


    @Override
    public int getItemCount() {
        // One row per question; when data is non-null, its question list must be non-null too.
        return data == null ? 0 : data.getQuestion().size();
    }


    public void setData(CourseInfo data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public CourseInfo getData() {
        return this.data;
    }

    class ViewHolder extends BaseViewHolder implements View.OnClickListener {
        @BindView(R.id.questionnaire_title)
        TextView questionnaireTitle;
        @BindView(R.id.questionnaire_state)
        TextView questionnaireState;
        @BindView(R.id.questionnaire_submit)
        Button questionnaireSubmit;
        private int position;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The listener is set only once, here, and reads the position field, which setData
            // updates on every bind, so a recycled holder acts for its current row.
            questionnaireSubmit.setOnClickListener(this);
        }

        public void setData(int position) {
            this.position = position;

            if (data != null) {
                CourseInfo.Question question = data.getQuestion().get(position);
                questionnaireTitle.setText(question.getTitle());

                // Status "1" selects the nocommit and gowrite strings; any other status selects
                // yescommit and gocheck.
                if ("1".equals(question.getStatus())) {
                    questionnaireState.setText(activity.getResources().getString(R.string.nocommit));
                    questionnaireSubmit.setText(activity.getResources().getString(R.string.gowrite));
                } else {
                    questionnaireState.setText(activity.getResources().getString(R.string.yescommit));
                    questionnaireSubmit.setText(activity.getResources().getString(R.string.gocheck));
                }
            }
        }

        @Override
        public void onClick(View view) {
            //记录当前的调查问卷position
            current = position;
            String status = data.getQuestion().get(position).getStatus();
            // Status "1" starts CourseInfoActivity for a result with request code 0, so the host's
            // onActivityResult runs when it finishes; other statuses start
            // CourseQuestionCheckActivity without a result. Both pass the question's id as
            // "questionid".
            if ("1".equals(status)) {
                Intent intent = new Intent(view.getContext(), CourseInfoActivity.class);
                intent.putExtra("questionid", data.getQuestion().get(position).getQuId());
                activity.startActivityForResult(intent, 0);
            } else {
                Intent intent = new Intent(view.getContext(), CourseQuestionCheckActivity.class);
                intent.putExtra("questionid", data.getQuestion().get(position).getQuId());
                activity.startActivity(intent);
            }
        }
    }
}
