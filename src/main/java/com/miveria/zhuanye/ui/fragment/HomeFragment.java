/*
 * Home tab: a paged course list with pull-to-refresh, automatic load-more, a back-to-top button,
 * an unread-message dot, a category loader and a banner that reopens a video. onCreateView builds
 * the view only once, using state as the flag, and starts getData. ACTION tells getData's shared
 * callbacks whether a load is the first one (1), a refresh (2) or the next page (3), while page
 * and isLoadMore track paging between calls. onResume refetches the message count every time the
 * tab shows. One of two adapters is used, chosen by PadUtils.isPad.
 */
package com.miveria.zhuanye.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miveria.zhuanye.R;
import com.miveria.zhuanye.config.RmyhApplication;
import com.miveria.zhuanye.model.bean.HomeCategoryInfo;
import com.miveria.zhuanye.model.bean.HomeTwoInfo;
import com.miveria.zhuanye.model.bean.TopResponse;
import com.miveria.zhuanye.play.player.QuestionMpActivity;
import com.miveria.zhuanye.ui.activity.home.SearchActivity;
import com.miveria.zhuanye.ui.activity.message.MessageActivity;
import com.miveria.zhuanye.ui.activity.message.NoticeActivity;
import com.miveria.zhuanye.ui.adapter.home.HomeAdapter;
import com.miveria.zhuanye.ui.adapter.home.HomePhoneAdapter;
import com.miveria.zhuanye.ui.guide.Guide;
import com.miveria.zhuanye.utils.Constant;
import com.miveria.zhuanye.utils.NetWorkUtils;
import com.miveria.zhuanye.utils.PadUtils;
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

/**
 * 首页
 */

