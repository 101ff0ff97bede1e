/*
 * Runs one course questionnaire as a paged quiz. It loads the questionnaire for the id passed in
 * the intent and shows one question per pager page, with a nine-column index grid. On the last
 * page it submits the collected answers as JSON. The field current holds the question index, and
 * page swipes, the main button and the grid adapter's select field keep it in step. The button
 * stays unclickable until the load returns. On the last page it runs check, builds the answer with
 * getAnswer and posts it. Both requests are kept as subscriptions so onDestroy can cancel them.
 */
package com.miveria.zhuanye.ui.activity.study;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvenix.module_common.base.BaseActivity;
import com.calvenix.module_common.utils.StatusBarUtil;
import com.miveria.zhuanye.R;
import com.miveria.zhuanye.config.RmyhApplication;
import com.miveria.zhuanye.model.bean.CourseQuestionNaire;
import com.miveria.zhuanye.model.bean.QuestionNaireItem;
import com.miveria.zhuanye.model.bean.TopResponse;
import com.miveria.zhuanye.ui.adapter.study.CourseInfoAdapter;
import com.miveria.zhuanye.ui.adapter.study.FragmentAdapter;
import com.miveria.zhuanye.utils.Constant;
import com.miveria.zhuanye.utils.DialogUtils;
import com.miveria.zhuanye.utils.NetWorkUtils;
import com.miveria.zhuanye.utils.RetorfitUtil;
import com.miveria.zhuanye.utils.SharedPreUtils;
import com.miveria.zhuanye.utils.ToastUtils;
import com.miveria.zhuanye.view.NoScrollViewPager;
import com.miveria.zhuanye.view.SelfDialog;

