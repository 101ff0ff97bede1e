/*
 * Shows the user's answers as a paged list with pull-to-refresh and load-more. getLayoutView binds
 * the views, wires the refresh and load-more listeners and requests page 1. initData fetches one
 * page with the stored token, and its subscriber picks how to update the adapter from the
 * inherited ACTION value (1 first load, 2 refresh, 3 load more). Errors and empty results appear
 * in the in-page placeholder rather than a StateLayout error view. isLoadMore and mCurrentPage
 * carry paging state between requests.
 */
package com.miveria.zhuanye.ui.activity.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.miveria.zhuanye.model.bean.MyQuestionList;
import com.miveria.zhuanye.model.bean.TopResponse;
import com.miveria.zhuanye.ui.adapter.my.MyQuestionAdapter;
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

public class MyAnswerActivity extends BaseActivity {

    @BindView(R.id.myquestion_rv_list)
    AutoLoadRecyclerView myquestionRvList;
    private String token;
    @BindView(R.id.commom_iv_back)
    ImageView commomIvBack;
    @BindView(R.id.commom_iv_title)
    TextView commomIvTitle;
    private StateLayout stateLayout;
    private SwipeRefreshLayout activity_ques_refresh;
    /**
     * Set when the server returns a short page or the page cap is hit; while true, initData only
     * stops the loading indicator.
     */
    private boolean isLoadMore = false;
    private LinearLayout base_menu_bottom;
    private LinearLayout base_menu_load;
    private MyQuestionAdapter myQuestionAdapter;
    private RelativeLayout common_default1;
    private ImageView nullContent;
    private TextView nullContenttext1;
    private TextView item_textview;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected View getLayoutView() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_myquestion, null, false);
        // Binding fills myquestionRvList and the title view, so the title can be set right after;
        // the other views are looked up by hand.
        ButterKnife.bind(this, view);
        view.setVisibility(View.GONE);
        stateLayout = new StateLayout(this);
        stateLayout.showLoading();
        commomIvTitle.setText("我的回答");
        ACTION = 1;
        activity_ques_refresh = (SwipeRefreshLayout) view.findViewById(R.id.activity_ques_refresh);
        nullContent = (ImageView) view.findViewById(R.id.nullContent);
        nullContenttext1 = (TextView) view.findViewById(R.id.nullContenttext);
        common_default1 = (RelativeLayout) view.findViewById(R.id.common_default);
        base_menu_load = (LinearLayout) view.findViewById(R.id.base_menu_load);
        base_menu_bottom = (LinearLayout) view.findViewById(R.id.base_menu_bottom);
        item_textview = (TextView) view.findViewById(R.id.item_textview);
        activity_ques_refresh.setColorSchemeResources(R.color.theme);
        activity_ques_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Cleared first so initData is not skipped after the end of the list; the
                // mCurrentPage reset below still lands before the response, which is posted to the
                // main thread later.
                isLoadMore = false ;
                ACTION = 2 ;
                initData("1");
                mCurrentPage = 1 ;
                base_menu_bottom.setVisibility(View.GONE);
            }
        });
        myquestionRvList.setLoadMoreListener(new AutoLoadRecyclerView.loadMoreListener() {
            @Override
            public void onLoadMore() { //上拉加载更多
                ACTION = 3 ;
                // The counter goes up before the request, e.g. from 1 to 2 for the second page.
                mCurrentPage = mCurrentPage  + 1 ;
                initData(mCurrentPage+"");
                // When isLoadMore is already set, initData returned without a request, so the end
                // footer is shown instead of the spinner.
                if (isLoadMore){//只有当已加载全部当时候会显示，否则不显示
                    base_menu_load.setVisibility(View.GONE);
                    base_menu_bottom.setVisibility(View.VISIBLE);
                }else{
                    base_menu_load.setVisibility(View.VISIBLE);
                }
            }
        });
        //recyclerview滚动事件监听
        myquestionRvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling back toward the top (negative dy) hides the end-of-list footer.
                if(dy<0){
                    base_menu_bottom.setVisibility(View.GONE);
                }
            }
        });
        token = SharedPreUtils.getString(MyAnswerActivity.this, Constant.TOKEN,"");
        // The response is delivered later on the main thread, so the adapter created below exists
        // before onNext uses it.
        initData("1");
        myquestionRvList.setLayoutManager(new LinearLayoutManager(this));
        myQuestionAdapter = new MyQuestionAdapter("2",this);
        myquestionRvList.setAdapter(myQuestionAdapter);
        stateLayout.addNormalView(view);
        return stateLayout;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        StatusBarUtil.StatusBarLightMode(this);
    }

    //我的回答
    private void initData(String pagestart) {
        // Once the end was reached, no request is sent; only the loading indicator is stopped.
        if (isLoadMore){
            myquestionRvList.setLoading(false);
            return;
        }
        // No page size is sent; onNext treats any page of fewer than 10 items as the last.
        Observable<List<MyQuestionList>> mObservable = RetorfitUtil.getInstance().create().getMyAnswerData(token,pagestart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<TopResponse<List<MyQuestionList>>, Observable<List<MyQuestionList>>>() {
                    @Override
                    public Observable<List<MyQuestionList>> call(TopResponse<List<MyQuestionList>> listTopResponse) {
                        // A status other than "200" becomes an error carrying the server's info
                        // text as its message.
                        if ("200".equals(listTopResponse.getStatus())) {
                            return Observable.just(listTopResponse.getData());
                        } else {
                            return Observable.error(new Throwable(listTopResponse.getInfo()));
                        }
                    }
                });

        mObservable.subscribe(new Subscriber<List<MyQuestionList>>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                // Online failures toast the error's message; offline failures toast a fixed
                // no-network message.
                if (NetWorkUtils.isNetConnected(MyAnswerActivity.this)){
                    ToastUtils.showToast(e.getMessage());
                }else {
                    ToastUtils.showToast("网络不可用，请检查网络！");
                }

                // The placeholder appears only when nothing has been loaded yet, so a failed
                // load-more leaves the existing items visible.
                if (myQuestionAdapter.getData().size() == 0) {
                    common_default1.setVisibility(View.VISIBLE);
                } else {
                    common_default1.setVisibility(View.GONE);
                }

                base_menu_load.setVisibility(View.GONE);
                isLoadMore = false;
                activity_ques_refresh.setRefreshing(false);
                myquestionRvList.setLoading(false);
                // A failed load-more gives its page back, so the next scroll asks for it again.
                if (ACTION == 3) {
                    mCurrentPage--;
                }

                // For a first load or refresh, the StateLayout goes back to normal and the
                // placeholder becomes a retry prompt; tapping it requests page 1 again with ACTION
                // unchanged.
                if (ACTION == 1 || ACTION == 2) {
                    stateLayout.showNormal();
                    nullContent.setImageResource(R.mipmap.picsad);
                    nullContenttext1.setText("网络出错了，点击刷新");
                    common_default1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            initData("1");
                            stateLayout.showLoading();
                        }
                    });
                }
            }

            @Override
            public void onNext(List<MyQuestionList> questionListList) {
                // Fewer than 10 items marks the end, e.g. 4 answers on page 1 set isLoadMore and
                // the all-loaded footer text.
                if (questionListList.size()<10){
                    isLoadMore = true;
                    item_textview.setText("已加载全部");
                }
                // Page cap: from page 11 on, results are dropped and loading stops, so at most 10
                // pages of 10 answers are shown.
                if (mCurrentPage>=11){
                    isLoadMore = true ;
                    questionListList.clear();
                    item_textview.setText("更多信息请去电脑端查看");
                }
                activity_ques_refresh.setRefreshing(false);

                // With an empty result, a first load or refresh shows the no-answers placeholder,
                // while a load-more shows the end footer.
                if (questionListList.size() == 0) {
                    if (ACTION == 1 || ACTION == 2) {
                        common_default1.setVisibility(View.VISIBLE);
                        nullContent.setImageResource(R.mipmap.piccry);
                        nullContenttext1.setText("暂未评论任何答疑内容");
                    }else{
                        myquestionRvList.setLoading(false);
                        base_menu_load.setVisibility(View.GONE);
                        base_menu_bottom.setVisibility(View.VISIBLE);
                    }
                } else {
                    common_default1.setVisibility(View.GONE);
                    // A first load sets the adapter data, a refresh replaces the contents of the
                    // adapter's list in place, and load-more appends.
                    if (ACTION == 1) {
                        myQuestionAdapter.setData(questionListList);
                    } else if (ACTION == 2) {
                        activity_ques_refresh.setRefreshing(false);
                        myQuestionAdapter.getData().clear();
                        myQuestionAdapter.getData().addAll(questionListList);
                        myQuestionAdapter.notifyDataSetChanged();
                    } else if (ACTION == 3) {
                        myQuestionAdapter.addData(questionListList);
                        myQuestionAdapter.notifyDataSetChanged();
                        base_menu_load.setVisibility(View.GONE);
                        myquestionRvList.setLoading(false);
                    }
                }
                // This runs on every result, so the loading view started by a placeholder retry is
                // cleared even when the page is empty.
                stateLayout.showNormal();
            }
        });
    }

    @OnClick(R.id.commom_iv_back)
    public void onViewClicked() {
        // The back button closes the screen.
        finish();
    }
}
