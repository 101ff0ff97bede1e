/*
 * Shows a paged, sortable list of items for the thread whose id arrives in the launch intent, with
 * pull-to-refresh, load-more and an optional filter. getLayoutView builds the screen, wires the
 * listeners and sends the first request; every later load goes through initData, which fetches one
 * page and hands it to a subscriber. The shared field ACTION records why a request was sent (1
 * first load or filter change, 2 pull-to-refresh, 3 load-more), and the subscriber reads it to
 * decide whether to replace or append the adapter data. The fields order, type, essence,
 * mCurrentPage and isLastPage carry the query state between the header taps, the listeners and the
 * responses.
 */
package com.miveria.zhuanye.ui.activity.question;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.miveria.zhuanye.model.bean.AnswerListInfo;
import com.miveria.zhuanye.model.bean.TopResponse;
import com.miveria.zhuanye.ui.adapter.question.QuesDetailTab1Adapter;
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

public class QuesDiscussActivity extends BaseActivity {

    @BindView(R.id.quesdiscuss_rv_queslist)
    AutoLoadRecyclerView quesdiscussRvQueslist;
    @BindView(R.id.quesdiscuss_rl1)
    RelativeLayout quesdiscussRl1;
    @BindView(R.id.quesdiscuss_rl2)
    RelativeLayout quesdiscussRl2;
    @BindView(R.id.quesdiscuss_rl3)
    RelativeLayout quesdiscussRl3;
    @BindView(R.id.commom_iv_back)
    ImageView commomIvBack;
    @BindView(R.id.commom_iv_title)
    TextView commomIvTitle;
    @BindView(R.id.commom_iv_select)
    ImageView commomIvSelect;
    @BindView(R.id.quesdiscuss_post)
    ImageView quesdiscussPost;
    @BindView(R.id.quesdiscuss_reply)
    ImageView quesdiscussReply;
    @BindView(R.id.quesdiscuss_answer)
    ImageView quesdiscussAnswer;
    @BindView(R.id.quesdiscuss_essence)
    ImageView quesdiscussEssence;
    @BindView(R.id.quesdiscuss_rl4)
    RelativeLayout quesdiscussRl4;
    @BindView(R.id.textview1)
    TextView textview1;
    @BindView(R.id.textview2)
    TextView textview2;
    @BindView(R.id.textview3)
    TextView textview3;
    @BindView(R.id.textview4)
    TextView textview4;

    private ImageView nullContent;
    private TextView nullContenttext1;
    private RelativeLayout common_default1;
    private SwipeRefreshLayout fragment_ques_refresh;
    /**
     * Query parameters sent on every request: order names the active sort header ("1", "2" or
     * "3"), type is the direction that header toggles between "1" and "2", and essence is "1" when
     * the filter header is on and empty otherwise.
     */
    private String order = "";
    private String type = "";
    private String essence = "";
    /**
     * Toggle flags, one per header; each flips only when its own header is tapped and picks which
     * of the two directions (or filter states) the next tap sends.
     */
    private boolean isFirstSend = true;
    private boolean isFirstReply = true;
    private boolean isFirstNum = true;
    private boolean isFirstGood = true;
    private LinearLayout base_menu_load;
    private String token;
    private String threadId;
    private String identity;
    private QuesDetailTab1Adapter quesDetailTab1Adapter;
    private LinearLayout base_menu_bottom;
    /**
     * True once the last page has arrived. onNext sets it when a page has fewer
     * than 10 items, and initData then sends nothing. Every action that starts again from page 1
     * must clear it first.
     */
    private boolean isLastPage = false;
    private StateLayout stateLayout;
    private String from;

    @Override
    protected int getLayoutId() {
        return 0;
    }


    @Override
    protected void initialize(Bundle savedInstanceState) {

    }


