/*
 * Shows the city-level course list in a grid of 3 columns on a pad and 2 otherwise, loaded from
 * getCourseBjindexListData with the saved token. initialize sets up the views and pull-to-refresh,
 * and onResume loads again each time the screen comes back, for example after returning from
 * SelectCourseActivity. The response passes through flatMap, where status "200" yields the list
 * and anything else becomes an error carrying the server's info text. The inherited ACTION field
 * records whether a load is the first one or a pull-down, and common_default serves as both the
 * empty and the error placeholder.
 */
package com.miveria.zhuanye.ui.activity.study;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvenix.module_common.base.BaseActivity;
import com.calvenix.module_common.utils.StatusBarUtil;
import com.miveria.zhuanye.R;
import com.miveria.zhuanye.config.RmyhApplication;
import com.miveria.zhuanye.model.bean.CourseIndexInfo;
import com.miveria.zhuanye.model.bean.TopResponse;
import com.miveria.zhuanye.ui.adapter.study.StudyRvAdapterProcess;
import com.miveria.zhuanye.utils.Constant;
import com.miveria.zhuanye.utils.NetWorkUtils;
import com.miveria.zhuanye.utils.PadUtils;
import com.miveria.zhuanye.utils.RetorfitUtil;
import com.miveria.zhuanye.utils.SharedPreUtils;
import com.miveria.zhuanye.utils.ToastUtils;
import com.miveria.zhuanye.view.AutoLoadRecyclerView;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CourseEduActivity extends BaseActivity {
    @BindView(R.id.commom_iv_back)
    ImageView commomIvBack;
    @BindView(R.id.commom_iv_title)
    TextView commomIvTitle;
    @BindView(R.id.commom_iv_select)
    ImageView commomIvSelect;
    @BindView(R.id.study_rv)
    AutoLoadRecyclerView studyRv;
    @BindView(R.id.study_refresh)
    SwipeRefreshLayout studyRefresh;
    private StudyRvAdapterProcess studyRvAdapterProcess;
    /**
     * Read once in initialize; a token stored later is not seen until the activity is created
     * again.
     */
    private String token;
    /**
     * Looked up with findViewById rather than bound, so the binding class does not touch it.
     */
    private RelativeLayout common_default;
    @BindView(R.id.nullContent)
    ImageView nullContent;
    @BindView(R.id.nullContenttext)
    TextView nullContenttext;

    @BindView(R.id.loading_login)
    ProgressBar loadingLogin;//加载

    @Override
    protected void initialize(Bundle state) {
        StatusBarUtil.StatusBarLightMode(this);
        common_default = findViewById(R.id.common_default);
        commomIvSelect.setVisibility(View.VISIBLE);
        commomIvSelect.setImageResource(R.mipmap.btnselect);
        commomIvTitle.setText("市级课程中心");
        // Stays visible until onNext or onError hides it.
        loadingLogin.setVisibility(View.VISIBLE);
        if(PadUtils.isPad(RmyhApplication.getContext())){
            studyRv.setLayoutManager(new GridLayoutManager(this,3));
        }else{
            studyRv.setLayoutManager(new GridLayoutManager(this, 2));
        }

        studyRvAdapterProcess = new StudyRvAdapterProcess();
        studyRv.setAdapter(studyRvAdapterProcess);
        studyRefresh.setColorSchemeResources(R.color.theme);
        studyRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Set before loading so onError treats a failed pull-down like a failed first
                // load.
                ACTION = ACTION_PULL_DOWN;
                initData(token);
            }
        });
        // The first load runs with ACTION_INIT unless a pull-down changes it.
        ACTION = ACTION_INIT;
        // An empty string when nothing is stored; it is still sent with the request.
        token = SharedPreUtils.getString(CourseEduActivity.this, Constant.TOKEN, "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, not only the first, so the list reflects changes made on other
        // screens.
        initData(token);
    }

    private void initData(final String token) {
        // observeOn comes before flatMap, so both the status check and the subscriber run on the
        // main thread and may touch views.
        RetorfitUtil.getInstance().create()
                .getCourseBjindexListData(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<TopResponse<List<CourseIndexInfo>>, Observable<List<CourseIndexInfo>>>() {
                    @Override
                    public Observable<List<CourseIndexInfo>> call(TopResponse<List<CourseIndexInfo>> courseIndexInfo) {
                        // The literal comes first, so a null status compares false instead of
                        // throwing.
                        if ("200".equals(courseIndexInfo.getStatus())) {
                            return Observable.just(courseIndexInfo.getData());
                        }
                        // The server's info text becomes the error message that onError shows as a
                        // toast.
                        return Observable.error(new Throwable(courseIndexInfo.getInfo()));
                    }
                })
                .subscribe(new Subscriber<List<CourseIndexInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // With a connection the toast shows the server or network message; offline
                        // it shows a fixed text instead.
                        if (NetWorkUtils.isNetConnected(RmyhApplication.getContext())) {
                            ToastUtils.showToast(e.getMessage());
                        } else {
                            ToastUtils.showToast("网络不可用，请检查网络！");
                        }
                        loadingLogin.setVisibility(View.GONE);
                        studyRefresh.setRefreshing(false);
                        // The placeholder appears only when the adapter holds nothing, so a failed
                        // refresh leaves the earlier list on screen.
                        if (studyRvAdapterProcess.getData().size() == 0){
                            common_default.setVisibility(View.VISIBLE);
                        }else {
                            common_default.setVisibility(View.GONE);
                        }
                        // Only for a first load or pull-down does the placeholder get the error
                        // picture, the retry text and a click listener that shows the spinner and
                        // reloads with the same token.
                        if (ACTION == ACTION_INIT||ACTION == ACTION_PULL_DOWN) {
                            nullContent.setImageResource(R.mipmap.picsad);
                            nullContenttext.setText("网络出错了，点击刷新");
                            common_default.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadingLogin.setVisibility(View.VISIBLE);
                                    initData(token);
                                }
                            });
                        }
                    }

                    @Override
                    public void onNext(List<CourseIndexInfo> list) {
                        loadingLogin.setVisibility(View.GONE);
                        studyRefresh.setRefreshing(false);
                        // An empty list shows the placeholder with a no-courses message instead of
                        // updating the adapter.
                        if (list.size() == 0) {
                            common_default.setVisibility(View.VISIBLE);
                            nullContent.setImageResource(R.mipmap.piccry);
                            nullContenttext.setText("暂无需要学习的课程");
                        } else {
                            common_default.setVisibility(View.GONE);
                            // Replaces the adapter's data with the new list.
                            studyRvAdapterProcess.setData(list);
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_courseedu;
    }

    @OnClick({R.id.commom_iv_back, R.id.commom_iv_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commom_iv_back:
                finish();
                break;
            // Opens SelectCourseActivity with an empty "id" and "from" set to "3".
            case R.id.commom_iv_select:

                Intent intent = new Intent(this, SelectCourseActivity.class);
                intent.putExtra("id", "");
                intent.putExtra("from", "3");
                startActivity(intent);

                break;
        }
    }
}
