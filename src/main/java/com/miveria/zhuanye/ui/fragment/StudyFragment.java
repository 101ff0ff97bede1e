/*
 * Shows the user's courses in two swipeable tabs, ongoing and ended, each a grid list that loads
 * page by page from the course index service. onCreateView builds both tab pages, wires the
 * refresh, load-more and scroll listeners, then starts the first request for each list.
 * initStudyData and initOverData run those requests, and each one updates only its own tab's list
 * and panel. Both loaders read and write the shared ACTION mode (1 first load, 2 pull refresh, 3
 * load more) and the single StateLayout. The loading screen gives way to the content once a
 * request succeeds, or fails during a first load or a refresh.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.miveria.zhuanye.R;
import com.miveria.zhuanye.config.RmyhApplication;
import com.miveria.zhuanye.model.bean.CourseIndexInfo;
import com.miveria.zhuanye.model.bean.TopResponse;
import com.miveria.zhuanye.ui.adapter.study.StudyRvAdapterOver;
import com.miveria.zhuanye.ui.adapter.study.StudyRvAdapterProcess;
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
 * @role 学习一级Fragment
 */
public class StudyFragment extends BaseFragment {
    @BindView(R.id.fragment_study_tablayout)
    SlidingTabLayout fragmentStudyTablayout;
    @BindView(R.id.fragment_study_viewpager)
    ViewPager fragmentStudyViewpager;
    private Unbinder unbinder;
    /**
     * Tab titles in page order; the pager adapter takes both its page count and its titles from
     * this array, so position 0 is the ongoing list and position 1 is the ended list.
     */
    private String[] mTitles = {"进行中", "已结束"};
    /**
     * Page views built once in onCreateView and handed out by the pager adapter; view1 holds the
     * ongoing list and view2 the ended list.
     */
    private View view1;
    private View view2;
    private SwipeRefreshLayout study_refresh1;
    /**
     * List inside view2, the ended courses; study_rv, not this field, is the ongoing list in
     * view1.
     */
    private AutoLoadRecyclerView study_rv1;
    private SwipeRefreshLayout study_refresh2;
    private AutoLoadRecyclerView study_rv;
    private View view;
    private StudyRvAdapterProcess studyRvAdapterProcess;
    private StudyRvAdapterOver studyRvAdapterOver;
    /**
     * Footers of the ongoing list: the load footer shows while a further page is fetched, and the
     * bottom footer shows once no page remains; the fields ending in 1 do the same for the ended
     * list.
     */
    private LinearLayout base_menu_load;
    private LinearLayout base_menu_bottom;
    private LinearLayout base_menu_load1;
    private LinearLayout base_menu_bottom1;
    private ImageView nullContent;
    private TextView nullContenttext1;
    private ImageView nullContent1;
    private TextView nullContenttext2;
    /**
     * Root view returned by onCreateView; it switches between the loading screen and the content
     * for both tabs at once.
     */
    private StateLayout stateLayout;
    /**
     * Set true when the ongoing list receives a page shorter than the page size, and while true
     * initStudyData makes no request. Refresh and any failed request set it back to false;
     * isLoadMore1 does the same for the ended list.
     */
    private boolean isLoadMore = false;
    private boolean isLoadMore1 = false;
    /**
     * Paging cursor sent with each ongoing-list request: the end time of the last course received,
     * empty for a first page. endTime2 serves the ended list.
     */
    private String endTime1 = "";
    private String endTime2 = "";
    private MyPagerAdapter adapter;
    private RelativeLayout common_default1;
    private RelativeLayout common_default2;
    /**
     * Read from shared preferences in onCreateView before the first requests; it is empty if none
     * is stored, and it is passed unchanged to every request.
     */
    private String token;