public class HomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * root is the inflated layout; state wraps it and is the view onCreateView returns.
     */
    View root;
    StateLayout state;
    SwipeRefreshLayout refresh;
    /**
     * 滚动到底部提示
     */
    private LinearLayout bottomView;
    /**
     * 回到顶部按钮
     */
    private ImageView backTop;
    /**
     * 刷新到底部的layout
     */
    LinearLayout loadView;
    /**
     * 是否滚动到底部
     */
    private boolean isLoadMore = false;
    /**
     * 课程列表
     */
    public AutoLoadRecyclerView content;
    /**
     * 分页数
     */
    int page = 1;
    // The page before a pull refresh, for a refresh that fails.
    private int pageBeforeRefresh;
    private LinearLayoutManager linearLayoutManager;
    private ImageView home_message;
    private RelativeLayout home_search;
    private RelativeLayout home_notifiy_rl;
    HomeTwoInfo homeInfo;
    private ProgressBar loading_login;
    private Guide guide;
    private View home_mes_circle;
    private HomeAdapter adapter;
    private HomePhoneAdapter phoneAdapter;

    private LinearLayout home_video_rl;
    private TextView home_title;
    private ImageView home_cancle;

    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A non-null state means the view was already built, so the same wrapper is returned
        // without inflating again or starting another initial load.
        if (state == null) {
            root = inflater.inflate(R.layout.fragment_2_home, container, false);
             refresh = (SwipeRefreshLayout) root.findViewById(R.id.home_refreshlayout);
            refresh.setColorSchemeResources(R.color.theme);
            // Pull-to-refresh stays disabled until the first getData result arrives; both onNext
            // and onError enable it.
            refresh.setEnabled(false);
            content = (AutoLoadRecyclerView) root.findViewById(R.id.homefragment_rv_item3);
            loadView = (LinearLayout) root.findViewById(R.id.base_menu_load);
            bottomView = (LinearLayout) root.findViewById(R.id.base_menu_bottom);
            backTop = (ImageView) root.findViewById(R.id.back_top);
            loading_login = (ProgressBar) root.findViewById(R.id.loading_login);
            backTop.setOnClickListener(this);
            home_message = (ImageView) root.findViewById(R.id.home_message);
            home_search = (RelativeLayout) root.findViewById(R.id.home_search);
            home_notifiy_rl = (RelativeLayout) root.findViewById(R.id.home_notifiy_rl);
            home_mes_circle = (View) root.findViewById(R.id.home_mes_circle);
            home_message.setOnClickListener(this);
            home_search.setOnClickListener(this);
            home_notifiy_rl.setOnClickListener(this);
            home_video_rl = (LinearLayout) root.findViewById(R.id.home_video_rl);
            home_title = (TextView) root.findViewById(R.id.home_title);
            home_cancle = (ImageView) root.findViewById(R.id.home_cancle);
            home_video_rl.setOnClickListener(this);
            home_cancle.setOnClickListener(this);
            // The banner appears only when a "title" preference is stored, and it hides itself
            // after 10000 ms unless it is tapped or closed first.
            if (!TextUtils.isEmpty(SharedPreUtils.getString(homeActivity,"title",""))) {
                home_video_rl.setVisibility(View.VISIBLE);
                home_title.setText(SharedPreUtils.getString(homeActivity, "title", ""));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        home_video_rl.setVisibility(View.GONE);
                    }
                },10000);//设置延迟，10s后继续执行
            }
            // Loading stays visible until getData's onNext calls showNormal, or until onError on
            // the initial load calls showError.
            state = new StateLayout(container.getContext());
            state.showLoading();
            state.addNormalView(root);
            ACTION = 1;
            refresh.setOnRefreshListener(refreshListener);
            content.setLoadMoreListener(loadMoreListener);
            // Exactly one of adapter and phoneAdapter is created. Every later use must repeat the same
            // PadUtils.isPad check, or it reaches a null adapter.
            if(PadUtils.isPad(RmyhApplication.getContext())){
                adapter = new HomeAdapter(this);
                linearLayoutManager = new LinearLayoutManager(getContext());
                content.setLayoutManager(linearLayoutManager);
                content.setAdapter(adapter);
            }else {
                phoneAdapter = new HomePhoneAdapter(this);
                linearLayoutManager = new LinearLayoutManager(getContext());
                content.setLayoutManager(linearLayoutManager);
                content.setAdapter(phoneAdapter);
            }
            content.addOnScrollListener(onScrollListener);
            getData();
        }
        return state;
    }

    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // The current page is saved so a failed refresh can restore it, and isLoadMore is
            // reset so getData does not return early.
            ACTION = 2;
            isLoadMore = false;
            pageBeforeRefresh = page;
            page = 1;
            getData();
        }
    };
    AutoLoadRecyclerView.loadMoreListener loadMoreListener = new AutoLoadRecyclerView.loadMoreListener() {
        @Override
        public void onLoadMore() {
            // When isLoadMore is set, the last page was short. The bottom hint shows instead of
            // the spinner, and getData only clears the loading flag without requesting anything.
            if (isLoadMore) {
                loadView.setVisibility(View.GONE);
                bottomView.setVisibility(View.VISIBLE);
            } else {
                loadView.setVisibility(View.VISIBLE);
            }
            ACTION = 3;
            getData();
        }
    };
    /**
     * sumY adds up every dy since creation. For example, three 900 px scrolls down give 2700 and
     * show the button; then 800 px up gives 1900 and hides it again.
     */
    private int sumY = 0;
    RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Scrolling up hides the end-of-list hint.
            if (dy < 0) {
                bottomView.setVisibility(View.GONE);
            }
            sumY = sumY + dy;
            if (sumY > 2000) {
                backTop.setVisibility(View.VISIBLE);
            } else {
                backTop.setVisibility(View.GONE);
            }
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    /**
     * Requests the current page with the stored token. Because of the flatMap, any status other
     * than "200" becomes an error carrying the server's info text, so onError handles both network
     * and server failures.
     */
    private void getData() {
        // Once the end of the list is reached, no further request is made; only the recycler's
        // loading flag is cleared.
        if (isLoadMore) {
            content.setLoading(false);
            return;
        }
        RetorfitUtil.getInstance().create().getHomeTwoInfoData(SharedPreUtils.getString(homeActivity, Constant.TOKEN, ""), page + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<TopResponse<HomeTwoInfo>, Observable<HomeTwoInfo>>() {
                    @Override
                    public Observable<HomeTwoInfo> call(TopResponse<HomeTwoInfo> response) {
                        if ("200".equals(response.getStatus())) {
                            return Observable.just(response.getData());
                        }
                        return Observable.error(new Throwable(response.getInfo()));
                    }
                }).subscribe(new Subscriber<HomeTwoInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                refresh.setEnabled(true);
                // The server or exception message is shown only when a network is available;
                // otherwise a fixed no-network message is shown.
                if (NetWorkUtils.isNetConnected(RmyhApplication.getContext())) {
                    ToastUtils.showToast(e.getMessage());
                } else {
                    ToastUtils.showToast("网络不可用，请检查网络！");
                }
                refresh.setRefreshing(false);
                content.setLoading(false);
                loadView.setVisibility(View.GONE);
                isLoadMore = false;
                // A failed refresh leaves the pages shown, so load more goes on after them.
                if (ACTION == 2) {
                    page = pageBeforeRefresh;
                }
                // Only a failed first load replaces the content with the error page. Its retry
                // resets page to 1, calls homeActivity.checkUpdata and shows loading again; ACTION
                // is still 1 at that point, so a success replaces the adapter data.
                if (ACTION == 1) {
                    state.showError();
                    state.setOnMyOnClickLister(new StateLayout.MyOnClickLister() {
                        @Override
                        public void onClick() {
                            page = 1;
                            getData();
                            homeActivity.checkUpdata();
                            state.showLoading();
                        }
                    });
                }
            }

            @Override
            public void onNext(HomeTwoInfo homeInfo) {
                refresh.setEnabled(true);
                HomeFragment.this.homeInfo = homeInfo;
                // A page of fewer than 10 messages is treated as the last one. For example, 7
                // items set isLoadMore, so the next load-more just shows the bottom hint. page
                // grows after every success, so after the first load it is 2.
                if (homeInfo.getMessage().size() < 10) {
                    isLoadMore = true;
                }
                page++;
                refresh.setRefreshing(false);
                content.setLoading(false);
                loadView.setVisibility(View.GONE);
                // The first load and a refresh replace all adapter data. Load-more appends only
                // the messages, and an empty page shows the bottom hint instead.
                if (ACTION == 1 || ACTION == 2) {
                    if(PadUtils.isPad(RmyhApplication.getContext())){
                        adapter.setHomeInfo(homeInfo);
                    }else {
                        phoneAdapter.setHomeInfo(homeInfo);
                    }
                } else {
                    if (homeInfo.getMessage().size() != 0) {             //开始加载item
                        if(PadUtils.isPad(RmyhApplication.getContext())){
                            adapter.addMessageList(homeInfo.getMessage());
                        }else {
                            phoneAdapter.addMessageList(homeInfo.getMessage());
                        }
                    } else {
                        bottomView.setVisibility(View.VISIBLE);
                    }
                }
                // Every success switches to the normal view, which is what clears the initial
                // loading state.
                state.showNormal();
            }
        });
    }

    /**
     * 获取分类数据
     */
    public void getCategoryData() {
        // Shows the progress bar while fetching categories. A null or empty list leaves the
        // adapter unchanged, and the bar is hidden in both callbacks.
        loading_login.setVisibility(View.VISIBLE);
        RetorfitUtil.getInstance().create().getChangeData(SharedPreUtils.getString(homeActivity, Constant.TOKEN, ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<TopResponse<List<HomeCategoryInfo>>, Observable<List<HomeCategoryInfo>>>() {
                    @Override
                    public Observable<List<HomeCategoryInfo>> call(TopResponse<List<HomeCategoryInfo>> response) {
                        if ("200".equals(response.getStatus())) {
                            return Observable.just(response.getData());
                        }
                        return Observable.error(new Throwable(response.getInfo()));
                    }
                }).subscribe(new Subscriber<List<HomeCategoryInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                loading_login.setVisibility(View.GONE);
                if (NetWorkUtils.isNetConnected(RmyhApplication.getContext())) {
                    ToastUtils.showToast(e.getMessage());
                } else {
                    ToastUtils.showToast("网络不可用，请检查网络！");
                }
            }

            @Override
            public void onNext(List<HomeCategoryInfo> list) {
                loading_login.setVisibility(View.GONE);
                if (list != null && list.size() > 0) {
                    if(PadUtils.isPad(RmyhApplication.getContext())){
                        adapter.setHomeCategoryInfo(list);
                    }else {
                        phoneAdapter.setHomeCategoryInfo(list);
                    }
                }
            }
        });
    }

    /**
     * 获取消息数目
     */
    private void initData() {
        // Fetches the unread count as a string. A count above zero shows the dot; otherwise the
        // dot is made INVISIBLE, so it keeps its layout space. Errors are shown only when
        // connected, so offline failures stay silent.
        String token = SharedPreUtils.getString(homeActivity, Constant.TOKEN, "");
        RetorfitUtil.getInstance().create().getMessageNumData(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<TopResponse<String>, Observable<String>>() {
                    @Override
                    public Observable<String> call(TopResponse<String> response) {
                        if ("200".equals(response.getStatus())) {
                            return Observable.just(response.getData());
                        }
                        return Observable.error(new Throwable(response.getInfo()));
                    }
                }).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (NetWorkUtils.isNetConnected(homeActivity)) {
                    ToastUtils.showToast(e.getMessage());
                }
            }

            @Override
            public void onNext(String s) {
                if (Integer.parseInt(s) > 0) {
                    home_mes_circle.setVisibility(View.VISIBLE);
                } else {
                    home_mes_circle.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_message:
                gotoActivity(NoticeActivity.class);
                break;
            case R.id.home_notifiy_rl:
                gotoActivity(MessageActivity.class);
                break;
            case R.id.back_top:      //返回顶部
                // Scrolling back to the top also brings sumY down through the negative dy values,
                // which hides the button again.
                linearLayoutManager.smoothScrollToPosition(content, null, 0);
                break;
            case R.id.home_search:
                gotoActivity(SearchActivity.class);
                break;
            case R.id.home_video_rl:
                home_video_rl.setVisibility(View.GONE);
                // Tapping the banner hides it and opens the player with the course id and source
                // stored in preferences.
                Intent intent = new Intent(homeActivity, QuestionMpActivity.class);
                intent.putExtra("courseid", SharedPreUtils.getString(homeActivity, "videocourseid", ""));
                intent.putExtra("from", SharedPreUtils.getString(homeActivity, "videofrom", ""));
                startActivity(intent);
                break;
            case R.id.home_cancle:
                home_video_rl.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the adapter handler's pending messages stops its queued callbacks from running
        // after the fragment is destroyed.
        if(PadUtils.isPad(RmyhApplication.getContext())){
            adapter.handler.removeCallbacksAndMessages(null);
        }else {
            phoneAdapter.handler.removeCallbacksAndMessages(null);
        }
    }
}
