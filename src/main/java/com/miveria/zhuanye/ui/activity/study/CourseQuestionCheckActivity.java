/*
 * Shows a course questionnaire read-only as a vertical list. It reads the questionnaire id from
 * the intent and the login token from shared preferences, then fetches the questionnaire. On
 * success it passes the whole object to a CheckAdapter. Errors show a toast, and the back arrow
 * simply finishes the activity.
 */
package com.miveria.zhuanye.ui.activity.study;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvenix.module_common.base.BaseActivity;
import com.calvenix.module_common.utils.StatusBarUtil;
import com.miveria.zhuanye.R;
import com.miveria.zhuanye.config.RmyhApplication;
import com.miveria.zhuanye.model.bean.CourseQuestionNaire;
import com.miveria.zhuanye.model.bean.TopResponse;
import com.miveria.zhuanye.ui.adapter.study.CheckAdapter;
import com.miveria.zhuanye.utils.Constant;
import com.miveria.zhuanye.utils.NetWorkUtils;
import com.miveria.zhuanye.utils.RetorfitUtil;
import com.miveria.zhuanye.utils.SharedPreUtils;
import com.miveria.zhuanye.utils.ToastUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CourseQuestionCheckActivity extends BaseActivity {
    private String token = "";
    /**
     * Questionnaire id from the intent extra "questionid", sent with the token in the fetch.
     */
    private String questionid;
    /**
     * Set only when the fetch returns non-empty content.
     */
    private CourseQuestionNaire courseQuestionNaire;

    @BindView(R.id.ima_back)
    ImageView imaBack;
    @BindView(R.id.check_recycler)
    RecyclerView checkRecycler;

    private CheckAdapter checkAdapter;



    @Override
    protected void initialize(Bundle savedInstanceState) {
        StatusBarUtil.transparencyBar(this);
        questionid = getIntent().getStringExtra("questionid");
        token = SharedPreUtils.getString(this, Constant.TOKEN, "");

        // The request is sent before the adapter exists. Its result arrives on the main thread
        // after initialize returns, when checkAdapter is set.
        initData();
        checkRecycler.setLayoutManager(new LinearLayoutManager(this));
        checkAdapter = new CheckAdapter();
        checkRecycler.setAdapter(checkAdapter);

    }

    private void initData() {
        // The subscription is not stored, so nothing cancels this request when the activity is
        // destroyed.
        RetorfitUtil.getInstance().create().getCourseQuestionNaire(token, questionid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<TopResponse<CourseQuestionNaire>, Observable<CourseQuestionNaire>>() {
                    @Override
                    public Observable<CourseQuestionNaire> call(TopResponse<CourseQuestionNaire> questionNaireTopResponse) {
                        // A body status of "200" passes the data on. Any other status becomes an
                        // error whose message is the server info text.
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
                        // Shows the error message when a network is present, otherwise a fixed
                        // no-network notice.
                        if (NetWorkUtils.isNetConnected(RmyhApplication.getContext())) {
                            ToastUtils.showToast(e.getMessage());
                        } else {
                            ToastUtils.showToast("网络不可用，请检查网络！");
                        }
                    }

                    @Override
                    public void onNext(CourseQuestionNaire courseQuestionNaire) {
                        // A null result or empty content list is ignored, and the list stays
                        // empty.
                        if (courseQuestionNaire != null && courseQuestionNaire.getContent().size() > 0) {
                            CourseQuestionCheckActivity.this.courseQuestionNaire = courseQuestionNaire;
                            checkAdapter.setData(courseQuestionNaire);
                        }
                    }
                });
    }

    @OnClick(R.id.ima_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_questioncheck;
    }
}
