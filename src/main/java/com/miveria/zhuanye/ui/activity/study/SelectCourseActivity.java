/*
 * Loads a list of courses for the user to choose from and submits the chosen ones. getLayoutView
 * inflates and binds the layout, wraps it in a StateLayout that starts in loading, reads the "id"
 * and "from" extras and the saved token, and starts one of two loads depending on "from". Both
 * loads run the request on an io thread, turn any status other than "200" into an error that
 * carries the server's info text, and then on the main thread swap between the list and the
 * common_default placeholder. The add button sends the adapter's selected ids and closes the
 * screen when the server accepts them.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvenix.module_common.base.BaseActivity;
import com.calvenix.module_common.utils.StatusBarUtil;
import com.miveria.zhuanye.R;
import com.miveria.zhuanye.model.bean.CourseAllInfo;
import com.miveria.zhuanye.model.bean.TopResponse;
import com.miveria.zhuanye.ui.adapter.study.SelectCourseAdapter;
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

/**
 * 选修课列表
 */
public class SelectCourseActivity extends BaseActivity {

    @BindView(R.id.commom_iv_back)
    ImageView commomIvBack;
    @BindView(R.id.commom_iv_title)
    TextView commomIvTitle;
    @BindView(R.id.selectcourse)
    RecyclerView selectcourse;
    @BindView(R.id.selectcourse_add)
    TextView selectcourseAdd;

    /**
     * Holds the loaded list and the selectedCourseIds buffer that the add click reads; onError
     * checks its current data to decide whether the placeholder should cover the screen.
     */
    private SelectCourseAdapter selectCourseAdapter;
    private String token;
    /**
     * id and from come from the intent and are sent with both the list request and the submit
     * request.
     */
    private String id;
    private String from;
    /**
     * Placeholder image, text and container inside the inflated layout, reused for both the
     * empty-list message and the network-error message.
     */
    private ImageView nullContent;
    private TextView nullContenttext;
    private RelativeLayout common_default;
    private StateLayout stateLayout;


