/*
 * Shows the course list for the CourseIndexInfo passed in the intent and offers a button that
 * opens SelectCourseActivity with that item's id and from. getLayoutView builds the screen inside
 * a StateLayout in loading state but makes no request. onResume triggers initData, and
 * pull-to-refresh calls the same method, so the list is fetched again whenever the screen returns
 * to the front. initData unwraps TopResponse the same way as the selection screen: status "200"
 * passes the data on, and anything else becomes an error carrying the info text.
 */
package com.miveria.zhuanye.ui.activity.study;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvenix.module_common.base.BaseActivity;
import com.calvenix.module_common.utils.StatusBarUtil;
import com.miveria.zhuanye.R;
import com.miveria.zhuanye.config.RmyhApplication;
import com.miveria.zhuanye.model.bean.CourseIndexInfo;
import com.miveria.zhuanye.model.bean.CourseListInfo;
import com.miveria.zhuanye.model.bean.TopResponse;
import com.miveria.zhuanye.ui.adapter.study.StudyCourseAdapter;
import com.miveria.zhuanye.utils.Constant;
import com.miveria.zhuanye.utils.NetWorkUtils;
import com.miveria.zhuanye.utils.RetorfitUtil;
import com.miveria.zhuanye.utils.SharedPreUtils;
import com.miveria.zhuanye.utils.ToastUtils;
import com.miveria.zhuanye.view.StateLayout;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class StudyCourseActivity extends BaseActivity {

    @BindView(R.id.commom_iv_back)
    ImageView commomIvBack;
    @BindView(R.id.commom_iv_title)
    TextView commomIvTitle;
    @BindView(R.id.studtactivity_rv_course)
    RecyclerView studtactivityRvCourse;
    @BindView(R.id.commom_iv_select)
    ImageView commomIvSelect;
    /**
     * Required intent extra. initData and the select click both dereference it, so starting this
     * screen without it throws when the screen resumes.
     */
    private CourseIndexInfo courseIndexInfo;

    /**
     * Its spinner is turned off in both onNext and onError, whichever way a load ends.
     */
    private SwipeRefreshLayout activity_studt_refresh;
    private ImageView nullContent;
    private TextView nullContenttext;
    private RelativeLayout common_default;
    private StudyCourseAdapter studyCourseAdapter;
    private LinearLayoutManager linearLayoutManager;
    private StateLayout stateLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The inflated content view, kept as a field after getLayoutView.
     */
    private View view;

    @Override
    protected View getLayoutView() {
        view = LayoutInflater.from(this).inflate(R.layout.activity_studycourse, null, false);
        StatusBarUtil.StatusBarLightMode(this);
        ButterKnife.bind(this, view);
        view.setVisibility(View.GONE);
        commomIvTitle.setText("课程");
        // The extra is read as Serializable and cast, so it must have been put as a
        // CourseIndexInfo.
        courseIndexInfo = (CourseIndexInfo) getIntent().getSerializableExtra("courseIndexInfo");
        commomIvSelect.setVisibility(View.VISIBLE);
        commomIvSelect.setImageResource(R.mipmap.btnselect);

        activity_studt_refresh = view.findViewById(R.id.activity_studt_refresh);
        nullContent = view.findViewById(R.id.nullContent);
        nullContenttext = view.findViewById(R.id.nullContenttext);
        common_default = view.findViewById(R.id.common_default);

        activity_studt_refresh.setColorSchemeResources(R.color.theme);
        activity_studt_refresh.setOnRefreshListener(onRefreshListener);

        stateLayout = new StateLayout(this);
        stateLayout.showLoading();


        // The layout manager uses the application context rather than this activity.
        linearLayoutManager = new LinearLayoutManager(RmyhApplication.getContext());
        studtactivityRvCourse.setLayoutManager(linearLayoutManager);
        studyCourseAdapter = new StudyCourseAdapter();
        studtactivityRvCourse.setAdapter(studyCourseAdapter);

        stateLayout.addNormalView(view);
        return stateLayout;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is the first load and also the reload after returning from SelectCourseActivity, so
        // newly chosen courses appear without a manual refresh.
        initData();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {

    }

    /**
     * Pull-to-refresh reuses the full load, and the spinner it shows is cleared in the load's
     * callbacks.
     */
    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            initData();
        }
    };

    private void initData() {
        // The token is read on every load, so a token saved after the screen opened is used on the
        // next reload. It defaults to an empty string.
        String token = SharedPreUtils.getString(this, Constant.TOKEN, "");
        RetorfitUtil.getInstance().create().getCourseListData(token, courseIndexInfo.getId(), courseIndexInfo.getFrom())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<TopResponse<List<CourseListInfo>>, Observable<List<CourseListInfo>>>() {
                    @Override
                    public Observable<List<CourseListInfo>> call(TopResponse<List<CourseListInfo>> listTopResponse) {
                        if ("200".equals(listTopResponse.getStatus())) {
                            return Observable.just(listTopResponse.getData());
                        } else {
                            return Observable.error(new Throwable(listTopResponse.getInfo()));
                        }
                    }
                }).subscribe(new Subscriber<List<CourseListInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (NetWorkUtils.isNetConnected(StudyCourseActivity.this)) {
                    // 网络可用
                    ToastUtils.showToast(e.getMessage());
                } else {
                    // 网络不可用
                    ToastUtils.showToast("网络不可用，请检查网络！");
                }
                // The placeholder covers the screen only when no data has loaded yet; otherwise
                // the previous list stays visible.
                if (studyCourseAdapter.getData().size() == 0) {
                    common_default.setVisibility(View.VISIBLE);
                } else {
                    common_default.setVisibility(View.GONE);
                }

                activity_studt_refresh.setRefreshing(false);
                stateLayout.showNormal();
                nullContent.setImageResource(R.mipmap.picsad);
                nullContenttext.setText("网络出错了，点击刷新");
                // Tapping the error placeholder repeats the load and puts the wrapper back into
                // loading.
                common_default.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initData();
                        stateLayout.showLoading();

                    }
                });
            }

            @Override
            public void onNext(List<CourseListInfo> list) {
                // The placeholder is hidden for any successful result, including an empty list,
                // which leaves the list simply empty.
                common_default.setVisibility(View.GONE);
                activity_studt_refresh.setRefreshing(false);
                // The adapter also gets courseIndexInfo along with the list.
                studyCourseAdapter.setData(list, courseIndexInfo);
                stateLayout.showNormal();
            }
        });
    }

    @OnClick({R.id.commom_iv_back, R.id.commom_iv_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commom_iv_back:
                finish();
                break;
            case R.id.commom_iv_select:
                // Nothing opens when the item has no id. from is forwarded as given, and a value
                // of "3" makes SelectCourseActivity use its token-only request.
                if (courseIndexInfo.getId() != null) {
                    Intent intent = new Intent(this, SelectCourseActivity.class);
                    intent.putExtra("id", courseIndexInfo.getId());
                    intent.putExtra("from", courseIndexInfo.getFrom());
                    startActivity(intent);
                }
                break;
        }
    }
}
