/*
 * Lists the user's answer entries from one server request and switches between the loading, list,
 * empty and error views. The layout is wrapped in a StateLayout, which shows its loading state
 * until the first answer arrives. The inherited ACTION field records why a request was made: 1 on
 * resume, 2 on pull-to-refresh, 3 for appended results. onNext and onError branch on it to decide
 * whether to replace, refill or append the adapter data and which placeholder to show.
 */
package com.miveria.zhuanye.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miveria.zhuanye.R;
import com.miveria.zhuanye.config.RmyhApplication;
import com.miveria.zhuanye.model.bean.AnswerInfo;
import com.miveria.zhuanye.model.bean.TopResponse;
import com.miveria.zhuanye.ui.adapter.question.QuestionRvAdapter;
import com.miveria.zhuanye.utils.Constant;
import com.miveria.zhuanye.utils.NetWorkUtils;
import com.miveria.zhuanye.utils.RetorfitUtil;
import com.miveria.zhuanye.utils.SharedPreUtils;
import com.miveria.zhuanye.utils.ToastUtils;
import com.miveria.zhuanye.view.AutoLoadRecyclerView;
import com.miveria.zhuanye.view.StateLayout;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class QuestionFragment extends BaseFragment {
    private AutoLoadRecyclerView questionfragment_rv;
    private StateLayout stateLayout;
    private TextView nullContenttext1;
    private ImageView nullContent;
    private RelativeLayout common_default1;
    private QuestionRvAdapter questionRvAdapter;
    private SwipeRefreshLayout fragment_ques_refresh;
    private LinearLayout base_menu_bottom;
    private LinearLayout base_menu_load;


    public static QuestionFragment newInstance() {

        Bundle args = new Bundle();

        QuestionFragment fragment = new QuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Set before any request, so the first response is handled as an initial load.
        ACTION = 1;
        View view=inflater.inflate(R.layout.fragment_question, container, false);
        // The inflated layout starts hidden and is handed to stateLayout, and stateLayout is
        // returned as the fragment's view in its place.
        view.setVisibility(View.GONE);
        stateLayout = new StateLayout(homeActivity);
        stateLayout.showLoading();
        questionfragment_rv = (AutoLoadRecyclerView) view.findViewById(R.id.questionfragment_rv);
        fragment_ques_refresh = (SwipeRefreshLayout) view.findViewById(R.id.fragment_ques_refresh);
        nullContent = (ImageView) view.findViewById(R.id.nullContent);
        nullContenttext1 = (TextView) view.findViewById(R.id.nullContenttext);
        common_default1 = (RelativeLayout) view.findViewById(R.id.common_default);
        base_menu_load = (LinearLayout) view.findViewById(R.id.base_menu_load);
        base_menu_bottom = (LinearLayout) view.findViewById(R.id.base_menu_bottom);
        fragment_ques_refresh.setColorSchemeResources(R.color.theme);
        fragment_ques_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // ACTION must be 2 before initData runs, because the subscriber reads it when the
                // response arrives, not when the request is made. The end-of-list footer is hidden
                // because the list starts over.
                ACTION = 2;
                initData();
                base_menu_bottom.setVisibility(View.GONE);
            }
        });
        // The adapter is attached here with no data; the ACTION 1 branch attaches it again before
        // filling it.
        questionfragment_rv.setLayoutManager(new LinearLayoutManager(container.getContext()));
        questionRvAdapter = new QuestionRvAdapter();
        questionfragment_rv.setAdapter(questionRvAdapter);
        stateLayout.addNormalView(view);
        return stateLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset on every resume, so a response that arrives after resuming takes the initial-load
        // branch even if a refresh set ACTION to 2 earlier.
        ACTION = 1;
        initData();
    }

    private void initData() {
        // The token is reread from preferences on every request, so a new login is picked up on
        // the next call.
        String token = SharedPreUtils.getString(homeActivity, Constant.TOKEN, "");
        RetorfitUtil.getInstance().create()
                .getAnswerIndexData(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<TopResponse<List<AnswerInfo>>, Observable<List<AnswerInfo>>>() {
                    @Override
                    public Observable<List<AnswerInfo>> call(TopResponse<List<AnswerInfo>> listTopResponse) {
                        // The same envelope rule as the profile page: status "200" unwraps the
                        // list, and any other status becomes an error carrying the server's info
                        // text.
                        if ("200".equals(listTopResponse.getStatus())) {
                            return Observable.just(listTopResponse.getData());
                        } else {
                            return Observable.error(new Throwable(listTopResponse.getInfo()));
                        }
                    }
                })
                .subscribe(new Subscriber<List<AnswerInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (NetWorkUtils.isNetConnected(RmyhApplication.getContext())) {
                            ToastUtils.showToast(e.getMessage());
                        } else {
                            ToastUtils.showToast("网络不可用，请检查网络！");
                        }
                        fragment_ques_refresh.setRefreshing(false);
                        // The placeholder shows only when the adapter has no items, whether its
                        // data is null or empty. Example: if 5 items are listed and a refresh
                        // fails, the placeholder stays hidden and the old list remains.
                        if (questionRvAdapter.getData() != null) {
                            if (questionRvAdapter.getData().size() == 0) {
                                common_default1.setVisibility(View.VISIBLE);

                            } else {
                                common_default1.setVisibility(View.GONE);

                            }
                        } else {
                            common_default1.setVisibility(View.VISIBLE);


                        }
                        // The load-more footer is hidden after any error, whatever ACTION is.
                        base_menu_load.setVisibility(View.GONE);
                        // For an initial load or a refresh, the page leaves its loading state and
                        // the placeholder switches to the error image and text. Tapping the
                        // placeholder then retries and shows loading again. With ACTION 3 none of
                        // this happens.
                        if (ACTION == 1 || ACTION == 2) {
                            stateLayout.showNormal();

                            nullContent.setImageResource(R.mipmap.picsad);
                            nullContenttext1.setText("网络出错了，点击刷新");
                            common_default1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The retry keeps whatever ACTION the failed request had.
                                    initData();
                                    stateLayout.showLoading();
                                }
                            });
                        }

                    }

                    @Override
                    public void onNext(List<AnswerInfo> answerInfoList) {
                        fragment_ques_refresh.setRefreshing(false);
                        // An empty result on a load or refresh shows the no-answers placeholder
                        // but leaves the adapter's data as it was. An empty appended result stops
                        // loading more and shows the bottom footer.
                        if (answerInfoList.size() == 0) {
                            if (ACTION == 1 || ACTION == 2) {
                                common_default1.setVisibility(View.VISIBLE);
                                nullContent.setImageResource(R.mipmap.piccry);
                                nullContenttext1.setText("暂无答疑");
                            } else {
                                questionfragment_rv.setLoading(false);
                                base_menu_load.setVisibility(View.GONE);
                                base_menu_bottom.setVisibility(View.VISIBLE);

                            }
                        } else {
                            common_default1.setVisibility(View.GONE);
                            // ACTION 1 replaces the adapter data through setData. ACTION 2 clears
                            // and refills the existing list in place, which needs getData() to be
                            // non-null. ACTION 3 appends to the list and ends the load-more state.
                            if (ACTION == 1) {
                                questionfragment_rv.setAdapter(questionRvAdapter);
                                questionRvAdapter.setData(answerInfoList);
                            } else if (ACTION == 2) {
                                questionRvAdapter.getData().clear();
                                questionRvAdapter.getData().addAll(answerInfoList);
                                questionRvAdapter.notifyDataSetChanged();
                            }else if (ACTION==3){
                                questionRvAdapter.addData(answerInfoList);
                                questionRvAdapter.notifyDataSetChanged();
                                base_menu_load.setVisibility(View.GONE);
                                questionfragment_rv.setLoading(false);
                            }
                        }
                        // Every successful response, empty or not, leaves the loading state and
                        // shows the normal layout.
                        stateLayout.showNormal();

                    }
                });
    }

}