    @Override
    protected View getLayoutView() {
        // Inflated without a parent because the view is handed to stateLayout further down rather
        // than attached here.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_selectcourse, null, false);
        StatusBarUtil.StatusBarLightMode(this);
        ButterKnife.bind(this, view);
        view.setVisibility(View.GONE);

        nullContent = view.findViewById(R.id.nullContent);
        nullContenttext = view.findViewById(R.id.nullContenttext);
        common_default = view.findViewById(R.id.common_default);

        // The wrapper starts in loading and stays there until onNext or onError calls showNormal.
        stateLayout = new StateLayout(this);
        stateLayout.showLoading();


        commomIvTitle.setText("选课中心");
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        from = intent.getStringExtra("from");
        // When no token is saved, the empty default is still sent with every request.
        token = SharedPreUtils.getString(this, Constant.TOKEN, "");
        // A "from" of "3" picks the token-only request, and id is not sent. "3".equals(from) is
        // false when the extra is missing, so a null "from" takes the second branch.
        if ("3".equals(from)) {
            initData(token);
        } else {
            initData(token, id, from);
        }
        // The request is already running, but its callbacks are delivered on the main thread,
        // which is still busy in this method, so selectCourseAdapter exists before onNext or
        // onError reads it.
        selectcourse.setLayoutManager(new LinearLayoutManager(this));
        selectCourseAdapter = new SelectCourseAdapter();
        selectcourse.setAdapter(selectCourseAdapter);

        // The inflated content goes inside stateLayout, and the wrapper is what becomes the
        // screen.
        stateLayout.addNormalView(view);
        return stateLayout;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {

    }


    /**
     * Token-only load through getCourseBjlistData. observeOn comes before flatMap, so the status
     * check itself runs on the main thread.
     */
    private void initData(final String token) {
        RetorfitUtil.getInstance().create().getCourseBjlistData(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<TopResponse<List<CourseAllInfo>>, Observable<List<CourseAllInfo>>>() {
                    @Override
                    public Observable<List<CourseAllInfo>> call(TopResponse<List<CourseAllInfo>> listTopResponse) {
                        if ("200".equals(listTopResponse.getStatus())) {
                            return Observable.just(listTopResponse.getData());
                        } else {
                            return Observable.error(new Throwable(listTopResponse.getInfo()));
                        }
                    }
                }).subscribe(new Subscriber<List<CourseAllInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // When the device is connected, the server's info text or the exception message is
                // shown; otherwise a fixed no-network message is shown.
                if (NetWorkUtils.isNetConnected(SelectCourseActivity.this)) {
                    // 网络可用
                    ToastUtils.showToast(e.getMessage());
                } else {
                    // 网络不可用
                    ToastUtils.showToast("网络不可用，请检查网络！");
                }
                // The placeholder covers the screen only if nothing has loaded yet. A failed retry
                // after a successful load leaves the old list visible.
                if (selectCourseAdapter.getData().size() == 0) {
                    common_default.setVisibility(View.VISIBLE);
                } else {
                    common_default.setVisibility(View.GONE);
                }
                stateLayout.showNormal();
                // Turns the shared placeholder into its error form; onNext sets the empty-list
                // image and text on the same views.
                nullContent.setImageResource(R.mipmap.picsad);
                nullContenttext.setText("网络出错了，点击刷新");
                // Each error installs a new listener that repeats this exact request and puts the
                // wrapper back into loading.
                common_default.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initData(token);
                        stateLayout.showLoading();
                    }
                });
            }

            @Override
            public void onNext(List<CourseAllInfo> list) {
                // With an empty result the add button is hidden as well, so there is nothing to
                // submit. For example, a list of 0 items shows the empty message, while 3 items
                // show the list and the button.
                if (list.size() == 0) {
                    common_default.setVisibility(View.VISIBLE);
                    nullContent.setImageResource(R.mipmap.piccry);
                    nullContenttext.setText("暂无选修课可以学习");
                    selectcourse.setVisibility(View.GONE);
                    selectcourseAdd.setVisibility(View.GONE);
                } else {
                    common_default.setVisibility(View.GONE);
                    selectcourse.setVisibility(View.VISIBLE);
                    selectcourseAdd.setVisibility(View.VISIBLE);
                }
                // Set in both branches, so getData always reflects the latest result for the next
                // onError check.
                selectCourseAdapter.setData(list);
                stateLayout.showNormal();
            }
        });
    }

    /**
     * Load keyed by id and from through getCourseAllData. Its handling matches the token-only
     * version, except that its retry calls this overload again with the same three arguments.
     */
    private void initData(final String token, String id, String from) {
        RetorfitUtil.getInstance().create().getCourseAllData(token, id, from)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<TopResponse<List<CourseAllInfo>>, Observable<List<CourseAllInfo>>>() {
                    @Override
                    public Observable<List<CourseAllInfo>> call(TopResponse<List<CourseAllInfo>> listTopResponse) {
                        if ("200".equals(listTopResponse.getStatus())) {
                            return Observable.just(listTopResponse.getData());
                        } else {
                            return Observable.error(new Throwable(listTopResponse.getInfo()));
                        }
                    }
                }).subscribe(new Subscriber<List<CourseAllInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (NetWorkUtils.isNetConnected(SelectCourseActivity.this)) {
                    // 网络可用
                    ToastUtils.showToast(e.getMessage());
                } else {
                    // 网络不可用
                    ToastUtils.showToast("网络不可用，请检查网络！");
                }
                if (selectCourseAdapter.getData().size() == 0) {
                    common_default.setVisibility(View.VISIBLE);
                } else {
                    common_default.setVisibility(View.GONE);
                }
                stateLayout.showNormal();
                nullContent.setImageResource(R.mipmap.picsad);
                nullContenttext.setText("网络出错了，点击刷新");
                common_default.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // id and from here are this method's parameters, which the anonymous
                        // listener captures, not the fields.
                        initData(token, id, from);
                        stateLayout.showLoading();
                    }
                });
            }

            @Override
            public void onNext(List<CourseAllInfo> list) {
                if (list.size() == 0) {
                    common_default.setVisibility(View.VISIBLE);
                    nullContent.setImageResource(R.mipmap.piccry);
                    nullContenttext.setText("暂无选修课可以学习");
                    selectcourse.setVisibility(View.GONE);
                    selectcourseAdd.setVisibility(View.GONE);
                } else {
                    common_default.setVisibility(View.GONE);
                    selectcourse.setVisibility(View.VISIBLE);
                    selectcourseAdd.setVisibility(View.VISIBLE);
                }
                selectCourseAdapter.setData(list);
                stateLayout.showNormal();
            }
        });

    }

    /**
     * The comma-free id string from the most recent submit attempt.
     */
    private String courseIds;

    @OnClick({R.id.commom_iv_back, R.id.selectcourse_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commom_iv_back:
                finish();
                break;
            case R.id.selectcourse_add:
                // A non-empty string means at least one id was selected. The cut below assumes the
                // buffer ends with one separator character, so a 6-character buffer is sent as its
                // first 5 characters.
                String s = selectCourseAdapter.selectedCourseIds.toString();
                if (s.length() > 0) {
                    // drop the trailing separator
                    courseIds = s.substring(0, s.length() - 1);
                    // Sends the trimmed ids with the same token, id and from used for loading. On
                    // a "200" status a toast is shown and the screen finishes; any other status or
                    // failure only shows the message and leaves the screen open.
                    RetorfitUtil.getInstance().create().getCourseChoseData(token, id, from, courseIds)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .flatMap(new Func1<TopResponse<Object>, Observable<Object>>() {
                                @Override
                                public Observable<Object> call(TopResponse<Object> objectTopResponse) {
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
                            ToastUtils.showToast(e.getMessage());
                        }

                        @Override
                        public void onNext(Object o) {
                            ToastUtils.showToast("选课成功");
                            finish();
                        }
                    });
                } else {
                    // No request is made when nothing is selected.
                    ToastUtils.showToast("您未选择新课程");
                }
                break;
        }
    }
}
