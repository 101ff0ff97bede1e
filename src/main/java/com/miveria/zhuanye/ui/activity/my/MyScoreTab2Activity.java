/*
 * Shows the details of one credit record, chosen by the recordId extra, as seven label/value rows.
 * getLayoutView binds the views, wraps them in a StateLayout showing loading, and calls initData,
 * which fetches the record with the saved token. On success onNext writes seven display strings
 * into the static list in the same order as titles, and a fixed seven-row adapter pairs each title
 * with the value at the same index. On failure an error page offers a retry, and onDestroy cancels
 * the pending request.
 */
package com.miveria.zhuanye.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvenix.module_common.base.BaseActivity;
import com.calvenix.module_common.utils.StatusBarUtil;
import com.miveria.zhuanye.R;
import com.miveria.zhuanye.model.bean.MyScoreInfo;
import com.miveria.zhuanye.model.bean.TopResponse;
import com.miveria.zhuanye.ui.adapter.BaseViewHolder;
import com.miveria.zhuanye.utils.Constant;
import com.miveria.zhuanye.utils.DateUtil;
import com.miveria.zhuanye.utils.NetWorkUtils;
import com.miveria.zhuanye.utils.RetorfitUtil;
import com.miveria.zhuanye.utils.SharedPreUtils;
import com.miveria.zhuanye.utils.ToastUtils;
import com.miveria.zhuanye.view.StateLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 我的学分第一项，查看详情
 */
public class MyScoreTab2Activity extends BaseActivity {

    @BindView(R.id.commom_iv_back)
    ImageView commomIvBack;
    @BindView(R.id.commom_iv_title)
    TextView commomIvTitle;

    @BindView(R.id.myscoretab1_rv_tab1)
    RecyclerView myscoretab1RvTab1;
    private String recordId;
    private MyScoreLvAdapter myScoreLvAdapter;
    private String token;
    /**
     * Row labels; index i here must match index i of list as onNext fills it.
     */
    private static String[] titles = {"学分类型：", "学年学期：", "课程名称：", "授课方式：", "获得时间：", "学分来源：", "获得学分："};
    /**
     * Static so the static adapter can read it; shared by every instance and refilled on each
     * success.
     */
    private static List<String> list = new ArrayList<>();
    private StateLayout stateLayout;
    private Subscription subscription;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected View getLayoutView() {
        // Reuses the list screen's layout, so the RecyclerView has the same id.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_myscoretab1, null, false);
        //绑定
        ButterKnife.bind(this, view);
        view.setVisibility(View.GONE);
        stateLayout = new StateLayout(this);
        stateLayout.showLoading();
        //得到token
        token = SharedPreUtils.getString(this, Constant.TOKEN, "");
        //得到传递过来的值
        Intent intent = getIntent();
        // Sent as is, and null if the caller put no recordId.
        recordId = intent.getStringExtra("recordId");
        //得到数据
        initData();
        stateLayout.addNormalView(view);
        commomIvTitle.setText("我的学分");
        return stateLayout;
    }

    /**
     * 设置沉浸式状态栏
     * @param savedInstanceState
     */
    @Override
    protected void initialize(Bundle savedInstanceState) {
        StatusBarUtil.StatusBarLightMode(this);
    }

