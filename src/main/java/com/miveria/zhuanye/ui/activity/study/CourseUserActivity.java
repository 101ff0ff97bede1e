/*
 * Shows the user's courses in two swipeable tabs, in progress and finished, each a grid fed by a
 * paged server request. initialize inflates one page layout twice and wires each grid to its
 * adapter, its pull-to-refresh and its load-more listener. It then requests the first page of both
 * lists. initStudyData and initOverData send the same request with type "0" or "1", passing the
 * end time of the last item already shown as a cursor. Their callbacks fill or extend the
 * adapters, toggle the empty and footer views, and record whether the list is exhausted. One
 * ACTION field is set before each request and tells the callbacks whether to replace or append.
 */
package com.miveria.zhuanye.ui.activity.study;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.calvenix.module_common.base.BaseActivity;
import com.calvenix.module_common.utils.StatusBarUtil;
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

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 我的课程
 */
public class CourseUserActivity extends BaseActivity {


    @BindView(R.id.fragment_study_tablayout)
    SlidingTabLayout fragmentStudyTablayout;
    @BindView(R.id.fragment_study_iv_back)
    ImageView fragmentStudyIvBack;
    @BindView(R.id.fragment_study_viewpager)
    ViewPager fragmentStudyViewpager;
    @BindView(R.id.loading_login)
    ProgressBar loadingLogin;


    /**
     * Tab titles. Their count sets the pager's page count, and in MyPagerAdapter index 0 maps to
     * view1 and index 1 to view2.
     */
    private String[] mTitles = {"进行中", "已结束"};
    private String token;
    /**
     * view1 is the in-progress page and view2 the finished page. Both come from the same layout,
     * so each inner view below is looked up from one root or the other.
     */
    private View view, view1, view2;
    private TextView nullContenttext1, nullContenttext2;
    private ImageView nullContent, nullContent1;
    private RelativeLayout common_default1, common_default2;
    private LinearLayout base_menu_load, base_menu_bottom, base_menu_load1, base_menu_bottom1;
    /**
     * Set once a page comes back shorter than the page size (10 on a phone, 20 on a tablet), or
     * when a load-more page is empty. While it is true, initStudyData sends no request. It is
     * cleared by pull-to-refresh and by a failed request.
     */
    private boolean isLoadMore = false;
    /**
     * End-of-list flag for the finished tab, checked by initOverData and cleared by its refresh
     * and by a failed request.
     */
    private boolean isLoadMore1 = false;
    private AutoLoadRecyclerView study_rv, study_rv1;
    private SwipeRefreshLayout study_refresh1, study_refresh2;
    private StudyRvAdapterOver studyRvAdapterOver;
    private StudyRvAdapterProcess studyRvAdapterProcess;
    /**
     * Paging cursors holding the getEndTime value of the last item received for each tab, sent
     * with the next request. They are reset to empty on a refresh.
     */
    private String endTime1 = "", endTime2 = "";

