/*
 * Shows a user's credit breakdown. The content view is inflated, bound and wrapped in a
 * StateLayout that shows loading while one Retrofit/RxJava request fetches the score for the
 * stored token. A successful response fills eight item values, a first-group sum and an overall
 * total, all added through BigDecimal. A failure shows a retry panel that reruns the same request.
 * Tapping a row opens MyScoreTab1Activity with a type pair unless that row reads 0.0.
 */
package com.miveria.zhuanye.ui.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvenix.module_common.base.BaseActivity;
import com.calvenix.module_common.utils.StatusBarUtil;
import com.miveria.zhuanye.R;
import com.miveria.zhuanye.model.bean.MyScore;
import com.miveria.zhuanye.model.bean.TopResponse;
import com.miveria.zhuanye.utils.Constant;
import com.miveria.zhuanye.utils.NetWorkUtils;
import com.miveria.zhuanye.utils.RetorfitUtil;
import com.miveria.zhuanye.utils.SharedPreUtils;
import com.miveria.zhuanye.utils.ToastUtils;
import com.miveria.zhuanye.view.StateLayout;

import java.math.BigDecimal;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MyScoreActivity extends BaseActivity {
    /**
     * Filled by ButterKnife.bind in getLayoutView; each numbered text view shows one item value,
     * and the row with the same number is its tap target (tv1 with rl1 through tv8 with rl8).
     */
    @BindView(R.id.commom_iv_back)
    ImageView commomIvBack;
    @BindView(R.id.commom_iv_title)
    TextView commomIvTitle;
    @BindView(R.id.myscore_tv_new)
    TextView myscoreTvNew;
    @BindView(R.id.myscore_tv1)
    TextView myscoreTv1;
    @BindView(R.id.myscore_rl1)
    RelativeLayout myscoreRl1;
    @BindView(R.id.myscore_tv2)
    TextView myscoreTv2;
    @BindView(R.id.myscore_rl2)
    RelativeLayout myscoreRl2;
    @BindView(R.id.myscore_tv3)
    TextView myscoreTv3;
    @BindView(R.id.myscore_rl3)
    RelativeLayout myscoreRl3;
    @BindView(R.id.myscore_tv4)
    TextView myscoreTv4;
    @BindView(R.id.myscore_rl4)
    RelativeLayout myscoreRl4;
    @BindView(R.id.myscore_tv5)
    TextView myscoreTv5;
    @BindView(R.id.myscore_rl5)
    RelativeLayout myscoreRl5;
    @BindView(R.id.myscore_tv6)
    TextView myscoreTv6;
    @BindView(R.id.myscore_rl6)
    RelativeLayout myscoreRl6;
    @BindView(R.id.myscore_tv7)
    TextView myscoreTv7;
    @BindView(R.id.myscore_rl7)
    RelativeLayout myscoreRl7;
    @BindView(R.id.myscore_tv8)
    TextView myscoreTv8;
    @BindView(R.id.myscore_rl8)
    RelativeLayout myscoreRl8;
    /**
     * Failure panel and normal content; the response callbacks switch between them so only one is
     * visible at a time.
     */
    @BindView(R.id.nullContent)
    ImageView nullContent;
    @BindView(R.id.nullContenttext)
    TextView nullContenttext;
    @BindView(R.id.common_default)
    RelativeLayout commonDefault;
    @BindView(R.id.normal_state)
    LinearLayout normalState;
    /**
     * Overall total, looked up by id in the same inflated view rather than bound, and written only
     * in onNext.
     */
    private TextView myscorelvscore;

    /**
     * Read once when the view is built; every retry reuses this value.
     */
    private String token;
    /**
     * Wrapper returned as the activity's content; it holds the inflated view and switches between
     * loading and normal display.
     */
    private StateLayout stateLayout;

    @Override
    protected View getLayoutView() {
        // bind has to run before the title is set and before initData, because both use fields it
        // fills.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_myscore, null, false);
        ButterKnife.bind(this, view);
        // The inflated view starts hidden and is handed to the state layout; both callbacks call
        // showNormal when the request ends.
        view.setVisibility(View.GONE);
        stateLayout = new StateLayout(this);
        stateLayout.showLoading();
        myscorelvscore = (TextView) view.findViewById(R.id.myscore_lv_score);
        commomIvTitle.setText("我的学分");
        token = SharedPreUtils.getString(this, Constant.TOKEN, "");
        initData();
        stateLayout.addNormalView(view);
        return stateLayout;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        // Only adjusts the status bar; view setup and the request happen in getLayoutView.
        StatusBarUtil.StatusBarLightMode(this);

    }

    /**
     * Turns any non-200 status into an error carrying the server's info text, then renders either
     * the numbers or the retry panel. Called from getLayoutView and again on each tap of the retry
     * panel.
     */
    private void initData() {
        RetorfitUtil.getInstance().create()
                .getMyScoreData(token)
                .subscribeOn(Schedulers.io())//发起网络请求在子线程
                .observeOn(AndroidSchedulers.mainThread())//在子线程处理之后，给观察者的数据需要切换到主线程才向让UI去做响应
                .flatMap(new Func1<TopResponse<MyScore>, Observable<MyScore>>() {
                    @Override
                    public Observable<MyScore> call(TopResponse<MyScore> myScoreTopResponse) {
                        // The status is compared as a string, so only the exact text "200" counts
                        // as success; anything else, including a null status, goes to onError.
                        if ("200".equals(myScoreTopResponse.getStatus())) {
                            return Observable.just(myScoreTopResponse.getData());
                        } else {
                            return Observable.error(new Throwable(myScoreTopResponse.getInfo()));
                        }
                    }
                })
                .subscribe(new Subscriber<MyScore>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // With a connection the toast shows the error's message, which for a bad
                        // status is the server's info text; without one it shows a fixed
                        // network-unavailable message.
                        if (NetWorkUtils.isNetConnected(MyScoreActivity.this)) {
                            ToastUtils.showToast(e.getMessage());
                        } else {
                            ToastUtils.showToast("网络不可用，请检查网络！");
                        }
                        // Hides the content and shows the failure panel with its retry prompt.
                        normalState.setVisibility(View.GONE);
                        commonDefault.setVisibility(View.VISIBLE);
                        stateLayout.showNormal();
                        nullContent.setImageResource(R.mipmap.picsad);
                        nullContenttext.setText("网络出错了，点击刷新");
                        // Each failure sets a new listener replacing the previous one; a tap
                        // restarts the request and returns the wrapper to loading until a callback
                        // runs again.
                        commonDefault.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                initData();
                                stateLayout.showLoading();
                            }
                        });

                    }

                    @Override
                    public void onNext(MyScore score) {
                        commonDefault.setVisibility(View.GONE);
                        normalState.setVisibility(View.VISIBLE);
                        // Group sums. Groups 1 to 3 add their items; group 4 is a single value.
                        // They go through add, so 0.1 + 0.2 gives 0.3 and not 0.30000000000000004.
                        double group1 = MyScoreActivity.this.add(MyScoreActivity.this.add(score.get_$1().get_$1(), score.get_$1().get_$2()), score.get_$1().get_$3());
                        double group2 = MyScoreActivity.this.add(score.get_$2().get_$4(), score.get_$2().get_$5());
                        double group3 = MyScoreActivity.this.add(score.get_$3().get_$6(), score.get_$3().get_$7());
                        double group4 = score.get_$4();

                        // Each group sum goes back through Double.toString into BigDecimal so the
                        // cross-group additions also stay decimal; for example, groups 1.5, 2.0,
                        // 0.5 and 1.0 give 3.5 and 1.5, then a total of 5.0.
                        BigDecimal decimal1 = new BigDecimal(Double.toString(group1));
                        BigDecimal decimal2 = new BigDecimal(Double.toString(group2));
                        BigDecimal decimal3 = new BigDecimal(Double.toString(group3));
                        BigDecimal decimal4 = new BigDecimal(Double.toString(group4));

                        double group1And2 = decimal1.add(decimal2).doubleValue();
                        double group3And4 = decimal3.add(decimal4).doubleValue();
                        double total = new BigDecimal(Double.toString(group1And2)).add(new BigDecimal(Double.toString(group3And4))).doubleValue();
                        // Double-to-string conversion means whole numbers show as 5.0, and very
                        // large values switch to exponent form such as 1.0E7.
                        myscorelvscore.setText(total + "");
                        myscoreTvNew.setText(group1 + "");
                        myscoreTv1.setText(score.get_$1().get_$1()+"");
                        myscoreTv2.setText(score.get_$1().get_$2()+ "");
                        myscoreTv3.setText(score.get_$1().get_$3() + "");
                        myscoreTv4.setText(score.get_$2().get_$4() + "");
                        myscoreTv5.setText(score.get_$2().get_$5() + "");
                        myscoreTv6.setText(score.get_$3().get_$6() + "");
                        myscoreTv7.setText(score.get_$3().get_$7() + "");
                        myscoreTv8.setText(score.get_$4() + "");
                        stateLayout.showNormal();
                    }
                });
    }

    /**
     * Adds through the shortest decimal strings of both doubles: 0.1 and 0.2 become BigDecimal 0.1
     * and 0.2, summing to 0.3, which converts back to the double 0.3. The result is still a
     * double, so precision beyond a double is lost on return.
     */
    public double add(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    @OnClick({R.id.commom_iv_back, R.id.myscore_rl1, R.id.myscore_rl2, R.id.myscore_rl3, R.id.myscore_rl4, R.id.myscore_rl5, R.id.myscore_rl6, R.id.myscore_rl7, R.id.myscore_rl8})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commom_iv_back:
                finish();
                break;
            case R.id.myscore_rl1:
                // The check compares the shown text with "0.0", which is how onNext prints a zero
                // double; changing that formatting changes which rows open.
                if (!myscoreTv1.getText().toString().equals("0.0")) {
                    startIntent(v.getContext(), MyScoreTab1Activity.class, "1", "1");
                }
                break;
            case R.id.myscore_rl2:
                if (!myscoreTv2.getText().toString().equals("0.0")) {
                    startIntent(v.getContext(), MyScoreTab1Activity.class, "1", "2");
                }
                break;
            case R.id.myscore_rl3:
                if (!myscoreTv3.getText().toString().equals("0.0")) {
                    startIntent(v.getContext(), MyScoreTab1Activity.class, "1", "3");
                }
                break;
            case R.id.myscore_rl4:
                if (!myscoreTv4.getText().toString().equals("0.0")) {
                    startIntent(v.getContext(), MyScoreTab1Activity.class, "2", "4");
                }
                break;
            case R.id.myscore_rl5:
                if (!myscoreTv5.getText().toString().equals("0.0")) {
                    startIntent(v.getContext(), MyScoreTab1Activity.class, "2", "5");
                }
                break;
            case R.id.myscore_rl6:
                if (!myscoreTv6.getText().toString().equals("0.0")) {
                    startIntent(v.getContext(), MyScoreTab1Activity.class, "3", "6");
                }
                break;
            case R.id.myscore_rl7:
                if (!myscoreTv7.getText().toString().equals("0.0")) {
                    startIntent(v.getContext(), MyScoreTab1Activity.class, "3", "7");
                }
                break;
            case R.id.myscore_rl8:
                if (!myscoreTv8.getText().toString().equals("0.0")) {
                    startIntent(v.getContext(), MyScoreTab1Activity.class, "4", "0");
                }
                break;

        }
    }

    /**
     * Opens the detail screen from the clicked view's context with both values as string extras
     * under the keys creditType and cSecondType.
     */
    private void startIntent(Context ctx, Class<MyScoreTab1Activity> tClass, String creditType, String cSecondType) {
        Intent intent = new Intent(ctx, tClass);
        intent.putExtra("creditType", creditType);
        intent.putExtra("cSecondType", cSecondType);
        ctx.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