    /**
     * 网络请求并给各项赋值
     */
    private void initData() {
        // Same pattern as the list screen: an IO thread for the call, the main thread for results,
        // and any status other than "200" becomes an error with the server's info text.
        subscription = RetorfitUtil.getInstance().create().getMyScoreInfoData(token, recordId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<TopResponse<MyScoreInfo>, Observable<MyScoreInfo>>() {
                    @Override
                    public Observable<MyScoreInfo> call(TopResponse<MyScoreInfo> myScoreInfoTopResponse) {
                        if ("200".equals(myScoreInfoTopResponse.getStatus()))
                            return Observable.just(myScoreInfoTopResponse.getData());
                        else
                            return Observable.error(new Throwable(myScoreInfoTopResponse.getInfo()));

                    }
                }).subscribe(new Subscriber<MyScoreInfo>() {
            @Override
            public void onError(Throwable e) {
                if (NetWorkUtils.isNetConnected(MyScoreTab2Activity.this))
                    ToastUtils.showToast(e.getMessage());
                else
                    ToastUtils.showToast("网络不可用，请检查网络！");
                //设置无网络状态
                stateLayout.showError();
                // Retry fetches again and shows loading; the new request replaces subscription.
                stateLayout.setOnMyOnClickLister(new StateLayout.MyOnClickLister() {
                    @Override
                    public void onClick() {
                        initData();
                        stateLayout.showLoading();
                    }
                });

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(MyScoreInfo myScoreInfo) {
                // Cleared first so a retry does not append a second set of seven values.
                list.clear();
                // 园本培训 records show the type alone; others join type and subtype, so "A" and "B"
                // become "A-B".
                if ("园本培训".equals(myScoreInfo.getCreditType())) {
                    list.add(myScoreInfo.getCreditType());
                } else {
                    list.add(myScoreInfo.getCreditType() + "-" + myScoreInfo.getcSecondType());
                }
                // Term "1" gives year + 春季 (spring); any other value, null included, gives 秋季
                // (autumn).
                if ("1".equals(myScoreInfo.getTerm())) {
                    list.add(myScoreInfo.getYear() + "春季");
                } else {
                    list.add(myScoreInfo.getYear() + "秋季");
                }
                list.add(myScoreInfo.getCourseName());
                // Study type "1" shows 网授 (online); anything else shows 面授 (in person).
                if ("1".equals(myScoreInfo.getStudyType())) {
                    list.add("网授");
                } else {
                    list.add("面授");
                }
                // createtime must be numeric text; Long.parseLong throws NumberFormatException
                // otherwise, and also on null.
                list.add(DateUtil.timestamp2ymd(Long.parseLong(myScoreInfo.getCreatetime())));
                list.add(myScoreInfo.getSource());
                list.add(myScoreInfo.getCredit());
                // The adapter is built only after all seven values are in list, because it reads
                // list by position.
                myScoreLvAdapter = new MyScoreLvAdapter();
                myscoretab1RvTab1.setLayoutManager(new LinearLayoutManager(MyScoreTab2Activity.this));
                myscoretab1RvTab1.setAdapter(myScoreLvAdapter);
                stateLayout.showNormal();
            }
        });
    }

    /**
     * Takes no view argument because only the back arrow is bound to it.
     */
    @OnClick(R.id.commom_iv_back)
    public void onViewClicked() {
        finish();

    }

    @Override
    protected void onDestroy() {
        // An answer that comes after the screen is gone is dropped.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * recyclerView的适配器
     */
    static
    class MyScoreLvAdapter extends RecyclerView.Adapter<BaseViewHolder> {

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(View.inflate(parent.getContext(), R.layout.myscore_lv_item3, null));
        }

        /**
         * Every holder comes from onCreateViewHolder, so the cast to ViewHolder always holds.
         */
        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            ((ViewHolder) holder).setPosition(position);
        }

        @Override
        public int getItemCount() {
            // Fixed at seven, the length of titles and of list after a successful fetch.
            return 7;
        }

        class ViewHolder extends BaseViewHolder {
            @BindView(R.id.myscore_lv_item1_title)
            TextView myscoreLvItem1Title;
            @BindView(R.id.myscore_lv_item1_score)
            TextView myscoreLvItem1Score;

            private int position;


            ViewHolder(View view) {
                super(view);
                // Binds the two TextViews through the matching ViewHolder binding class.
                ButterKnife.bind(this, view);
            }

            public void setPosition(int position) {
                this.position = position;
                // The row position indexes both arrays, so row 6 shows 获得学分： with the credit
                // value.
                myscoreLvItem1Title.setText(titles[position]);
                myscoreLvItem1Score.setText(list.get(position));
            }
        }
    }


}
