/*
 * Shows a paged course list with pull-to-refresh and load-more, and the "where" extra picks its
 * source. A value of 1 reads the waiting-course list, while 2, 3 and 4 call the search endpoint
 * with class type "1", class type "2" or the given class id. The first load, refresh, load more
 * and sort taps all set the inherited ACTION and mCurrentPage fields and then call one of the two
 * initData overloads. Their callbacks read ACTION to choose between replacing and appending items
 * and to decide how to roll back the page on failure. While isLoadMore marks the end of the list,
 * both overloads return without sending a request.
 */
package com.miveria.zhuanye.ui.activity.kinds;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvenix.module_common.base.BaseActivity;
import com.calvenix.module_common.utils.StatusBarUtil;
import com.miveria.zhuanye.R;
import com.miveria.zhuanye.config.RmyhApplication;
import com.miveria.zhuanye.model.bean.SearchInfo;
import com.miveria.zhuanye.model.bean.TopResponse;
import com.miveria.zhuanye.ui.adapter.kinds.KindsItemAdapter;
import com.miveria.zhuanye.utils.Constant;
import com.miveria.zhuanye.utils.NetWorkUtils;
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

public class KindsActivity extends BaseActivity {

    @BindView(R.id.commom_iv_back)
    ImageView commomIvBack;
    @BindView(R.id.commom_iv_title)
    TextView commomIvTitle;