import org.json.JSONObject;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CourseInfoActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.ima_back)
    ImageView imaBack;
    @BindView(R.id.here_title)
    TextView here_title;
    @BindView(R.id.button1)
    Button button1;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Custom font read from the assets in initialize and applied to the title and the main button.
     */
    private Typeface typeFace;
    /**
     * Zero-based index of the question on screen. It also decides whether the button advances or
     * submits.
     */
    private int current = 0;

    private FragmentAdapter fragmentAdapter;
    public CourseInfoAdapter courseInfoAdapter;
    private String token = "";
    /**
     * Questionnaire id read from the intent extra "questionid" and sent with the load request.
     */
    private String questionid;      //课程问卷编号
    /**
     * Stays null until a load returns a non-empty content list. Until then, button clicks do
     * nothing.
     */
    private CourseQuestionNaire courseQuestionNaire;
    private Subscription loadSubscription;
    private Subscription voteSubscription;

    @Override
    protected void initialize(Bundle savedInstanceState) {
        StatusBarUtil.transparencyBar(this);
        // Blocks answering before data arrives. onNext in initData turns clicks back on.
        button1.setClickable(false);
        //从Assets文件夹中加载字体
        typeFace = Typeface.createFromAsset(getAssets(), "fonts/selftext.TTF");
        questionid = getIntent().getStringExtra("questionid");
        token = SharedPreUtils.getString(this, Constant.TOKEN, "");
        // Starts the request before the adapters are built. The callbacks come back on the main
        // thread, after initialize returns, so fragmentAdapter and courseInfoAdapter exist by the
        // time onNext uses them.
        initData();            //加载数据
        here_title.setTypeface(typeFace);
        button1.setTypeface(typeFace);      //修改字体样式
        // Nine index cells per grid row.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 9));
        // The grid adapter gets the pager, and the fragment adapter gets the grid adapter, so the
        // three views share one position source.
        courseInfoAdapter = new CourseInfoAdapter(viewpager);
        recyclerview.setAdapter(courseInfoAdapter);
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), courseInfoAdapter);
        viewpager.setAdapter(fragmentAdapter);
        viewpager.setCurrentItem(current);
        viewpager.addOnPageChangeListener(pageChangeListener);
    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            current = position;
            // Title shows the one-based position over the total. Position 2 of 5 questions gives
            // "3/5".
            here_title.setText((current + 1) + "/" + courseQuestionNaire.getContent().size());
            // Marks the current cell in the grid and redraws it so the highlight follows the page.
            courseInfoAdapter.select = current;
            courseInfoAdapter.notifyDataSetChanged();
            // The last page relabels the button to submit (提交). Every other page shows next
            // question (下一题).
            if (current == courseQuestionNaire.getContent().size() - 1) {
                button1.setText("提交");
            } else {
                button1.setText("下一题");
            }
        }
    };

    private void initData() {
        loadSubscription = RetorfitUtil.getInstance().create().getCourseQuestionNaire(token, questionid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<TopResponse<CourseQuestionNaire>, Observable<CourseQuestionNaire>>() {
                    @Override
                    public Observable<CourseQuestionNaire> call(TopResponse<CourseQuestionNaire> questionNaireTopResponse) {
                        // Success is the string status "200" in the response body. Any other
                        // status becomes an error carrying the server's info text, which onError
                        // then shows.
                        if ("200".equals(questionNaireTopResponse.getStatus())) {
                            return Observable.just(questionNaireTopResponse.getData());
                        } else {
                            return Observable.error(new Throwable(questionNaireTopResponse.getInfo()));
                        }
                    }
                })
                .subscribe(new Subscriber<CourseQuestionNaire>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // With a network present, the server or transport message is shown as is.
                        // Otherwise a fixed no-network message is shown.
                        if (NetWorkUtils.isNetConnected(RmyhApplication.getContext())) {
                            ToastUtils.showToast(e.getMessage());
                        } else {
                            ToastUtils.showToast("网络不可用，请检查网络！");
                        }
                    }

                    @Override
                    public void onNext(CourseQuestionNaire courseQuestionNaire) {
                        // Clicks are enabled even when the returned content is empty. The null
                        // check at the click handler then keeps the button inert.
                        button1.setClickable(true);
                        if (courseQuestionNaire != null && courseQuestionNaire.getContent().size() > 0) {
                            // A single-question questionnaire starts with the submit label,
                            // because the first page is also the last.
                            if (courseQuestionNaire.getContent().size() == 1) {
                                button1.setText("提交");
                            } else {
                                button1.setText("下一题");
                            }
                            // The field is stored only for non-empty content, so a null or empty
                            // result leaves the activity without a questionnaire.
                            CourseInfoActivity.this.courseQuestionNaire = courseQuestionNaire;
                            here_title.setText("1/" + courseQuestionNaire.getContent().size());
                            // Both adapters receive the same list object. check and getAnswer
                            // later read the selection and text state from these same items.
                            fragmentAdapter.setData(courseQuestionNaire.getContent());
                            courseInfoAdapter.setData(courseQuestionNaire.getContent());
                        }
                    }
                });
    }


    @OnClick({R.id.button1, R.id.ima_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button1:              //下一题
                if (courseQuestionNaire == null) {
                    break;
                }
                // The label is recomputed from the index before acting, so it matches the page the
                // user is on.
                if (current == courseQuestionNaire.getContent().size() - 1) {
                    button1.setText("提交");
                } else {
                    button1.setText("下一题");
                }
                // On the last question the click submits. Otherwise it moves one page forward.
                if (current == courseQuestionNaire.getContent().size() - 1) {
                    List<QuestionNaireItem> data = courseQuestionNaire.getContent();
                    if (check(data)) {
                        // Disabled while the vote request runs so repeated taps do not send
                        // duplicate submissions. Both onError and onNext re-enable it.
                        button1.setClickable(false);
                        String answer = getAnswer(data);
                        // The vote uses the questionnaire's own QId from the loaded data, not the
                        // intent's questionid, and the answer string built by getAnswer.
                        voteSubscription = RetorfitUtil.getInstance().create().getCourseQuestionVote(token, courseQuestionNaire.getQId(), answer)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .flatMap(new Func1<TopResponse<Object>, Observable<Object>>() {
                                    @Override
                                    public Observable<Object> call(TopResponse<Object> objectTopResponse) {
                                        // Same status convention as the load: "200" passes the
                                        // data through, and anything else fails with the server
                                        // info text.
                                        if ("200".equals(objectTopResponse.getStatus())) {
                                            return Observable.just(objectTopResponse.getData());
                                        } else {
                                            return Observable.error(new Throwable(objectTopResponse.getInfo()));
                                        }
                                    }
                                }).subscribe(new Subscriber<Object>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                button1.setClickable(true);
                                if (NetWorkUtils.isNetConnected(CourseInfoActivity.this)) {
                                    ToastUtils.showToast(e.getMessage());
                                } else {
                                    ToastUtils.showToast("网络不可用，请检查网络！");
                                }
                            }

                            @Override
                            public void onNext(Object o) {
                                button1.setClickable(true);
                                DialogUtils utils = new DialogUtils();
                                utils.showOneDialog(CourseInfoActivity.this, "温馨提示", "恭喜您提交答案成功", "确定", false);
                                utils.setOnButtonListener(new DialogUtils.OnButtonListener() {
                                    @Override
                                    public void Positive(DialogInterface dialog) {
                                        dialog.dismiss();
                                        Intent intent = new Intent();
                                        // Result code 1 with an empty intent tells the caller the
                                        // submission succeeded. It is set only after the user
                                        // confirms the success dialog.
                                        setResult(1, intent);
                                        finish();
                                    }

                                    @Override
                                    public void Negative(DialogInterface dialog) {
                                    }
                                });
                            }
                        });
                    }
                } else {
                    // Advances by one. The last index is handled by the branch above, so this
                    // never moves past the final page.
                    current = current + 1;
                    // Changing the page also fires onPageSelected, which applies the same title,
                    // grid selection and button label.
                    viewpager.setCurrentItem(current);
                    here_title.setText((current + 1) + "/" + courseQuestionNaire.getContent().size());
                    courseInfoAdapter.select = current;
                    courseInfoAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.ima_back:
                // Back arrow opens the same non-cancelable exit confirmation as onBackPressed.
                // Confirm finishes the activity, and cancel only dismisses the dialog.
                SelfDialog selfDialog = new SelfDialog(this);
                View view1 = LayoutInflater.from(this).inflate(R.layout.dialog_play, null, false);
                TextView dialog_play_title = view1.findViewById(R.id.dialog_play_title);
                Button dialog_play_confirm = view1.findViewById(R.id.dialog_play_confirm);
                Button dialog_play_canle = view1.findViewById(R.id.dialog_play_canle);
                dialog_play_title.setText("您确定要退出答题吗?");
                dialog_play_confirm.setText("确定");
                dialog_play_canle.setText("取消");
                selfDialog.getLayoutId(view1);
                dialog_play_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CourseInfoActivity.this.finish();
                    }
                });
                dialog_play_canle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selfDialog.dismiss();
                    }
                });
                selfDialog.setCancelable(false);
                selfDialog.show();
                break;
        }
    }

    /**
     * 校验必做题
     */
    private boolean check(List<QuestionNaireItem> naires) {
        // Every required item is checked, and one toast is shown per unanswered item rather than
        // stopping at the first. Any miss makes the result false.
        boolean allAnswered = true;
        for (int i = 0; i < naires.size(); i++) {
            QuestionNaireItem naire = naires.get(i);
            // Only items whose isRequired is "1" are checked. All others pass no matter what they
            // hold.
            if (naire.getIsRequired().equals("1")) {
                // Types "1" and "2" need at least one selected option. Any other type needs
                // non-empty text from getFileString.
                if ((naire.getType().equals("1") || naire.getType().equals("2"))) {
                    for (int j = 0; j < naire.getOptions().size(); j++) {
                        if (naire.getOptions().get(j).isSelect()) {
                            break;
                        }
                        // The miss is reported only after the last option is scanned with nothing
                        // selected. A required choice item with no options never enters the loop
                        // and so passes.
                        if (j == naire.getOptions().size() - 1) {
                            // Numbering is one-based. A miss at index 0 reports the first required
                            // question.
                            ToastUtils.showToast("您第" + (i + 1) + "个必选题还没做，请前往答题！");
                            allAnswered = false;
                        }
                    }
                } else {
                    if (TextUtils.isEmpty(naire.getFileString())) {
                        ToastUtils.showToast("您第" + (i + 1) + "个必选题还没做，请前往答题！");
                        allAnswered = false;
                    }
                }
            }
        }
        return allAnswered;
    }


    /**
     * 拼接提交的答题信息（JSON格式）
     */
    private String getAnswer(List<QuestionNaireItem> naires) {
        // Builds a JSON object keyed by getQcId. Type "1" maps to the first selected option id,
        // and an item with none selected is left out. Type "2" maps to an array of every selected
        // id. Other types map to quoted text, where a null getFileString becomes empty text.
        // Example: qc 10 type 1 with op 3, qc 11 type 2 with ops 5 and 6, and qc 12 with text ok
        // give {"10":3,"11":[5,6],"12":"ok"}.
        StringBuilder submit = new StringBuilder();
        submit.append("{");
        for (int i = 0; i < naires.size(); i++) {
            QuestionNaireItem naire = naires.get(i);
            if (naire.getType().equals("1") || naire.getType().equals("2")) {
                if (naire.getType().equals("1")) {
                    for (int j = 0; j < naire.getOptions().size(); j++) {
                        if (naire.getOptions().get(j).isSelect()) {
                            submit.append("\"" + naire.getQcId() + "\":" + naire.getOptions().get(j).getOpId() + ",");
                            break;
                        }
                    }
                } else {
                    // With no option selected, nothing is appended between the brackets, so the
                    // item gives an empty array such as "11":[].
                    submit.append("\"" + naire.getQcId() + "\":" + "[");
                    for (int j = 0; j < naire.getOptions().size(); j++) {
                        if (naire.getOptions().get(j).isSelect()) {
                            submit.append(naire.getOptions().get(j).getOpId() + ",");
                        }
                    }
                    // Only tests whether any option was selected. If so, it removes the trailing
                    // comma left after the last id.
                    for (int j = 0; j < naire.getOptions().size(); j++) {
                        if (naire.getOptions().get(j).isSelect()) {
                            submit.delete(submit.length() - 1, submit.length());
                            break;
                        }
                    }
                    submit.append("]" + ",");
                }
            } else {
                // JSONObject.quote wraps the text in quotes and escapes characters JSON does not
                // allow raw.
                submit.append("\"" + naire.getQcId() + "\":" + JSONObject.quote(naire.getFileString()) + ",");
            }
        }
        // Drops the comma after the last entry before closing the object.
        submit.delete(submit.length() - 1, submit.length());
        submit.append("}");
        return submit.toString();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.course_question_naire;
    }

    /**
     * Cancels both requests so their callbacks cannot touch views or show dialogs after the
     * activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
        }
        if (voteSubscription != null) {
            voteSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * The system back key asks for confirmation instead of leaving at once. setCancelable(false)
     * means only the two buttons close the dialog.
     */
    @Override
    public void onBackPressed() {
        SelfDialog selfDialog = new SelfDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_play, null, false);
        TextView dialog_play_title = view.findViewById(R.id.dialog_play_title);
        Button dialog_play_confirm = view.findViewById(R.id.dialog_play_confirm);
        Button dialog_play_canle = view.findViewById(R.id.dialog_play_canle);
        dialog_play_title.setText("您确定要退出答题吗?");
        dialog_play_confirm.setText("确定");
        dialog_play_canle.setText("取消");
        selfDialog.getLayoutId(view);
        dialog_play_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseInfoActivity.this.finish();
            }
        });
        dialog_play_canle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selfDialog.dismiss();
            }
        });
        selfDialog.setCancelable(false);
        selfDialog.show();
    }
}