    @Override
    protected View getLayoutView() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_quesdiscuss, null, false);
        ButterKnife.bind(this, view);
        StatusBarUtil.StatusBarLightMode(this);
        view.setVisibility(View.GONE);
        stateLayout = new StateLayout(this);
        stateLayout.showLoading();

        commomIvSelect.setVisibility(View.VISIBLE);
        commomIvSelect.setImageResource(R.mipmap.btnwrite);

        Intent intent = getIntent();
        threadId = intent.getStringExtra("threadId");
        identity = intent.getStringExtra("identity");
        from = intent.getStringExtra("from");
        if("3".equals(from)){
            commomIvTitle.setText("列表");
            textview4.setText("精华");
        }else{
            commomIvTitle.setText("列表");
            textview4.setText("精华答疑");
        }
        // Marks the coming first request as ACTION 1, so a non-empty first page goes through
        // setData rather than the refresh or append branches.
        ACTION = 1;
        fragment_ques_refresh = (SwipeRefreshLayout) view.findViewById(R.id.activity_ques_refresh);
        nullContent = (ImageView) view.findViewById(R.id.nullContent);
        nullContenttext1 = (TextView) view.findViewById(R.id.nullContenttext);
        common_default1 = (RelativeLayout) view.findViewById(R.id.common_default);
        base_menu_load = (LinearLayout) view.findViewById(R.id.base_menu_load);
        base_menu_bottom = (LinearLayout) view.findViewById(R.id.base_menu_bottom);

        fragment_ques_refresh.setColorSchemeResources(R.color.theme);
        // Pull-to-refresh restarts from page 1 with ACTION 2, so onNext clears the adapter and
        // refills it. isLastPage must be cleared first, or initData would return without sending
        // anything.
        fragment_ques_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLastPage = false;
                ACTION = 2;
                initData(token, threadId, order, type, essence, "1");
                mCurrentPage = 1;
                base_menu_bottom.setVisibility(View.GONE);
            }
        });

        // Load-more asks for the next page with ACTION 3. The isLastPage check below reads the
        // value left by earlier responses, because this request has not answered yet.
        quesdiscussRvQueslist.setLoadMoreListener(new AutoLoadRecyclerView.loadMoreListener() {
            @Override
            public void onLoadMore() {
                ACTION = 3;
                mCurrentPage++;
                initData(token, threadId, order, type, essence, mCurrentPage + "");
                if (isLastPage) {
                    base_menu_load.setVisibility(View.GONE);
                    base_menu_bottom.setVisibility(View.VISIBLE);
                } else {
                    base_menu_load.setVisibility(View.VISIBLE);
                }
            }
        });

        // Scrolling upward (negative dy) hides the end-of-list footer that load-more or an empty
        // append page showed.
        quesdiscussRvQueslist.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy < 0) {
                    base_menu_bottom.setVisibility(View.GONE);
                }
            }
        });

        // Starting query: sort header "1" with type "2", no filter. This matches the highlighted
        // first header set below, and means the first tap on that header switches to type "1".
        order = "1";
        type = "2";
        token = SharedPreUtils.getString(this, Constant.TOKEN, "");
        // Without a stored token no request is sent here, so the list gets no data until a later
        // action calls initData.
        if (!TextUtils.isEmpty(token)) {
            initData(token, threadId, order, type, essence, "1");
        }
        textview1.setTextColor(getResources().getColor(R.color.theme));
        quesdiscussRvQueslist.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty and is filled by onNext; the identity extra from the intent is
        // passed to it as given.
        quesDetailTab1Adapter = new QuesDetailTab1Adapter(identity,this);
        quesdiscussRvQueslist.setAdapter(quesDetailTab1Adapter);
        stateLayout.addNormalView(view);
        return stateLayout;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Requests one page and routes the result by ACTION. The token and threadId sent are the
     * fields, not the parameters of the same names. If the last page has already arrived it only
     * stops the list's loading state and returns.
     */
    private void initData(String token, String threadId, String order, String type, String essence, String currentPage) {
        if (isLastPage) {
            quesdiscussRvQueslist.setLoading(false);
            return;
        }
        // Runs the request on the io scheduler and handles it on the main thread. flatMap turns a
        // response with status "200" into its data list and any other status into an error whose
        // message is the response's info text, so both server and network failures reach onError.
        RetorfitUtil.getInstance().create().getQuesListData(this.token, this.threadId, order, type, essence, currentPage , from)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<TopResponse<List<AnswerListInfo>>, Observable<List<AnswerListInfo>>>() {
                    @Override
                    public Observable<List<AnswerListInfo>> call(TopResponse<List<AnswerListInfo>> questionItemTopResponse) {
                        if ("200".equals(questionItemTopResponse.getStatus())) {
                            return Observable.just(questionItemTopResponse.getData());
                        } else {
                            return Observable.error(new Throwable(questionItemTopResponse.getInfo()));
                        }
                    }
                }).subscribe(new Subscriber<List<AnswerListInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // When the network is up the server or exception message is shown; otherwise a
                // fixed network-unavailable message is shown.
                if (NetWorkUtils.isNetConnected(QuesDiscussActivity.this)) {
                    ToastUtils.showToast(e.getMessage());
                } else {
                    ToastUtils.showToast("网络不可用，请检查网络！");
                }
                // The placeholder view is shown only when nothing has been loaded yet, so a failed
                // append keeps the items already on screen.
                if (quesDetailTab1Adapter.getData().size() == 0) {
                    common_default1.setVisibility(View.VISIBLE);
                } else {
                    common_default1.setVisibility(View.GONE);
                }
                base_menu_load.setVisibility(View.GONE);
                quesdiscussRvQueslist.setLoading(false);
                // The failed page is asked for again by the next load-more.
                if (ACTION == 3) {
                    mCurrentPage--;
                }
                // Cleared so that a later refresh or load-more is not blocked by a stale last-page
                // flag.
                isLastPage = false;
                fragment_ques_refresh.setRefreshing(false);
                // A failed first load or refresh turns the placeholder into an error view; tapping
                // it asks for page 1 again with the ACTION left from the failed request.
                if (ACTION == 1 || ACTION == 2) {
                    stateLayout.showNormal();
                    nullContent.setImageResource(R.mipmap.picsad);
                    nullContenttext1.setText("网络出错了，点击刷新");
                    common_default1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mCurrentPage = 1;
                            initData(token, threadId, order, type, essence, "1");
                            stateLayout.showLoading();
                        }
                    });
                }

            }

            @Override
            public void onNext(List<AnswerListInfo> list) {
                // A page shorter than 10 items is taken as the end: for example 7 items sets
                // isLastPage, and the next load-more sends no request. A page of exactly 10 leaves
                // paging open, so one more request may come back empty.
                if (list.size() < 10) {
                    isLastPage = true;
                }
                fragment_ques_refresh.setRefreshing(false);
                quesdiscussRvQueslist.setVisibility(View.VISIBLE);
                // An empty first page or refresh hides the list and shows the placeholder, whose
                // text depends on whether the filter is on; the adapter keeps its old items while
                // the list is hidden. An empty append page only ends loading and shows the end
                // footer.
                if (list.size() == 0) {
                    if (ACTION == 1 || ACTION == 2) {
                        common_default1.setVisibility(View.VISIBLE);
                        nullContent.setImageResource(R.mipmap.piccry);
                        if("1".equals(essence)){
                            nullContenttext1.setText("  暂无精华答疑");
                        }else{
                            nullContenttext1.setText("  暂无答疑");
                        }
                        quesdiscussRvQueslist.setVisibility(View.GONE);
                    } else {
                        quesdiscussRvQueslist.setLoading(false);
                        base_menu_load.setVisibility(View.GONE);
                        base_menu_bottom.setVisibility(View.VISIBLE);
                    }
                } else {
                    common_default1.setVisibility(View.GONE);
                    // ACTION 1 replaces the data with setData, ACTION 2 clears and refills the
                    // same list, and ACTION 3 appends with addData; a response with any other
                    // ACTION value changes no data.
                    if (ACTION == 1) {
                        // The adapter is attached again here, on a non-empty first page.
                        // Refresh and append edit its data in place.
                        quesdiscussRvQueslist.setAdapter(quesDetailTab1Adapter);
                        quesDetailTab1Adapter.setData(list);
                    } else if (ACTION == 2) {
                        fragment_ques_refresh.setRefreshing(false);
                        quesDetailTab1Adapter.getData().clear();
                        quesDetailTab1Adapter.getData().addAll(list);
                        quesDetailTab1Adapter.notifyDataSetChanged();
                    } else if (ACTION == 3) {
                        quesDetailTab1Adapter.addData(list);
                        quesDetailTab1Adapter.notifyDataSetChanged();
                        base_menu_load.setVisibility(View.GONE);
                        quesdiscussRvQueslist.setLoading(false);
                    }
                }
                // Any successful response leaves the loading state and shows the list view.
                stateLayout.showNormal();
            }
        });
    }


    /**
     * Header taps restart paging from page 1 with ACTION 1, and the three sort headers first clear
     * all sort highlights through resetArrow. Each sort header sets its order value and sends the
     * direction chosen by its own flag. For example, a first tap on the second header sends order
     * "2", type "2" with the green arrow; a second tap sends type "1" with the up arrow.
     */
    @OnClick({R.id.commom_iv_back, R.id.quesdiscuss_rl1, R.id.quesdiscuss_rl2, R.id.quesdiscuss_rl3, R.id.quesdiscuss_rl4, R.id.commom_iv_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commom_iv_back:
                finish();
                break;
            case R.id.quesdiscuss_rl1:
                isLastPage = false;
                mCurrentPage = 1;
                resetArrow();
                fragment_ques_refresh.setRefreshing(false);
                base_menu_bottom.setVisibility(View.GONE);
                textview1.setTextColor(getResources().getColor(R.color.theme));
                ACTION = 1;
                order = "1";
                if (isFirstSend) {
                    quesdiscussPost.setImageResource(R.mipmap.iconarrowup);
                    type = "1";
                    initData(token, threadId, order, "1", essence, "1");
                    isFirstSend = false;
                } else {
                    quesdiscussPost.setImageResource(R.mipmap.iconarrowgreen);
                    type = "2";
                    initData(token, threadId, order, "2", essence, "1");
                    isFirstSend = true;
                }
                break;
            case R.id.quesdiscuss_rl2:
                isLastPage = false;
                mCurrentPage = 1;
                resetArrow();
                base_menu_bottom.setVisibility(View.GONE);
                fragment_ques_refresh.setRefreshing(false);
                textview2.setTextColor(getResources().getColor(R.color.theme));
                ACTION = 1;
                order = "2";
                if (isFirstReply) {
                    quesdiscussReply.setImageResource(R.mipmap.iconarrowgreen);
                    type = "2";
                    initData(token, threadId, order, "2", essence, "1");
                    isFirstReply = false;
                } else {
                    quesdiscussReply.setImageResource(R.mipmap.iconarrowup);
                    type = "1";
                    initData(token, threadId, order, "1", essence, "1");
                    isFirstReply = true;
                }
                break;
            case R.id.quesdiscuss_rl3:
                isLastPage = false;
                mCurrentPage = 1;
                base_menu_bottom.setVisibility(View.GONE);
                resetArrow();
                fragment_ques_refresh.setRefreshing(false);
                textview3.setTextColor(getResources().getColor(R.color.theme));
                ACTION = 1;
                order = "3";
                if (isFirstNum) {
                    quesdiscussAnswer.setImageResource(R.mipmap.iconarrowgreen);
                    type = "2";
                    initData(token, threadId, order, "2", essence, "1");
                    isFirstNum = false;
                } else {
                    type = "1";
                    order = "3";
                    initData(token, threadId, order, "1", essence, "1");
                    isFirstNum = true;
                    quesdiscussAnswer.setImageResource(R.mipmap.iconarrowup);
                }
                break;
            // The filter header keeps the current order and type and only toggles essence between
            // "1" and "", with its own text colour and icon; it does not call resetArrow, so the
            // sort highlight stays.
            case R.id.quesdiscuss_rl4:
                isLastPage = false;
                mCurrentPage = 1;
                ACTION = 1;
                fragment_ques_refresh.setRefreshing(false);
                if (isFirstGood) {
                    textview4.setTextColor(getResources().getColor(R.color.theme));
                    quesdiscussEssence.setImageResource(R.mipmap.iconsquregreen);
                    essence = "1";
                    initData(token, threadId, order, type, "1", "1");
                    isFirstGood = false;
                } else {
                    textview4.setTextColor(getResources().getColor(R.color.gray_dark_bg));
                    quesdiscussEssence.setImageResource(R.mipmap.iconsquregray);
                    essence = "";
                    initData(token, threadId, order, type, "", "1");
                    isFirstGood = true;
                }
                break;
            // Opens QuesAnswerActivity for the same thread with request code 0; onActivityResult
            // reloads page 1 when that screen returns.
            case R.id.commom_iv_select:
                Intent intent = new Intent(this, QuesAnswerActivity.class);
                intent.putExtra("threadId", threadId);
                intent.putExtra("from", from);
                startActivityForResult(intent , 0);
                break;
        }
    }

    /**
     * Clears only the three sort headers back to gray text and gray arrows; the filter header's
     * colour and icon are left alone because the filter is independent of the sort.
     */
    public void resetArrow() {
        textview1.setTextColor(getResources().getColor(R.color.gray_dark_bg));
        textview2.setTextColor(getResources().getColor(R.color.gray_dark_bg));
        textview3.setTextColor(getResources().getColor(R.color.gray_dark_bg));
        quesdiscussPost.setImageResource(R.mipmap.iconarrowgray);
        quesdiscussReply.setImageResource(R.mipmap.iconarrowgray);
        quesdiscussAnswer.setImageResource(R.mipmap.iconarrowgray);
    }

    /**
     * Paging state is reset for any returned request, but page 1 is reloaded with ACTION 1 only
     * for request code 0, whatever the result code is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        isLastPage = false;
        mCurrentPage = 1;
        if(requestCode ==0){
            ACTION = 1;
            initData(token, threadId, order, type, essence, "1");
        }
    }

}