    @BindView(R.id.fragment_ques_refresh)
    SwipeRefreshLayout fragment_ques_refresh;
    @BindView(R.id.common_default)
    RelativeLayout common_default;
    @BindView(R.id.loading_login)
    ProgressBar loading_login;
    @BindView(R.id.nullContent)
    ImageView nullContent;
    @BindView(R.id.nullContenttext)
    TextView nullContenttext;
    @BindView(R.id.questionfragment_rv)
    AutoLoadRecyclerView questionfragmentRv;
    @BindView(R.id.base_menu_load)
    LinearLayout base_menu_load;
    @BindView(R.id.base_menu_bottom)
    LinearLayout base_menu_bottom;
    @BindView(R.id.kinds_all)
    TextView kindsAll;
    @BindView(R.id.kinds_click)
    TextView kindsClick;
    @BindView(R.id.kinds_iv_click)
    ImageView kindsIvClick;
    @BindView(R.id.isshowview)
    View isshowview;
    @BindView(R.id.isshow)
    LinearLayout isshow;
    @BindView(R.id.item_textview)
    TextView itemTextview;
    @BindView(R.id.loading)
    ProgressBar loading;
    /**
     * Both values come from the intent, and a missing or empty value is replaced by "".
     */
    private String title, classId;
    // The sortTypes the last sort or "all" tap sent; refresh and load more send it again.
    private String sortTypes = "0";
    /**
     * Any value other than 1 to 4 matches no case in the switches, so no request is ever sent.
     */
    private int where;
    private KindsItemAdapter kindsItemAdapter;
    /**
     * Marks the end of the list: a page with fewer than 10 items or an empty load-more page sets
     * it. It is cleared by setStartState, by pull refresh and by any error.
     */
    private boolean isLoadMore = false;
    /**
     * Sort toggle state: when it is false the next sort tap sends "2" and sets it to true, and
     * when it is true the tap sends "1" and sets it to false. The "all" tap resets it to false.
     */
    private boolean isUp = false;
    // The page before a pull refresh, for a refresh that fails.
    private int pageBeforeRefresh;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kinds;
    }

    /**
     * Reads the extras, starts the first load for the chosen source, and then installs the
     * refresh, load-more and scroll listeners and the adapter.
     */
    @Override
    protected void initialize(Bundle savedInstanceState) {
        StatusBarUtil.StatusBarLightMode(KindsActivity.this);
        Intent intent = getIntent();
        where = intent.getIntExtra("where", 0);
        classId = intent.getStringExtra("classId");
        title = intent.getStringExtra("title");
        if (TextUtils.isEmpty(classId)) {
            classId = "";
        }
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        // ACTION 1 marks a first load, so a result replaces the list and a failure shows the retry
        // panel.
        loading_login.setVisibility(View.VISIBLE);
        ACTION = 1;
        switch (where) {
            case 1:
                commomIvTitle.setText("待完成的课程");
                initData(mCurrentPage);
                isshow.setVisibility(View.GONE);
                isshowview.setVisibility(View.GONE);
                break;
            case 2:
                commomIvTitle.setText("特别推荐");
                // The first load of a search source always uses sort "0", the default order.
                initData(mCurrentPage, "1", "", "0");
                break;
            case 3:
                commomIvTitle.setText("公开课");
                initData(mCurrentPage, "2", "", "0");
                break;
            case 4:
                commomIvTitle.setText(title);
                initData(mCurrentPage, "", classId, "0");
                break;
        }

        fragment_ques_refresh.setColorSchemeResources(R.color.theme);
        fragment_ques_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            //刷新中
            @Override
            public void onRefresh() {
                // The end flag is cleared first, or initData would return at once on a list that
                // had already reached its end.
                isLoadMore = false;
                ACTION = 2;
                // The page is saved before it drops to 1, so onError can restore it if the refresh
                // fails.
                pageBeforeRefresh = mCurrentPage;
                mCurrentPage = 1;
                switch (where) {
                    case 1:
                        initData(mCurrentPage);
                        break;
                    case 2:
                        initData(mCurrentPage, "1", "", sortTypes);
                        break;
                    case 3:
                        initData(mCurrentPage, "2", "", sortTypes);
                        break;
                    case 4:
                        initData(mCurrentPage, "", classId, sortTypes);
                        break;
                }
                base_menu_bottom.setVisibility(View.GONE);

            }
        });
        questionfragmentRv.setLoadMoreListener(new AutoLoadRecyclerView.loadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request, and onError lowers it again on failure.
                // For example, page 2 asks for 3, and a failure sets it back to 2.
                ACTION = 3;
                mCurrentPage++;
                switch (where) {
                    case 1:
                        initData(mCurrentPage);
                        break;
                    case 2:
                        initData(mCurrentPage, "1", "", sortTypes);
                        break;
                    case 3:
                        initData(mCurrentPage, "2", "", sortTypes);
                        break;
                    case 4:
                        initData(mCurrentPage, "", classId, sortTypes);
                }
                // The response arrives later on the main thread, so this reads the flag as it
                // stood before the call. When it is true, initData sent nothing and the end bar is
                // shown instead of the loading bar.
                if (isLoadMore) {
                    base_menu_load.setVisibility(View.GONE);
                    base_menu_bottom.setVisibility(View.VISIBLE);
                } else {
                    base_menu_load.setVisibility(View.VISIBLE);
                }
            }
        });

        questionfragmentRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A negative dy means scrolling toward the top, which hides the end-of-list bar.
                if (dy < 0) {
                    base_menu_bottom.setVisibility(View.GONE);
                }
            }
        });//添加滚动事件回调

        // This runs after the first initData call, which is safe because observeOn delivers the
        // response as a later main-thread message, after initialize has returned.
        questionfragmentRv.setLayoutManager(new LinearLayoutManager(this));

        kindsItemAdapter = new KindsItemAdapter(this, where);
        questionfragmentRv.setAdapter(kindsItemAdapter);
    }

    /**
     * The back tap finishes the activity. Each sort or "all" tap calls setStartState first, so it
     * reloads page 1 as a first load with the end flag cleared. For source 1 the sort is not sent,
     * and the tap only reloads the list.
     */
    @OnClick({R.id.commom_iv_back, R.id.kinds_all, R.id.kinds_click, R.id.kinds_iv_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commom_iv_back:
                finish();
                break;
            case R.id.kinds_click:
            case R.id.kinds_iv_click:
                if (!isUp) {
                    kindsIvClick.setImageResource(R.mipmap.pic_sort_green_down);
                    setStartState();
                    switch (where) {
                        case 1:
                            initData(mCurrentPage);
                            break;
                        case 2:
                            initData(mCurrentPage, "1", "", "2");
                            break;
                        case 3:
                            initData(mCurrentPage, "2", "", "2");
                            break;
                        case 4:
                            initData(mCurrentPage, "", classId,"2");
                            break;
                    }
                    isUp = true;
                } else {
                    kindsIvClick.setImageResource(R.mipmap.pic_sort_green_up);
                    setStartState();
                    switch (where) {
                        case 1:
                            initData(mCurrentPage);
                            break;
                        case 2:
                            initData(mCurrentPage, "1", "", "1");
                            break;
                        case 3:
                            initData(mCurrentPage, "2", "", "1");
                            break;
                        case 4:
                            initData(mCurrentPage, "", classId,"1");
                            break;
                    }
                    isUp = false;
                }
                break;
            case R.id.kinds_all:
                // The "all" tap restores the default order "0" and shows the gray neutral icon.
                kindsIvClick.setImageResource(R.mipmap.pic_sort_gray);
                setStartState();
                switch (where) {
                    case 1:
                        initData(mCurrentPage);
                        break;
                    case 2:
                        initData(mCurrentPage, "1", "", "0");
                        break;
                    case 3:
                        initData(mCurrentPage, "2", "", "0");
                        break;
                    case 4:
                        initData(mCurrentPage, "", classId,"0");
                        break;
                }
                isUp = false;
                break;
        }
    }
    /**
     * 待学习课程
     * mCurrentPage  为第几页
     */
    private void initData(int mCurrentPage) {
        // The parameter shadows the field, so the page passed in is the one requested, and with
        // the end reached nothing is sent.
        if (isLoadMore) {
            questionfragmentRv.setLoading(false);// 上拉加载 代表 我已经请求完数据 重置状态
            return;
        }
        // The token comes from shared preferences, with "" when none is stored. The work runs on
        // the io scheduler and the callbacks run on the main thread, so they can touch views.
        RetorfitUtil.getInstance().create().getCourseWaitListData(SharedPreUtils.getString(KindsActivity.this, Constant.TOKEN, ""), String.valueOf(mCurrentPage))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<TopResponse<List<SearchInfo>>, Observable<List<SearchInfo>>>() {
                    @Override
                    public Observable<List<SearchInfo>> call(TopResponse<List<SearchInfo>> listTopResponse) {
                        // Any status other than "200" becomes an error carrying the server's info
                        // text, which onError shows as a toast while the network is up.
                        if ("200".equals(listTopResponse.getStatus())) {
                            return Observable.just(listTopResponse.getData());
                        }
                        return Observable.error(new Throwable(listTopResponse.getInfo()));
                    }
                })
                .subscribe(new Subscriber<List<SearchInfo>>() {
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
                        loading_login.setVisibility(View.GONE);
                        fragment_ques_refresh.setRefreshing(false);
                        questionfragmentRv.setLoading(false);// 上拉加载 代表 我已经请求完数据 重置状态
                        // An error clears the end-of-list flag, so a later refresh or load more
                        // tries again. The list stays as it was: a failed load more asks for the
                        // same page next time, a failed refresh pages on from the pages still shown.
                        isLoadMore = false;
                        // On a refresh the page is restored; for example, with 3 pages shown, a
                        // refresh sets 1 and the failure puts 3 back. ACTION 1 needs no rollback
                        // because the page is already 1.
                        if (ACTION == 3) {
                            KindsActivity.this.mCurrentPage--;
                            base_menu_load.setVisibility(View.GONE);
                        } else if (ACTION == 2) {
                            KindsActivity.this.mCurrentPage = pageBeforeRefresh;
                        }
                        // Only a first load or a sort tap shows the error panel. Tapping the panel
                        // reloads page 1, but only for source 1.
                        if (ACTION == 1) {
                            common_default.setVisibility(View.VISIBLE);
                            nullContent.setImageResource(R.mipmap.picsad);
                            nullContenttext.setText("网络出错了，点击刷新");
                            common_default.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (where == 1) {
                                        initData(1);
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onNext(List<SearchInfo> data) {
                        // 添加数据并刷新
                        loading_login.setVisibility(View.GONE);
                        // Fewer than 10 items is taken as the last page. For example, 7 items set
                        // the flag, so the next load more sends nothing and shows the end bar.
                        if (data.size() < 10) {
                            isLoadMore = true;
                        }
                        fragment_ques_refresh.setRefreshing(false);
                        questionfragmentRv.setLoading(false);// 上拉加载 代表 我已经请求完数据 重置状态
                        if (data.size() == 0) {
                            // An empty first load or refresh shows the empty panel. An empty
                            // load-more page marks the end and switches the loading bar for the
                            // end bar.
                            if (ACTION == 1 || ACTION == 2) {
                                common_default.setVisibility(View.VISIBLE);
                                nullContent.setImageResource(R.mipmap.piccry);
                                nullContenttext.setText("暂无需要学习的课程");
                            } else {
                                isLoadMore = true;
                                base_menu_load.setVisibility(View.GONE);
                                base_menu_bottom.setVisibility(View.VISIBLE);
                            }

                        } else {
                            common_default.setVisibility(View.GONE);
                            // A first load or refresh replaces the adapter's items, and load more
                            // appends to them.
                            if (ACTION == 1 || ACTION == 2) {
                                kindsItemAdapter.setData(data);
                            } else if (ACTION == 3) {
                                kindsItemAdapter.addData(data);
                                base_menu_load.setVisibility(View.GONE);
                                questionfragmentRv.setLoading(false);// 上拉加载 代表 我已经请求完数据 重置状态
                            }
                        }

                    }
                });
    }

    /**
     * @param mCurrentPage 为第几页
     * @param classTypes   （2公开课  1特别推荐）
     * @param classId      分类ID
     * @param sortTypes    排序方式，0为默认
     */
    private void initData(int mCurrentPage, String classTypes, String classId, String sortTypes) {
        // The same end-of-list guard as the one-argument overload; it runs before sortTypes is
        // stored, so a skipped call leaves the stored sort unchanged.
        if (isLoadMore) {
            questionfragmentRv.setLoading(false);// 上拉加载 代表 我已经请求完数据 重置状态
            return;
        }
        // The sort is stored only when a request is actually sent, and refresh and load more reuse
        // it. Sort taps always reach this point because setStartState clears the end flag first.
        this.sortTypes = sortTypes;
        // The page, class id, class type and sort vary by call, and the other three arguments are
        // fixed values.
        RetorfitUtil.getInstance()
                .create()
                .getSearchData(SharedPreUtils.getString(KindsActivity.this, Constant.TOKEN, ""), String.valueOf(mCurrentPage), "", "2", "", classId, classTypes, sortTypes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<TopResponse<List<SearchInfo>>, Observable<List<SearchInfo>>>() {
                    @Override
                    public Observable<List<SearchInfo>> call(TopResponse<List<SearchInfo>> response) {
                        if ("200".equals(response.getStatus())) {
                            return Observable.just(response.getData());
                        }
                        return Observable.error(new Throwable(response.getInfo()));
                    }
                })
                .subscribe(new Subscriber<List<SearchInfo>>() {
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
                        loading_login.setVisibility(View.GONE);
                        fragment_ques_refresh.setRefreshing(false);
                        questionfragmentRv.setLoading(false);// 上拉加载 代表 我已经请求完数据 重置状态
                        isLoadMore = false;
                        // The rollback is the same as in the other overload: load more lowers the
                        // page again, and refresh restores the saved page.
                        if (ACTION == 3) {
                            KindsActivity.this.mCurrentPage--;
                            base_menu_load.setVisibility(View.GONE);
                        } else if (ACTION == 2) {
                            KindsActivity.this.mCurrentPage = pageBeforeRefresh;
                        }
                        if (ACTION == 1) {
                            common_default.setVisibility(View.VISIBLE);
                            nullContent.setImageResource(R.mipmap.picsad);
                            nullContenttext.setText("网络出错了，点击刷新");
                            common_default.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The retry reuses this call's class type, class id and sort
                                    // and asks for page 1 again.
                                    initData(1, classTypes, classId, sortTypes);
                                }
                            });
                        }
                    }

                    @Override
                    public void onNext(List<SearchInfo> data) {
                        // 添加数据并刷新
                        loading_login.setVisibility(View.GONE);
                        // The end-of-list rule is the same as in the other overload: fewer than 10
                        // items, or an empty load-more page, sets isLoadMore.
                        if (data.size() < 10) {
                            isLoadMore = true;
                        }
                        fragment_ques_refresh.setRefreshing(false);
                        questionfragmentRv.setLoading(false);// 上拉加载 代表 我已经请求完数据 重置状态
                        if (data.size() == 0) {
                            if (ACTION == 1 || ACTION == 2) {
                                common_default.setVisibility(View.VISIBLE);
                                nullContent.setImageResource(R.mipmap.piccry);
                                nullContenttext.setText("暂无需要学习的课程");
                            } else {
                                isLoadMore = true;
                                base_menu_load.setVisibility(View.GONE);
                                base_menu_bottom.setVisibility(View.VISIBLE);
                            }

                        } else {
                            common_default.setVisibility(View.GONE);
                            // A first load or refresh replaces the list, and load more appends to
                            // it.
                            if (ACTION == 1 || ACTION == 2) {
                                kindsItemAdapter.setData(data);
                            } else if (ACTION == 3) {
                                kindsItemAdapter.addData(data);
                                base_menu_load.setVisibility(View.GONE);
                                questionfragmentRv.setLoading(false);// 上拉加载 代表 我已经请求完数据 重置状态
                            }
                        }

                    }
                });
    }

    /**
     * Prepares a fresh load: it shows the spinner, clears the end flag, sets page 1 and sets
     * ACTION 1. Call it before initData, because initData checks the flag and callers pass the
     * field's page, which is then 1.
     */
    public void setStartState() {
        loading_login.setVisibility(View.VISIBLE);
        isLoadMore = false;
        mCurrentPage = 1;
        ACTION = 1;
    }

}