    @Override
    protected void initialize(Bundle savedInstanceState) {
        StatusBarUtil.StatusBarLightMode(this);
        loadingLogin.setVisibility(View.VISIBLE);

        adapter = new MyPagerAdapter();
        fragmentStudyViewpager.setAdapter(adapter);
        // The tab strip reads its labels from the pager's adapter, so the adapter is attached
        // first.
        fragmentStudyTablayout.setViewPager(fragmentStudyViewpager);
        // Inflated without a parent so the pager adapter can add them to its container later.
        view1 = LayoutInflater.from(this).inflate(R.layout.study_fragment_item, null, false);
        view2 = LayoutInflater.from(this).inflate(R.layout.study_fragment_item, null, false);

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

        // Marks the two first requests below as an initial load, so an empty or failed result
        // shows the placeholder rather than a footer.
        ACTION = ACTION_INIT;

        //判断当前设备

        if (PadUtils.isPad(RmyhApplication.getContext())) {

            // Column count follows the device: 3 on a tablet, 2 on a phone. The page sizes in the
            // requests use the same check.
            study_rv.setLayoutManager(new GridLayoutManager(view1.getContext(), 3));
            study_rv1.setLayoutManager(new GridLayoutManager(view2.getContext(), 3));
        } else {
            study_rv.setLayoutManager(new GridLayoutManager(view1.getContext(), 2));
            study_rv1.setLayoutManager(new GridLayoutManager(view2.getContext(), 2));
        }


        studyRvAdapterProcess = new StudyRvAdapterProcess();
        study_rv.setAdapter(studyRvAdapterProcess);

        studyRvAdapterOver = new StudyRvAdapterOver();
        study_rv1.setAdapter(studyRvAdapterOver);

        // Scrolling upward (negative dy) hides the end-of-list footer that load-more shows once
        // the list is exhausted.
        study_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy < 0) {
                    base_menu_bottom.setVisibility(View.GONE);
                }

            }
        });
        study_rv1.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy < 0) {
                    base_menu_bottom1.setVisibility(View.GONE);
                }

            }
        });


        study_refresh1.setColorSchemeResources(R.color.theme);
        study_refresh1.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // isLoadMore must be cleared before the call, or initStudyData would return at
                // once after a previous short page, and page 1 goes out without the paging cursor.
                // The request passes the literal "1", so resetting mCurrentPage afterwards does
                // not affect it.
                ACTION = ACTION_PULL_DOWN;
                isLoadMore = false;
                endTime1 = "";
                initStudyData(token, "0", "1");
                mCurrentPage = 1;
                base_menu_bottom.setVisibility(View.GONE);
            }
        });
        // Same reset as the first tab, applied to the finished list's flag, cursor and page
        // counter.
        study_refresh2.setColorSchemeResources(R.color.theme);
        study_refresh2.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore1 = false;
                endTime2 = "";
                ACTION = ACTION_PULL_DOWN;
                initOverData(token, "1", "1");
                mCurrentPage1 = 1;
                base_menu_bottom1.setVisibility(View.GONE);
            }
        });

        // The page is raised before the request. If the list is already exhausted, initStudyData
        // sends nothing and only the end footer is shown. Otherwise the loading footer appears
        // until the response hides it.
        study_rv.setLoadMoreListener(new AutoLoadRecyclerView.loadMoreListener() {
            @Override
            public void onLoadMore() {
                ACTION = ACTION_LOAD_MORE;
                mCurrentPage++;
                initStudyData(token, "0", mCurrentPage + "");
                if (isLoadMore) {
                    base_menu_load.setVisibility(View.GONE);
                    base_menu_bottom.setVisibility(View.VISIBLE);
                } else
                    base_menu_load.setVisibility(View.VISIBLE);
            }
        });
        study_rv1.setLoadMoreListener(new AutoLoadRecyclerView.loadMoreListener() {
            @Override
            public void onLoadMore() {
                ACTION = ACTION_LOAD_MORE;
                mCurrentPage1++;
                initOverData(token, "1", mCurrentPage1 + "");
                if (isLoadMore1) {
                    base_menu_load1.setVisibility(View.GONE);
                    base_menu_bottom1.setVisibility(View.VISIBLE);
                } else
                    base_menu_load1.setVisibility(View.VISIBLE);
            }
        });

        // The token is read before the first requests and reused by every later refresh, retry and
        // load-more. An empty string is the fallback when none is stored.
        token = SharedPreUtils.getString(this, Constant.TOKEN, "");
        // Both tabs request their first page at once. Whichever response arrives, it clears both
        // refresh spinners and the shared progress bar.
        initStudyData(token, "0", "1");
        initOverData(token, "1", "1");

    }


    /**
     * Requests one page of in-progress courses (type "0") unless the list is marked exhausted; in
     * that case it only ends the grid's loading state. page is the counter as a string and
     * endTime1 is the cursor. The callbacks read ACTION to decide between replacing and appending.
     */
    private void initStudyData(String token, String type, String page) {

        if (isLoadMore) {
            study_rv.setLoading(false);
            return;
        } else {
            // The page size matches the thresholds in onNext, where a page shorter than this marks
            // the end of the list.
            String pageSize = "10";
            //判断当前设备

            if (PadUtils.isPad(RmyhApplication.getContext())) {
                pageSize = "20";
            }
            // The call runs on an io thread and its results are handled on the main thread, where
            // the views are changed.
            RetorfitUtil.getInstance().create().getCourseIndexData(token, type, page, endTime1, pageSize)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Func1<TopResponse<List<CourseIndexInfo>>, Observable<List<CourseIndexInfo>>>() {
                        @Override
                        public Observable<List<CourseIndexInfo>> call(TopResponse<List<CourseIndexInfo>> studyData) {
                            // Only status "200" passes the data on. Any other status becomes an
                            // error carrying the server's info text, so it reaches onError the
                            // same way a network failure does.
                            if ("200".equals(studyData.getStatus())) {
                                return Observable.just(studyData.getData());
                            }
                            return Observable.error(new Throwable(studyData.getInfo()));
                        }
                    })
                    .subscribe(new Subscriber<List<CourseIndexInfo>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // With a connection, the error's message is shown, which is the server
                            // info or the exception text. Without one, a fixed no-network message
                            // is shown.
                            if (NetWorkUtils.isNetConnected(RmyhApplication.getContext()))
                                ToastUtils.showToast(e.getMessage());
                            else
                                ToastUtils.showToast("网络不可用，请检查网络！");
                            loadingLogin.setVisibility(View.GONE);
                            study_refresh1.setRefreshing(false);
                            study_refresh2.setRefreshing(false);
                            base_menu_load.setVisibility(View.GONE);
                            base_menu_load1.setVisibility(View.GONE);

                            // The placeholder shows only when the grid holds nothing, so a failed
                            // load-more keeps the already loaded items visible.
                            if (studyRvAdapterProcess.getData().size() == 0) {
                                common_default1.setVisibility(View.VISIBLE);
                            } else {
                                common_default1.setVisibility(View.GONE);
                            }
                            // The flag is cleared so a later scroll to the bottom retries the
                            // load; a failed load-more also ends the loading state and steps back
                            // the page it raised.
                            isLoadMore = false;
                            study_rv.setLoading(false);
                            if (ACTION == ACTION_LOAD_MORE) {
                                mCurrentPage--;
                            }
                            // After a failed initial load or refresh, the placeholder becomes a
                            // retry button that asks for page 1 again. ACTION keeps its value, so
                            // the retry is handled as the same kind of load.
                            if (ACTION == ACTION_INIT || ACTION == ACTION_PULL_DOWN) {
                                nullContent.setImageResource(R.mipmap.picsad);
                                nullContenttext1.setText("网络出错了，点击刷新");
                                common_default1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        loadingLogin.setVisibility(View.VISIBLE);
                                        initStudyData(token, "0", "1");
                                    }
                                });
                            }
                        }

                        @Override
                        public void onNext(List<CourseIndexInfo> data) {
                            loadingLogin.setVisibility(View.GONE);
                            study_refresh1.setRefreshing(false);
                            study_refresh2.setRefreshing(false);
                            // Example on a phone: 7 items is under 10, so the list is marked
                            // exhausted and the next scroll to the bottom sends no request.
                            // Exactly 10 items leaves it open.
                            if (PadUtils.isPad(RmyhApplication.getContext())) {
                                if (data.size() < 20) {
                                    isLoadMore = true;
                                }
                            } else {
                                if (data.size() < 10) {
                                    isLoadMore = true;
                                }
                            }
                            // An empty first page or refresh shows the no-courses placeholder. An
                            // empty load-more page ends loading and shows the end footer instead.
                            if (data.size() == 0) {
                                if (ACTION == ACTION_INIT || ACTION == ACTION_PULL_DOWN) {
                                    //首次加载或下拉刷新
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
                                // The last item's end time becomes the cursor for the next page.
                                endTime1 = data.get(data.size() - 1).getEndTime();
                                common_default1.setVisibility(View.GONE);
                                // An initial load or refresh replaces the grid's items. A
                                // load-more appends to them and hides the loading footer.
                                if (ACTION == ACTION_INIT || ACTION == ACTION_PULL_DOWN) {
                                    studyRvAdapterProcess.setData(data);
                                } else if (ACTION == ACTION_LOAD_MORE) {
                                    studyRvAdapterProcess.addData(data);
                                    base_menu_load.setVisibility(View.GONE);
                                    study_rv.setLoading(false);
                                }

                            }
                        }
                    });
        }

    }


    /**
     * Same flow as initStudyData for the finished tab, using type "1", the cursor endTime2, the
     * flag isLoadMore1 and this tab's views. When the flag is set it ends loading and sends
     * nothing.
     */
    private void initOverData(String token, String type, String page) {

        if (isLoadMore1) {
            study_rv1.setLoading(false);
        } else {
            String pageSize = "10";
            //判断当前设备

            if (PadUtils.isPad(RmyhApplication.getContext())) {
                pageSize = "20";
            }
            RetorfitUtil.getInstance().create().getCourseIndexData(token, type, page, endTime2, pageSize)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Func1<TopResponse<List<CourseIndexInfo>>, Observable<List<CourseIndexInfo>>>() {
                        @Override
                        public Observable<List<CourseIndexInfo>> call(TopResponse<List<CourseIndexInfo>> studyData) {
                            if ("200".equals(studyData.getStatus())) {
                                return Observable.just(studyData.getData());
                            }
                            return Observable.error(new Throwable(studyData.getInfo()));
                        }
                    })
                    .subscribe(new Subscriber<List<CourseIndexInfo>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A message is shown only while connected. With no connection this tab
                            // shows no message.
                            if (NetWorkUtils.isNetConnected(RmyhApplication.getContext()))
                                ToastUtils.showToast(e.getMessage());
                            loadingLogin.setVisibility(View.GONE);
                            study_refresh1.setRefreshing(false);
                            study_refresh2.setRefreshing(false);
                            base_menu_load.setVisibility(View.GONE);
                            base_menu_load1.setVisibility(View.GONE);
                            if (studyRvAdapterOver.getData().size() == 0) {
                                common_default2.setVisibility(View.VISIBLE);
                            } else {
                                common_default2.setVisibility(View.GONE);
                            }
                            // Clearing the flag and stepping mCurrentPage1 back let a later scroll
                            // retry the page that failed.
                            isLoadMore1 = false;
                            study_rv1.setLoading(false);
                            if (ACTION == ACTION_LOAD_MORE) {
                                mCurrentPage1--;
                            }
                            if (ACTION == ACTION_INIT || ACTION == ACTION_PULL_DOWN) {
                                nullContent1.setImageResource(R.mipmap.picsad);
                                nullContenttext2.setText("网络出错了，点击刷新");
                                common_default2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        loadingLogin.setVisibility(View.VISIBLE);
                                        initOverData(token, "1", "1");
                                    }
                                });
                            }
                        }

                        @Override
                        public void onNext(List<CourseIndexInfo> data) {
                            loadingLogin.setVisibility(View.GONE);
                            // Same threshold as the first tab: fewer than 20 items on a tablet, or
                            // fewer than 10 on a phone, ends the list.
                            if (PadUtils.isPad(RmyhApplication.getContext())) {
                                if (data.size() < 20) {
                                    isLoadMore1 = true;
                                }
                            } else {
                                if (data.size() < 10) {
                                    isLoadMore1 = true;

                                }
                            }
                            study_refresh1.setRefreshing(false);
                            study_refresh2.setRefreshing(false);
                            // An empty page always passes the size check above, so the list is
                            // already marked exhausted here. The else branch only ends loading and
                            // shows the end footer.
                            if (data.size() == 0) {
                                if (ACTION == ACTION_INIT || ACTION == ACTION_PULL_DOWN) {
                                    //首次加载或下拉刷新
                                    common_default2.setVisibility(View.VISIBLE);
                                    nullContent1.setImageResource(R.mipmap.piccry);
                                    nullContenttext2.setText("暂无需要学习的课程");
                                } else {
                                    study_rv1.setLoading(false);
                                    base_menu_load1.setVisibility(View.GONE);
                                    base_menu_bottom1.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // The last item's end time becomes the cursor for this tab's next
                                // page.
                                endTime2 = data.get(data.size() - 1).getEndTime();
                                common_default2.setVisibility(View.GONE);
                                if (ACTION == ACTION_INIT || ACTION == ACTION_PULL_DOWN) {
                                    studyRvAdapterOver.setData(data);
                                } else if (ACTION == ACTION_LOAD_MORE) {
                                    studyRvAdapterOver.addData(data);
                                    base_menu_load1.setVisibility(View.GONE);
                                    study_rv1.setLoading(false);
                                }
                            }
                        }
                    });
        }

    }

    /**
     * Each tab keeps its own page counter. A refresh resets it to 1, each load-more adds 1 and a
     * failed load-more takes it back.
     */
    public int mCurrentPage = 1;
    /**
     * Page counter for the finished tab, kept separate from the first tab's.
     */
    public int mCurrentPage1 = 1;
    private MyPagerAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_courseuser;
    }

    /**
     * Serves the two pages inflated in initialize and never creates views itself. Each view is
     * added to the container on instantiate and removed on destroy.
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
            // Any position other than 0 maps to view2. getCount limits positions to the two
            // titles.
            if (position == 0) {
                container.addView(view1);
                return view1;
            } else {
                container.addView(view2);
                return view2;
            }

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page objects are the views themselves, so an identity comparison is enough.
            return view == object;
        }
    }


    @OnClick(R.id.fragment_study_iv_back)
    public void onViewClicked() {
        finish();
    }
}
