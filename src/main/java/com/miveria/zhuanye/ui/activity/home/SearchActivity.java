/*
 * Runs a search screen with two result tabs, each backed by a search request: a personal course
 * list (type "1") and a paged course library (type "2"). The user submits a query by tapping a
 * history tag or the canle view. Both paths reset the library's paging state and then fire one
 * request per tab. The library list keeps shared paging state across refresh, load-more, sort and
 * category changes: mCurrentPage, ACTION (1 new query, 2 pull refresh, 3 load more) and isLoadMore
 * (no further pages). The last five submitted queries are kept in shared preferences under
 * "history" and shown as tags in a FlowLayout.
 */
package com.miveria.zhuanye.ui.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.calvenix.module_common.base.BaseActivity;
import com.calvenix.module_common.utils.StatusBarUtil;
import com.miveria.zhuanye.R;
import com.miveria.zhuanye.config.RmyhApplication;
import com.miveria.zhuanye.model.bean.SearchInfo;
import com.miveria.zhuanye.model.bean.TopResponse;
import com.miveria.zhuanye.ui.adapter.home.PopAdapter;
import com.miveria.zhuanye.ui.adapter.home.SearchRvTabLeftAdapter;
import com.miveria.zhuanye.ui.adapter.home.SearchRvTabRightAdapter;
import com.miveria.zhuanye.ui.guide.TopPopWinow;
import com.miveria.zhuanye.utils.Constant;
import com.miveria.zhuanye.utils.NetWorkUtils;
import com.miveria.zhuanye.utils.RetorfitUtil;
import com.miveria.zhuanye.utils.SharedPreUtils;
import com.miveria.zhuanye.utils.ToastUtils;
import com.miveria.zhuanye.view.AutoLoadRecyclerView;
import com.miveria.zhuanye.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SearchActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.canle)
    TextView canle;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    TextView kindsAll;
    TextView kindsClick;
    ImageView kindsIvAll;
    ImageView kindsIvClick;
    LinearLayout kindsVisibility;
    View kindsView;
    private LinearLayout base_menu_load;
    private LinearLayout base_menu_bottom;
    @BindView(R.id.keyword)
    LinearLayout keyword;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.flowLayout)
    FlowLayout flowLayout;
    @BindView(R.id.flowLayout_viewgroup)
    RelativeLayout flowLayoutViewgroup;
    @BindView(R.id.viewmore)
    View viewmore;
    private MyPagerAdapter myPagerAdapter;
    private SearchRvTabRightAdapter searchRvTabRightAdapter;
    private SearchRvTabLeftAdapter searchRvTabLeftAdapter;
    private View viewLeft;
    private View viewRight;
    /**
     * Search history as shown in the FlowLayout, newest first, and written back to preferences
     * after each change; never null after initialize.
     */
    private List<String> data;
    /**
     * Sort toggle state: false means the next sort tap sends pv "2", true means it sends pv "1".
     */
    private boolean isUp = false;
    private AutoLoadRecyclerView messagefragmentRvTabLeft;
    private AutoLoadRecyclerView messagefragmentRvTabRight;
    private ProgressBar loadingLoginLeft;
    private ProgressBar loadingLoginRight;
    private SwipeRefreshLayout studyRefreshLeft;
    private SwipeRefreshLayout studyRefreshRight;
    private PopAdapter popAdapter;
    private List<String> list = new ArrayList<>();
    /**
     * Label of the chosen library category; it starts equal to the first entry added to list in
     * initView.
     */
    private String selectString = "综合";
    /**
     * Index of the chosen category in list (0 to 2), sent as the orderBy argument of library
     * requests.
     */
    private int selectSave = 0;
    /**
     * Sort code for library requests: "0" until the sort toggle is used or after category 0 is
     * picked, then "2" or "1".
     */
    private String pv = "0";
    /**
     * True once a library response held fewer than 10 items or an empty load-more page came back;
     * while true, initDataFree sends no request.
     */
    private boolean isLoadMore;
    // The course library's page before a pull refresh, for a refresh that fails.
    private int pageBeforeRefresh;
    private TopPopWinow topPopWinowRight;


    @Override
    protected void initialize(Bundle savedInstanceState) {
        StatusBarUtil.StatusBarLightMode(SearchActivity.this);
        ACTION = 1;
        // The pager pages are inflated later in initView, but the adapter only asks for them when
        // the pager lays out, after initialize returns.
        myPagerAdapter = new MyPagerAdapter();
        viewpager.setAdapter(myPagerAdapter);
        tablayout.setViewPager(viewpager);
        // Restores saved history; a null result, such as on first run, is replaced by an empty
        // list so later add and clear calls work.
        data = SharedPreUtils.getListData("history", String.class);
        if (data != null) {
            flowLayout.setLables(data, false);
        } else {
            data = new ArrayList<>();
            flowLayout.setLables(data, false);
        }
        flowLayout.setOnItemPositionClicker(onItemPositionClicker);
        // Must run before the listener and adapter setup below, because it inflates both tab views
        // and fills the refresh, list and progress fields they use.
        initView();
        studyRefreshLeft.setColorSchemeResources(R.color.theme);
        studyRefreshRight.setColorSchemeResources(R.color.theme);
        studyRefreshLeft.setOnRefreshListener(onRefreshListenerLeft);
        studyRefreshRight.setOnRefreshListener(onRefreshListener);//右边下拉刷新
        // Only the library list pages; the course list is always loaded as page 1.
        messagefragmentRvTabRight.setLoadMoreListener(loadMoreListener); //右边
        messagefragmentRvTabRight.addOnScrollListener(onScrollListener); //右边
        messagefragmentRvTabLeft.setLayoutManager(new LinearLayoutManager(this));
        searchRvTabLeftAdapter = new SearchRvTabLeftAdapter(this);
        messagefragmentRvTabLeft.setAdapter(searchRvTabLeftAdapter);
        messagefragmentRvTabRight.setLayoutManager(new LinearLayoutManager(this));
        searchRvTabRightAdapter = new SearchRvTabRightAdapter(this);
        messagefragmentRvTabRight.setAdapter(searchRvTabRightAdapter);
        // Reopens the history panel on touch; see onTouchListener.
        search.setOnTouchListener(onTouchListener);
        tablayout.setOnTabSelectListener(onTabSelectListener);
    }

    /**
     * 我的课程下拉刷新
     */
    SwipeRefreshLayout.OnRefreshListener onRefreshListenerLeft = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Reloads the course tab as page 1 with the current box text; this tab keeps no paging
            // state.
            initDataCourse(1, "", search.getText().toString().trim(), "0");
        }
    };
    /**
     * 课程库下拉刷新
     */
    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Clears the no-more flag so the request is sent, and keeps the old page so a failed
            // refresh can restore it.
            isLoadMore = false;
            ACTION = 2;
            pageBeforeRefresh = mCurrentPage;
            mCurrentPage = 1;
            initDataFree(mCurrentPage, "" + selectSave, search.getText().toString().trim(), pv);
            base_menu_bottom.setVisibility(View.GONE);
        }
    };
    /**
     * Advances the page before asking. When isLoadMore is already true, initDataFree sends nothing
     * and the footer switches to "no more".
     */
    AutoLoadRecyclerView.loadMoreListener loadMoreListener = new AutoLoadRecyclerView.loadMoreListener() {
        @Override
        public void onLoadMore() {
            // Marks the request so onNext appends results instead of replacing them, and onError
            // knows to step the page back.
            ACTION = 3;
            mCurrentPage = mCurrentPage + 1;
            initDataFree(mCurrentPage, "" + selectSave, search.getText().toString().trim(), pv);
            if (isLoadMore) {
                base_menu_load.setVisibility(View.GONE);//加载条
                base_menu_bottom.setVisibility(View.VISIBLE);//没有更多*******
            } else {
                base_menu_load.setVisibility(View.VISIBLE);//加载条
            }

        }
    };
    RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // A scroll toward the top (negative dy) hides the "no more" footer shown at the list
            // end.
            if (dy < 0) {
                base_menu_bottom.setVisibility(View.GONE);
            }
        }
    };
    /**
     * A tapped history tag runs a new search with that text: it hides the history panel, puts the
     * cursor at the end of the text and loads both tabs from page 1. Unlike the canle path, it
     * does not change the saved history.
     */
    FlowLayout.OnItemPositionClicker onItemPositionClicker = new FlowLayout.OnItemPositionClicker() {
        @Override
        public void onItemString(String text) {
            flowLayoutViewgroup.setVisibility(View.GONE);
            viewpager.setVisibility(View.VISIBLE);
            search.setText(text);
            search.setSelection(text.length());
            isLoadMore = false;
            mCurrentPage = 1;
            ACTION = 1;
            loadingLoginLeft.setVisibility(View.VISIBLE);
            loadingLoginRight.setVisibility(View.VISIBLE);
            initDataCourse(1, "", search.getText().toString().trim(), "0");
            initDataFree(mCurrentPage,"" + selectSave, search.getText().toString().trim(), pv);
            // Hides the soft keyboard once the search starts.
            hideInput(SearchActivity.this, keyword);
        }
    };

    /**
     * 我的课程
     */
    private void initDataCourse(int currentPage, String orderBy, String name, String recommend_type) {
        // Fetches the course tab (type "1") for the given page and name. Only the token, page,
        // type, name, orderBy and recommend_type slots get values; the others are sent empty. The
        // response is unwrapped on the main thread and always replaces the whole list.
        RetorfitUtil.getInstance().create().getSearchData
                (SharedPreUtils.getString(SearchActivity.this, Constant.TOKEN, ""),
                        String.valueOf(currentPage), "", "1", name, "", orderBy, recommend_type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<TopResponse<List<SearchInfo>>, Observable<List<SearchInfo>>>() {
                    @Override
                    public Observable<List<SearchInfo>> call(TopResponse<List<SearchInfo>> response) {
                        // Only status "200" yields data; any other status becomes an error
                        // carrying the server's info text, so onError handles server and network
                        // failures alike.
                        if ("200".equals(response.getStatus())) {
                            return Observable.just(response.getData());
                        } else {
                            return Observable.error(new Throwable(response.getInfo()));
                        }
                    }
                })
                .subscribe(new Subscriber<List<SearchInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shows the server or exception message when the device is online,
                        // otherwise a fixed offline message.
                        if (NetWorkUtils.isNetConnected(RmyhApplication.getContext())) {
                            ToastUtils.showToast(e.getMessage());
                        } else {
                            ToastUtils.showToast("网络不可用，请检查网络！");
                        }
                        loadingLoginLeft.setVisibility(View.GONE);
                        studyRefreshLeft.setRefreshing(false);
                    }

                    @Override
                    public void onNext(List<SearchInfo> results) {
                        loadingLoginLeft.setVisibility(View.GONE);
                        studyRefreshLeft.setRefreshing(false);
                        // Replaces rather than appends, which matches callers that always ask for
                        // page 1.
                        searchRvTabLeftAdapter.setData(results);
                    }
                });
    }

    /**
     * 课程库
     */
    private void initDataFree(int page, String orderBy, String name, String order) {
        // When no further pages exist, this only clears the list's loading flag so
        // AutoLoadRecyclerView can fire again; the page already advanced by the caller is not
        // rolled back.
        if (isLoadMore) {
            messagefragmentRvTabRight.setLoading(false);
        } else {
            // The library request is type "2"; the caller's category index goes in the orderBy
            // slot and the sort code in the last slot.
            RetorfitUtil.getInstance().create().getSearchData
                    (SharedPreUtils.getString(SearchActivity.this, Constant.TOKEN, ""),
                            String.valueOf(page), "", "2", name, "", orderBy, order)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Func1<TopResponse<List<SearchInfo>>, Observable<List<SearchInfo>>>() {
                        @Override
                        public Observable<List<SearchInfo>> call(TopResponse<List<SearchInfo>> response) {
                            if ("200".equals(response.getStatus())) {
                                return Observable.just(response.getData());
                            } else {
                                return Observable.error(new Throwable(response.getInfo()));
                            }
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
                            loadingLoginRight.setVisibility(View.GONE);
                            studyRefreshRight.setRefreshing(false);
                            messagefragmentRvTabRight.setLoading(false);
                            // Clearing the flag lets the next refresh or load more send a request
                            // again.
                            isLoadMore = false;
                            // The list stays as it was: a failed load more asks for the same page
                            // next time, a failed refresh pages on from the pages still shown.
                            if (ACTION == 3) {
                                // Example: pages 1 to 3 shown, load more sets 4 and fails; the
                                // page returns to 3 so the retry asks for 4 again.
                                mCurrentPage--;
                                base_menu_load.setVisibility(View.GONE);
                            } else if (ACTION == 2) {
                                // Example: pages 1 to 3 shown, refresh sets 1 and fails; restoring
                                // 3 keeps the next load more at page 4 over the unchanged list.
                                mCurrentPage = pageBeforeRefresh;
                            }
                        }

                        @Override
                        public void onNext(List<SearchInfo> results) {
                            loadingLoginRight.setVisibility(View.GONE);
                            // A page of fewer than 10 items is treated as the last one; for
                            // example, 7 results set isLoadMore so the next load more sends
                            // nothing.
                            if (results.size() < 10) {
                                isLoadMore = true;
                            }
                            studyRefreshRight.setRefreshing(false);
                            messagefragmentRvTabRight.setLoading(false);
                            // An empty result clears the list for a new query or refresh. During
                            // load more it only shows the "no more" footer.
                            if (results.size() == 0) {
                                if (ACTION == 1 || ACTION == 2) {
                                    searchRvTabRightAdapter.setData(results);
                                } else {
                                    isLoadMore = true;
                                    base_menu_load.setVisibility(View.GONE);//加载条
                                    base_menu_bottom.setVisibility(View.VISIBLE);//没有更多*******
                                }
                            } else {
                                if (ACTION == 1 || ACTION == 2) {
                                    searchRvTabRightAdapter.setData(results);
                                } else {
                                    // Appends the next page under the items already shown and
                                    // hides the loading bar that loadMoreListener showed.
                                    if (ACTION == 3) {
                                        searchRvTabRightAdapter.addData(results);
                                        base_menu_load.setVisibility(View.GONE);
                                        messagefragmentRvTabRight.setLoading(false);
                                    }
                                }
                            }
                        }
                    });
        }
    }

    @OnClick({R.id.canle, R.id.delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.canle:
                // Submitting the raw text; it is trimmed for the request but stored untrimmed in
                // history.
                String searchText = search.getText().toString();
                if (!TextUtils.isEmpty(searchText)) {
                    //历史数据存储
                    if (data.size() == 5) {
                        // An entry already in the list stays where it is rather than moving to the
                        // front. At five entries the oldest, at index 4, is dropped before the new
                        // one goes in front.
                        if (data.contains(searchText)) {

                        } else {
                            data.remove(4);
                            data.add(0, searchText);
                        }
                    } else {
                        if (data.contains(searchText)) {

                        } else {
                            data.add(0, searchText);
                        }
                    }
                    // Persists the updated list at once, so history survives even if the requests
                    // below fail.
                    SharedPreUtils.putListData("history", data);
                    flowLayoutViewgroup.setVisibility(View.GONE);
                    loadingLoginLeft.setVisibility(View.VISIBLE);
                    loadingLoginRight.setVisibility(View.VISIBLE);
                    // Starts a new query: page 1 with the no-more flag cleared, so results replace
                    // the old library list.
                    isLoadMore = false;
                    ACTION = 1;
                    mCurrentPage = 1;
                    initDataCourse(1, "", searchText.trim(), "0");
                    initDataFree(mCurrentPage,"" + selectSave, searchText.trim(), pv);
                    // Hides the soft keyboard after submitting.
                    hideInput(this, keyword);
                }
                break;
            case R.id.delete:
                // Clears memory, preferences and the shown tags together so they stay in step.
                data.clear();
                SharedPreUtils.putListData("history", data);
                flowLayout.removeAllViews();
                break;
        }
    }

    /**
     * Serves the two pre-inflated tab views in fixed order: the course view at 0 and the library
     * view at 1. Titles come from mTitles, and the adapter creates no views of its own.
     */
    class MyPagerAdapter extends PagerAdapter {
        /**
         * 标题数据
         */
        private String[] mTitles = new String[]{"我的课程", "课程库"};

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (position == 0) {
                container.addView(viewLeft);
                return viewLeft;
            } else {
                // Only the library page shows the category and sort bar; both tabs use the same
                // layout, so the bar is made visible here.
                kindsVisibility.setVisibility(View.VISIBLE);
                kindsView.setVisibility(View.VISIBLE);
                container.addView(viewRight);
                return viewRight;
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view without discarding it, so instantiateItem can add the same view
            // object again later.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are their own key objects, so identity comparison is enough.
            return view == object;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the category label or its arrow opens the category popup.
            case R.id.kinds_all:
            case R.id.kinds_iv_all:
                kindsIvAll.setImageResource(R.mipmap.pic_triangle_green_down);
                createPopWindow();
                break;
            case R.id.kinds_click:
            case R.id.kinds_iv_click:
                kindsIvAll.setImageResource(R.mipmap.pic_triangle_green_down);
                // Any sort tap starts a fresh library query from page 1 with the no-more flag
                // cleared.
                isLoadMore = false;
                mCurrentPage = 1;
                ACTION = 1;
                // Alternates sort codes: the first tap sends "2" with the down icon, the next
                // sends "1" with the up icon, and so on.
                if (!isUp) {
                    pv = "2";
                    kindsIvClick.setImageResource(R.mipmap.pic_sort_green_down);
                    initDataFree(mCurrentPage,"" + selectSave, search.getText().toString().trim(), pv);
                    loadingLoginRight.setVisibility(View.VISIBLE);
                    isUp = true;
                } else {
                    pv = "1";
                    kindsIvClick.setImageResource(R.mipmap.pic_sort_green_up);
                    initDataFree(mCurrentPage,"" + selectSave, search.getText().toString().trim(), pv);
                    loadingLoginRight.setVisibility(View.VISIBLE);
                    isUp = false;
                }
                break;

        }
    }

    /**
     * Builds a new popup each time, listing the three categories with the current one marked. A
     * pick stores the index and updates the label, then reloads the library from page 1; category
     * 0 also resets the sort code to "0".
     */
    private void createPopWindow() {
        kindsIvAll.setImageResource(R.mipmap.pic_triangle_green_up);
        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_file, null, false);
        RecyclerView popRv = (RecyclerView) view.findViewById(R.id.pop_rv);
        popRv.setItemAnimator(new DefaultItemAnimator());
        popRv.setLayoutManager(new LinearLayoutManager(this));
        popAdapter = new PopAdapter();
        popRv.setAdapter(popAdapter);
        popAdapter.setData(list, selectString);
        popAdapter.setOnClickListener(new PopAdapter.OnClickListener() {
            @Override
            public void onClick(int select) {
                selectSave = select;
                // Only category 0 resets the sort code; other categories keep whatever sort was
                // last chosen.
                if(select ==0){
                     pv = "0";
                }
                topPopWinowRight.dismiss();
                isLoadMore = false;
                mCurrentPage = 1;
                ACTION = 1;
                // This runs before selectString is replaced below, so it checks the category that
                // was chosen before this pick.
                if (selectString.equals(list.get(0))) {
                    kindsIvClick.setImageResource(R.mipmap.pic_sort_gray);
                }
                kindsIvAll.setImageResource(R.mipmap.pic_triangle_green_down);
                selectString = list.get(select);
                kindsAll.setText(selectString);
                // Uses the index picked just now, which equals the selectSave stored above.
                initDataFree(mCurrentPage,"" + select, search.getText().toString().trim(), pv);
                loadingLoginRight.setVisibility(View.VISIBLE);
            }
        });
        topPopWinowRight = new TopPopWinow(this, view);
        // Anchors the popup under the category and sort bar of the library tab.
        topPopWinowRight.showAsDropDown(kindsVisibility);

    }

    /**
     * 初始化view
     */
    private void initView() {
        // Both tabs inflate the same layout, so each id lookup below is scoped to viewLeft or
        // viewRight to tell the tabs' widgets apart.
        viewLeft = LayoutInflater.from(this).inflate(R.layout.fragment_message, null, false);
        viewRight = LayoutInflater.from(this).inflate(R.layout.fragment_message, null, false);
        kindsAll = viewRight.findViewById(R.id.kinds_all);
        kindsClick = viewRight.findViewById(R.id.kinds_click);
        kindsIvAll = viewRight.findViewById(R.id.kinds_iv_all);
        kindsIvClick = viewRight.findViewById(R.id.kinds_iv_click);
        kindsAll.setOnClickListener(this);
        kindsClick.setOnClickListener(this);
        kindsIvAll.setOnClickListener(this);
        kindsIvClick.setOnClickListener(this);
        kindsVisibility = viewRight.findViewById(R.id.kinds_visibility);
        kindsView = viewRight.findViewById(R.id.kinds_view);
        messagefragmentRvTabLeft = viewLeft.findViewById(R.id.study_rv);
        messagefragmentRvTabRight = viewRight.findViewById(R.id.study_rv);
        // Starts the library list in a not-loading state so its first load-more trigger can fire.
        messagefragmentRvTabRight.setLoading(false);
        studyRefreshLeft = viewLeft.findViewById(R.id.study_refresh);
        studyRefreshRight = viewRight.findViewById(R.id.study_refresh);
        loadingLoginLeft = viewLeft.findViewById(R.id.loading_login);
        loadingLoginRight = viewRight.findViewById(R.id.loading_login);
        base_menu_load = viewRight.findViewById(R.id.base_menu_load);
        base_menu_bottom = viewRight.findViewById(R.id.base_menu_bottom);
        // Category labels for the popup; their indexes 0 to 2 are what library requests send as
        // the category.
        list.add("综合");
        list.add("推荐课");
        list.add("公开课");
    }

    /**
     * Turns click handling on or off for each tab in the SlidingTabLayout. It assumes the layout's
     * first child is the LinearLayout strip that holds one view per tab.
     */
    public void setTablayout(boolean isMainScroll) {
        LinearLayout mTabStrip = (LinearLayout) tablayout.getChildAt(0);
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            View tabView = mTabStrip.getChildAt(i);
            if (tabView != null) {
                tabView.setClickable(isMainScroll);
            }
        }
    }

    /**
     * Counts touch events on the search box and acts on every second one, such as the up that
     * follows a down. Each time it shows the history panel and reloads the tags from preferences.
     */
    View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        int touchFlag = 0;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            touchFlag++;
            if (touchFlag == 2) {
                touchFlag = 0;
                flowLayoutViewgroup.setVisibility(View.VISIBLE);
                // Clears the current list object before it is replaced by the stored copy, and
                // empties the tag views so setLables starts from nothing.
                data.clear();
                flowLayout.removeAllViews();
                data = SharedPreUtils.getListData("history", String.class);
                if (data != null) {
                    flowLayout.setLables(data, false);
                } else {
                    data = new ArrayList<>();
                    flowLayout.setLables(data, false);
                }
            }
            // Returning false leaves the touch to the EditText, so focus and cursor placement
            // still work.
            return false;
        }
    };
    OnTabSelectListener onTabSelectListener = new OnTabSelectListener() {
        @Override
        public void onTabSelect(int position) {
            // Passes the tab position to the tab layout so its indicator follows the selected tab.
            tablayout.onPageSelected(position);
        }

        @Override
        public void onTabReselect(int position) {
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

}
