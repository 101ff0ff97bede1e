/*
 * Lists the signed-in user's questions page by page, with pull-to-refresh, scroll-triggered
 * load-more and a placeholder for empty or failed loads. getLayoutView builds the screen, wires
 * the listeners and requests page 1. initData fetches a page on an IO thread, turns any status
 * other than "200" into an error, and handles the outcome on the main thread. The ACTION value (1
 * first load, 2 refresh, 3 load-more) is set before each request and decides whether results
 * replace, refill or extend the adapter's list.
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

public class MyQuestionActivity extends BaseActivity {

    @BindView(R.id.commom_iv_back)
    ImageView commomIvBack;
    @BindView(R.id.commom_iv_title)
    TextView commomIvTitle;
    @BindView(R.id.myquestion_rv_list)
    AutoLoadRecyclerView myquestionRvList;
    /**
     * Login token read from shared preferences in getLayoutView and sent with every page request;
     * it is an empty string when none is stored.
     */
    private String token;

    private MyQuestionAdapter myQuestionAdapter;
    /**
     * True once the last page has been seen, either a short page or page 11. Refresh and every
     * failed request set it back to false.
     */
    private boolean isLoadMore = false;

    /**
     * Placeholder views (common_default1 with its image and text) and list footer views
     * (base_menu_load while a page loads, base_menu_bottom with item_textview at the end), looked
     * up by id rather than bound.
     */
    private ImageView nullContent;
    private TextView nullContenttext1;
    private RelativeLayout common_default1;
    private LinearLayout base_menu_load;
    private LinearLayout base_menu_bottom;
    private TextView item_textview;
    private SwipeRefreshLayout activity_ques_refresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private StateLayout stateLayout;

    @Override
    protected View getLayoutView() {
        // Inflated without a parent and hidden; stateLayout takes it as its normal view and shows
        // its loading state until a reply calls showNormal.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_myquestion, null, false);
        view.setVisibility(View.GONE);
        ButterKnife.bind(this, view);
        stateLayout = new StateLayout(this);
        stateLayout.showLoading();

        commomIvTitle.setText("我的提问");
        // Marks the first load, so a good page 1 goes through setData and a failure turns the
        // placeholder into a retry button.
        ACTION = 1;
        activity_ques_refresh = (SwipeRefreshLayout) view.findViewById(R.id.activity_ques_refresh);
        nullContent = (ImageView) view.findViewById(R.id.nullContent);
        nullContenttext1 = (TextView) view.findViewById(R.id.nullContenttext);
        common_default1 = (RelativeLayout) view.findViewById(R.id.common_default);
        base_menu_load = (LinearLayout) view.findViewById(R.id.base_menu_load);
        base_menu_bottom = (LinearLayout) view.findViewById(R.id.base_menu_bottom);
        item_textview = (TextView) view.findViewById(R.id.item_textview);
        activity_ques_refresh.setColorSchemeResources(R.color.theme);
        // Refresh clears the end flag so the request is not skipped, then asks for page 1.
        // mCurrentPage is reset after initData; this works because the reply arrives later on the
        // main thread, when the counter already reads 1.
        activity_ques_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                ACTION = 2;
                initData("1");
                mCurrentPage = 1;
                base_menu_bottom.setVisibility(View.GONE);
            }
        });
        // The page number is bumped before the request. The footer choice reads isLoadMore as it
        // stood before the call. Example: after a full page 2, page 3 is requested and the loading
        // footer shows.
        myquestionRvList.setLoadMoreListener(new AutoLoadRecyclerView.loadMoreListener() {
            @Override
            public void onLoadMore() {
                ACTION = 3;
                mCurrentPage++;
                initData(mCurrentPage + "");
                if (isLoadMore) {
                    base_menu_load.setVisibility(View.GONE);
                    base_menu_bottom.setVisibility(View.VISIBLE);
                } else {
                    base_menu_load.setVisibility(View.VISIBLE);
                }
            }
        });
        myquestionRvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy < 0) {
                    base_menu_bottom.setVisibility(View.GONE);
                }
            }
        });
        token = SharedPreUtils.getString(this, Constant.TOKEN, "");
        // The request is sent before the adapter below exists; this holds only because the
        // callbacks run on a later main-thread pass, after getLayoutView has returned.
        initData("1");
        myquestionRvList.setLayoutManager(new LinearLayoutManager(this));
        myQuestionAdapter = new MyQuestionAdapter("1", this);
        myquestionRvList.setAdapter(myQuestionAdapter);
        stateLayout.addNormalView(view);
        return stateLayout;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        StatusBarUtil.StatusBarLightMode(this);
    }

    private void initData(String page) {
        // everything already loaded: just release the loading state
        if (isLoadMore) {
            myquestionRvList.setLoading(false);
            return;
        }
        // flatMap runs on the main thread after observeOn and turns the wrapper into its data list
        // or into an error carrying the server's info text.
        RetorfitUtil.getInstance().create().getMyQuestionData(token, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<TopResponse<List<MyQuestionList>>, Observable<List<MyQuestionList>>>() {
                    @Override
                    public Observable<List<MyQuestionList>> call(TopResponse<List<MyQuestionList>> listTopResponse) {
                        if ("200".equals(listTopResponse.getStatus())) {
                            return Observable.just(listTopResponse.getData());
                        } else {
                            return Observable.error(new Throwable(listTopResponse.getInfo()));
                        }
                    }
                })
                .subscribe(new Subscriber<List<MyQuestionList>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (NetWorkUtils.isNetConnected(MyQuestionActivity.this)) {
                            ToastUtils.showToast(e.getMessage());
                        } else {
                            ToastUtils.showToast("网络不可用，请检查网络！");
                        }
                        // The placeholder covers the list only when nothing is loaded yet, so a
                        // failed page on top of existing items keeps them visible.
                        if (myQuestionAdapter.getData().size() == 0) {
                            common_default1.setVisibility(View.VISIBLE);
                        } else {
                            common_default1.setVisibility(View.GONE);
                        }
                        base_menu_load.setVisibility(View.GONE);
                        isLoadMore = false;
                        activity_ques_refresh.setRefreshing(false);
                        myquestionRvList.setLoading(false);
                        // A failed load-more gives its page back, so the next scroll asks for it
                        // again.
                        if (ACTION == 3) {
                            mCurrentPage--;
                        }
                        // Only the first load and refresh turn the placeholder into a retry
                        // button; a failed load-more drops its footer and gives back its page
                        // above. Tapping reloads page 1.
                        if (1 == ACTION || ACTION == 2) {
                            stateLayout.showNormal();
                            nullContent.setImageResource(R.mipmap.picsad);
                            nullContenttext1.setText("网络出错了，点击刷新");
                            // A retry leaves ACTION at 1 or 2, so a good reply replaces the list
                            // rather than appending to it.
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
                    public void onNext(List<MyQuestionList> myQuestionLists) {
                        // A page with fewer than ten items is taken as the last. Example: 7 items
                        // on page 3 set isLoadMore, so the next scroll only releases the loading
                        // state.
                        if (myQuestionLists.size() < 10) {
                            isLoadMore = true;
                            item_textview.setText("已加载全部");
                        }
                        //当第11页开始
                        if (mCurrentPage >= 11) {
                            isLoadMore = true;//加载完全部
                            myQuestionLists.clear();
                            item_textview.setText("更多信息请去电脑端查看");
                        }
                        activity_ques_refresh.setRefreshing(false);
                        // During first load or refresh, an empty page means there are no questions
                        // and shows the placeholder. During load-more it means the end and shows
                        // the bottom footer.
                        if (myQuestionLists.size() == 0) {
                            if (ACTION == 1 || ACTION == 2) {
                                common_default1.setVisibility(View.VISIBLE);
                                nullContent.setImageResource(R.mipmap.piccry);
                                nullContenttext1.setText("暂未发起任何提问");

                            } else {
                                myquestionRvList.setLoading(false);
                                base_menu_load.setVisibility(View.GONE);
                                base_menu_bottom.setVisibility(View.VISIBLE);
                            }
                        } else {
                            common_default1.setVisibility(View.GONE);
                            if (ACTION == 1) {
                                myQuestionAdapter.setData(myQuestionLists);
                            } else if (ACTION == 2) {//刷新
                                // Refresh empties the adapter's list and refills it with page 1,
                                // so earlier pages are dropped.
                                myQuestionAdapter.getData().clear();
                                myQuestionAdapter.getData().addAll(myQuestionLists);
                                myQuestionAdapter.notifyDataSetChanged();
                            } else if (ACTION == 3) {
                                // Hiding the footer and releasing the list's loading flag lets the
                                // next scroll trigger another page.
                                myQuestionAdapter.addData(myQuestionLists);
                                myQuestionAdapter.notifyDataSetChanged();
                                base_menu_load.setVisibility(View.GONE);
                                myquestionRvList.setLoading(false);
                            }
                        }
                        stateLayout.showNormal();
                    }
                });
    }

    @OnClick(R.id.commom_iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