    /**
     * Attaches an empty argument bundle; this fragment never reads its arguments.
     */
    public static StudyFragment newInstance() {
        Bundle args = new Bundle();
        StudyFragment fragment = new StudyFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Marks the first load, so a response replaces the list contents and a failure shows the
        // error panel.
        ACTION = 1;
        // This state layout wraps the inflated content and is what the method returns; it shows
        // the loading screen until a loader calls showNormal.
        stateLayout = new StateLayout(container.getContext());
        stateLayout.showLoading();
        view = inflater.inflate(R.layout.fragment_study, container, false);
        view.setVisibility(View.GONE);
        unbinder = ButterKnife.bind(this, view);
        adapter = new MyPagerAdapter();
        fragmentStudyViewpager.setAdapter(adapter);
        fragmentStudyTablayout.setViewPager(fragmentStudyViewpager);
        // Both tab pages come from the same layout, so the lookups below use the same ids on view1
        // and view2 to reach each page's own widgets.
        view1 = LayoutInflater.from(container.getContext()).inflate(R.layout.study_fragment_item, container, false);
        view2 = LayoutInflater.from(container.getContext()).inflate(R.layout.study_fragment_item, container, false);
        nullContent = (ImageView) view1.findViewById(R.id.nullContent);
        nullContenttext1 = (TextView) view1.findViewById(R.id.nullContenttext);
        common_default1 = (RelativeLayout) view1.findViewById(R.id.common_default);
        nullContent1 = (ImageView) view2.findViewById(R.id.nullContent);
        nullContenttext2 = (TextView) view2.findViewById(R.id.nullContenttext);
        common_default2 = (RelativeLayout) view2.findViewById(R.id.common_default);

        study_rv = (AutoLoadRecyclerView) view1.findViewById(R.id.study_rv);
        study_rv1 = (AutoLoadRecyclerView) view2.findViewById(R.id.study_rv);

        study_refresh1 = (SwipeRefreshLayout) view1.findViewById(R.id.study_refresh);
        study_refresh2 = (SwipeRefreshLayout) view2.findViewById(R.id.study_refresh);

        base_menu_load = (LinearLayout) view1.findViewById(R.id.base_menu_load);
        base_menu_bottom = (LinearLayout) view1.findViewById(R.id.base_menu_bottom);

        base_menu_load1 = (LinearLayout) view2.findViewById(R.id.base_menu_load);
        base_menu_bottom1 = (LinearLayout) view2.findViewById(R.id.base_menu_bottom);

        // Tablets show three columns and phones two; the same tablet check picks a page size of 20
        // or 10 in the loaders.
        if (PadUtils.isPad(RmyhApplication.getContext())) {
            study_rv.setLayoutManager(new GridLayoutManager(view1.getContext(), 3));//第二个参数是列数
            study_rv1.setLayoutManager(new GridLayoutManager(view2.getContext(), 3));//第二个参数是列数
        } else {
            study_rv.setLayoutManager(new GridLayoutManager(view1.getContext(), 2));//第二个参数是列数
            study_rv1.setLayoutManager(new GridLayoutManager(view2.getContext(), 2));//第二个参数是列数
        }

        studyRvAdapterProcess = new StudyRvAdapterProcess();
        study_rv.setAdapter(studyRvAdapterProcess);

        studyRvAdapterOver = new StudyRvAdapterOver();
        study_rv1.setAdapter(studyRvAdapterOver);

        // Scrolling back up (negative dy) hides the end-of-list footer; the next load-more attempt
        // after the last page shows it again.
        study_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                if (dy < 0) {
                    base_menu_bottom.setVisibility(View.GONE);
                }
            }
        });
        study_rv1.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                if (dy < 0) {
                    base_menu_bottom1.setVisibility(View.GONE);
                }
            }
        });

        study_refresh1.setColorSchemeResources(R.color.theme);
        study_refresh1.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Marks a refresh, so the response replaces the list instead of appending to it.
                ACTION = 2;
                // Reset before the call, otherwise initStudyData would return at once after the
                // last page had been reached; page 1 goes out without the paging cursor.
                isLoadMore = false;
                endTime1 = "";
                initStudyData(token, "0", "1");
                // The page counter goes back to 1, so the next load more asks for page 2.
                mCurrentPage = 1;
                base_menu_bottom.setVisibility(View.GONE);
            }
        });
        study_refresh2.setColorSchemeResources(R.color.theme);
        study_refresh2.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Same reset as the ongoing tab: clearing isLoadMore1 and endTime2 first lets
                // initOverData send a fresh first-page request.
                isLoadMore1 = false;
                endTime2 = "";
                ACTION = 2;
                initOverData(token, "1", "1");
                mCurrentPage1 = 1;
                base_menu_bottom1.setVisibility(View.GONE);
            }
        });
        study_rv.setLoadMoreListener(new AutoLoadRecyclerView.loadMoreListener() {
            @Override
            public void onLoadMore() {
                ACTION = 3;
                // The counter is raised before the request; onError lowers it again while ACTION
                // is still 3, so the failed page is asked for once more.
                mCurrentPage++;
                initStudyData(token, "0", mCurrentPage + "");
                // The request is asynchronous, so this check sees the state left by earlier pages.
                // Example on a phone: page 1 returned 7 courses, so isLoadMore is already true,
                // initStudyData returned at once, and the end footer shows instead of the load
                // footer.
                if (isLoadMore) {
                    base_menu_load.setVisibility(View.GONE);
                    base_menu_bottom.setVisibility(View.VISIBLE);
                } else {
                    base_menu_load.setVisibility(View.VISIBLE);
                }
            }
        });

        // Mirror of the ongoing list's load more, using mCurrentPage1 and isLoadMore1.
        study_rv1.setLoadMoreListener(new AutoLoadRecyclerView.loadMoreListener() {
            @Override
            public void onLoadMore() {
                ACTION = 3;
                mCurrentPage1++;
                initOverData(token, "1", mCurrentPage1 + "");
                if (isLoadMore1) {
                    base_menu_load1.setVisibility(View.GONE);
                    base_menu_bottom1.setVisibility(View.VISIBLE);
                } else {
                    base_menu_load1.setVisibility(View.VISIBLE);
                }
            }
        });

        // The token is read before the two first-page calls that take it as an argument; the
        // listeners above read this field only when they fire.
        token = SharedPreUtils.getString(container.getContext(), Constant.TOKEN, "");
        initStudyData(token, "0", "1");
        initOverData(token, "1", "1");
        // The content becomes the state layout's normal view here; the loaders deliver their
        // results later on the main thread, so this always runs before any showNormal.
        stateLayout.addNormalView(view);
        return stateLayout;
    }

    /**
     * 0代表进行中的课程 1 代表已结束的课程
     */
    private void initStudyData(final String token, String status, String page) {
        // Once the last page has been reached, no request is made; the list's loading state is
        // cleared and the method returns.
        if (isLoadMore) {
            study_rv.setLoading(false);
            return;
        }
        // Page size is 10 on phones and 20 on tablets; onNext compares the received count with the
        // same numbers to detect the last page.
        String pageSize = "10";
        if (PadUtils.isPad(RmyhApplication.getContext())) {
            pageSize = "20";
        }
        // Besides token, status and page, the request carries endTime1 as the cursor and the page
        // size, all as strings.
        Observable<TopResponse<List<CourseIndexInfo>>> courseIndexData = RetorfitUtil.getInstance().create().getCourseIndexData(token, status, page, endTime1, pageSize);
        courseIndexData
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<TopResponse<List<CourseIndexInfo>>, Observable<List<CourseIndexInfo>>>() {
                    @Override
                    public Observable<List<CourseIndexInfo>> call(TopResponse<List<CourseIndexInfo>> listTopResponse) {
                        // Only a status of "200" passes the data on; any other status becomes an
                        // error carrying the response's info text, so onError handles server
                        // failures and network failures alike.
                        if ("200".equals(listTopResponse.getStatus())) {
                            return Observable.just(listTopResponse.getData());
                        } else {
                            return Observable.error(new Throwable(listTopResponse.getInfo()));
                        }
                    }
                }).subscribe(new Subscriber<List<CourseIndexInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // When offline, a fixed network-unavailable message replaces the error text.
                if (NetWorkUtils.isNetConnected(RmyhApplication.getContext()))
                    ToastUtils.showToast(e.getMessage());
                else
                    ToastUtils.showToast("网络不可用，请检查网络！");
                // This callback stops the spinners and the load footers of both tabs, not only the
                // ongoing one.
                study_refresh1.setRefreshing(false);
                study_refresh2.setRefreshing(false);
                base_menu_load.setVisibility(View.GONE);
                base_menu_load1.setVisibility(View.GONE);
                // The empty panel shows only when the ongoing list holds no courses, so a failed
                // load more keeps the loaded courses visible.
                if (studyRvAdapterProcess.getData().size() == 0) {
                    common_default1.setVisibility(View.VISIBLE);
                } else {
                    common_default1.setVisibility(View.GONE);
                }
                isLoadMore = false;
                // A failed load-more ends the loading state and steps back the page it raised, so
                // the next scroll to the end asks for the same page again.
                study_rv.setLoading(false);
                if (ACTION == 3) {
                    mCurrentPage--;
                }
                // On a failed first load or refresh, the panel gets the error image and text, and
                // a tap on it shows the loading screen and requests page 1 again. The tap does not
                // change ACTION, so the retry runs in whatever mode was last set.
                if (1 == ACTION || ACTION == 2) {
                    stateLayout.showNormal();
                    nullContent.setImageResource(R.mipmap.picsad);
                    nullContenttext1.setText("网络出错了，点击刷新");
                    common_default1.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            stateLayout.showLoading();
                            initStudyData(token, "0", "1");
                        }
                    });
                }
            }

            @Override
            public void onNext(List<CourseIndexInfo> studyListBeans) {
                // A page shorter than the page size marks the end. Example on a phone: 10 courses
                // leave isLoadMore false, while 4 courses set it, and the next load more then
                // makes no request.
                study_refresh1.setRefreshing(false);
                study_refresh2.setRefreshing(false);
                if (PadUtils.isPad(RmyhApplication.getContext())) {
                    if (studyListBeans.size() < 20) {
                        isLoadMore = true;
                    }
                } else {
                    if (studyListBeans.size() < 10) {
                        isLoadMore = true;
                    }
                }

                // An empty first load or refresh shows the empty panel; an empty load more shows
                // the end footer instead.
                if (studyListBeans.size() == 0) {
                    if (1 == ACTION || ACTION == 2) {
                        common_default1.setVisibility(View.VISIBLE);
                        nullContent.setImageResource(R.mipmap.piccry);
                        nullContenttext1.setText("暂无需要学习的课程");
                    } else {
                        isLoadMore = true;
                        study_rv.setLoading(false);
                        base_menu_load.setVisibility(View.GONE);
                        base_menu_bottom.setVisibility(View.VISIBLE);
                    }
                } else {
                    // The last course's end time becomes the cursor for the next page.
                    endTime1 = studyListBeans.get(studyListBeans.size() - 1).getEndTime();
                    common_default1.setVisibility(View.GONE);
                    // Modes 1 and 2 replace the adapter data; mode 3 appends to it and hides the
                    // load footer.
                    if (1 == ACTION || ACTION == 2) {
                        studyRvAdapterProcess.setData(studyListBeans);
                    } else if (ACTION == 3) {
                        studyRvAdapterProcess.addData(studyListBeans);
                        base_menu_load.setVisibility(View.GONE);
                        study_rv.setLoading(false);
                    }
                }
                // Any successful response leaves the loading screen, even while the other tab's
                // request is still pending.
                stateLayout.showNormal();
            }
        });
    }

    /**
     * 0代表进行中的课程 1 代表已结束的课程
     */
    private void initOverData(final String token, String status, String page) {
        // Same flow as initStudyData, applied to the ended list with isLoadMore1, endTime2 and
        // mCurrentPage1.
        if (isLoadMore1) {
            study_rv1.setLoading(false);
            return;
        }
        String pageSize = "10";
        if (PadUtils.isPad(RmyhApplication.getContext())) {
            pageSize = "20";
        }
        Observable<TopResponse<List<CourseIndexInfo>>> courseIndexData = RetorfitUtil.getInstance().create().getCourseIndexData(token, status, page, endTime2, pageSize);
        courseIndexData
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<TopResponse<List<CourseIndexInfo>>, Observable<List<CourseIndexInfo>>>() {
                    @Override
                    public Observable<List<CourseIndexInfo>> call(TopResponse<List<CourseIndexInfo>> listTopResponse) {
                        if ("200".equals(listTopResponse.getStatus())) {
                            return Observable.just(listTopResponse.getData());
                        } else {
                            return Observable.error(new Throwable(listTopResponse.getInfo()));
                        }
                    }
                }).subscribe(new Subscriber<List<CourseIndexInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Unlike the ongoing list, no toast appears when the device is offline.
                if (NetWorkUtils.isNetConnected(RmyhApplication.getContext()))
                    ToastUtils.showToast(e.getMessage());
                study_refresh1.setRefreshing(false);
                study_refresh2.setRefreshing(false);
                base_menu_load.setVisibility(View.GONE);
                base_menu_load1.setVisibility(View.GONE);
                if (studyRvAdapterOver.getData().size() == 0) {
                    common_default2.setVisibility(View.VISIBLE);
                } else {
                    common_default2.setVisibility(View.GONE);
                }
                isLoadMore1 = false;
                study_rv1.setLoading(false);
                if (ACTION == 3) {
                    mCurrentPage1--;
                }
                if (1 == ACTION || ACTION == 2) {
                    stateLayout.showNormal();
                    nullContent1.setImageResource(R.mipmap.picsad);
                    nullContenttext2.setText("网络出错了，点击刷新");
                    // The retry starts the request before it shows the loading screen; the
                    // response arrives later on the main thread, so the loading screen still
                    // appears first.
                    common_default2.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            initOverData(token, "1", "1");
                            stateLayout.showLoading();
                        }
                    });
                }
            }

            @Override
            public void onNext(List<CourseIndexInfo> studyListBeans) {
                if (PadUtils.isPad(RmyhApplication.getContext())) {
                    if (studyListBeans.size() < 20) {
                        isLoadMore1 = true;
                    }
                } else {
                    if (studyListBeans.size() < 10) {
                        isLoadMore1 = true;
                    }
                }
                study_refresh1.setRefreshing(false);
                study_refresh2.setRefreshing(false);
                // An empty load more needs no separate end flag here: a size of 0 is already below
                // the page size, so isLoadMore1 was set above.
                if (studyListBeans.size() == 0) {
                    if (1 == ACTION || ACTION == 2) {
                        common_default2.setVisibility(View.VISIBLE);
                        nullContent1.setImageResource(R.mipmap.piccry);
                        nullContenttext2.setText("暂无需要学习的课程");
                    } else {
                        study_rv1.setLoading(false);
                        base_menu_load1.setVisibility(View.GONE);
                        base_menu_bottom1.setVisibility(View.VISIBLE);
                    }
                } else {
                    endTime2 = studyListBeans.get(studyListBeans.size() - 1).getEndTime();
                    common_default2.setVisibility(View.GONE);
                    if (1 == ACTION || ACTION == 2) {
                        studyRvAdapterOver.setData(studyListBeans);
                    } else if (ACTION == 3) {
                        studyRvAdapterOver.addData(studyListBeans);
                        base_menu_load1.setVisibility(View.GONE);
                        study_rv1.setLoading(false);
                    }
                }
                stateLayout.showNormal();

            }
        });
    }

    @Override
    public void onDestroyView() {
        // Unbinding sets the two ButterKnife-bound fields back to null once the view is gone.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Serves the two page views built in onCreateView instead of inflating pages, and each view
     * object is its own page key.
     */
    private class MyPagerAdapter extends PagerAdapter {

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
            // Any position other than 0 yields view2, which matches the fixed count of two pages.
            if (position == 0) {
                container.addView(view1);
                return view1;
            } else {
                container.addView(view2);
                return view2;
            }

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object view) {
            // Removing the view lets instantiateItem add it again later, because a view that still
            // has a parent cannot be added to another container.
            container.removeView((View) view);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by the view itself, so an identity comparison is enough.
            return view == object;
        }


    }
}
