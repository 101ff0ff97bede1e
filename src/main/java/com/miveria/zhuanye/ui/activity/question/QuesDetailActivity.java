/*
 * Shows a question or answer thread with its attachments and a paged list of replies. The thread
 * comes from whichever of three intent extras is present, checked in the order answerListInfo,
 * "did", then answersBean, and supplies the id and "from" value for every request. getLayoutView
 * builds the adapter and requests attachments once. onResume, pull-to-refresh, scroll-to-end and
 * EventBus messages each reset or advance the shared page, total, isLastPage and inherited ACTION
 * fields before calling getReplyList. The ACTION value set just before a request tells the reply
 * callback whether to replace the list, replace it as a refresh, or append a page; sources whose
 * "from" is "3" never request attachments.
 */
package com.miveria.zhuanye.ui.activity.question;

import android.content.Intent;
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
import com.miveria.zhuanye.model.bean.AnswerAdjunctInfo;
import com.miveria.zhuanye.model.bean.AnswerListInfo;
import com.miveria.zhuanye.model.bean.AnswerReplyInfo;
import com.miveria.zhuanye.model.bean.AnswersBean;
import com.miveria.zhuanye.model.bean.EventBusMsgInfo;
import com.miveria.zhuanye.model.bean.MyQuestionList;
import com.miveria.zhuanye.model.bean.TopResponse;
import com.miveria.zhuanye.ui.adapter.question.QuestionDetailAdapter;
import com.miveria.zhuanye.utils.Constant;
import com.miveria.zhuanye.utils.NetWorkUtils;
import com.miveria.zhuanye.utils.PadUtils;
import com.miveria.zhuanye.utils.RetorfitUtil;
import com.miveria.zhuanye.utils.SharedPreUtils;
import com.miveria.zhuanye.utils.ToastUtils;
import com.miveria.zhuanye.view.AutoLoadRecyclerView;
import com.miveria.zhuanye.view.StateLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class QuesDetailActivity extends BaseActivity{

    @BindView(R.id.commom_iv_back)
    ImageView commomIvBack;
    @BindView(R.id.commom_iv_title)
    TextView commomIvTitle;
    @BindView(R.id.quesdetail_rv)
    AutoLoadRecyclerView quesdetailRv;
    @BindView(R.id.quesdetail_commit)
    ImageView quesdetailCommit;
    @BindView(R.id.base_menu_load)
    LinearLayout baseMenuLoad;
    @BindView(R.id.base_menu_bottom)
    LinearLayout baseMenuBottom;
    @BindView(R.id.quesdetail_refreshLayout)
    SwipeRefreshLayout quesdetailRefreshLayout;

    private ImageView nullContent;
    private TextView nullContenttext1;
    private RelativeLayout common_default1;

    /**
     * Every handler checks answerListInfo first, then myQuestionList, then answersBean, and does
     * nothing at all when all three are null.
     */
    private AnswerListInfo answerListInfo;
    private MyQuestionList myQuestionList;
    private String token;
    private QuestionDetailAdapter questionDetailAdapter;
    private String identity;
    private AnswersBean answersBean;

    /**
     * Next reply page to request, starting at 1; it is incremented only after a successful
     * response, so a failed request is retried later with the same page number.
     */
    private int page = 1;
    /**
     * Sent as the second argument of every reply request; refresh resets it to 0 and an EventBus
     * message replaces it with the video id the message carries.
     */
    private int total = 0;
    /**
     * Set when a page comes back shorter than the page size; while it is true getReplyList sends
     * nothing, so each reload path clears it first.
     */
    private boolean isLastPage = false;
    private boolean isFirstInto = false;

    private StateLayout stateLayout;
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected View getLayoutView() {
        // The layout is inflated and bound with ButterKnife against this view, so the bound fields
        // can be used here before the view is added to the StateLayout returned below.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_quesdetail,null,false);
        ButterKnife.bind(this,view);
        view.setVisibility(View.GONE);
        stateLayout = new StateLayout(this);
        // The loading state stays until a reply or attachment response calls showNormal; only the
        // myQuestionList and answersBean branches below switch to content straight away.
        stateLayout.showLoading();

        commomIvTitle.setText("详情");

        nullContent = view.findViewById(R.id.nullContent);
        nullContenttext1 = view.findViewById(R.id.nullContenttext);
        common_default1 = view.findViewById(R.id.common_default);

        Intent intent = getIntent();
        identity = intent.getStringExtra("identity");
        answerListInfo = (AnswerListInfo) intent.getSerializableExtra("answerListInfo");
        myQuestionList = (MyQuestionList) intent.getSerializableExtra("did");
        answersBean = (AnswersBean) intent.getSerializableExtra("answersBean");
        token = SharedPreUtils.getString(this, Constant.TOKEN, "");
        // ACTION 1 makes the first reply response, triggered from onResume, replace the list with
        // the refresh flag false.
        ACTION = 1;
        quesdetailRefreshLayout.setOnRefreshListener(refreshListener);
        quesdetailRefreshLayout.setColorSchemeResources(R.color.theme);
        quesdetailRv.setLoadMoreListener(loadMoreListener);
        quesdetailRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling upward (negative dy) hides the end-of-list marker that load-more shows
                // after the last page.
                if (dy <0){
                    baseMenuBottom.setVisibility(View.GONE);
                }
            }
        });
        if (answerListInfo != null){
            quesdetailRv.setLayoutManager(new LinearLayoutManager(this));
            questionDetailAdapter = new QuestionDetailAdapter(answerListInfo, QuesDetailActivity.this, identity);
            quesdetailRv.setAdapter(questionDetailAdapter);
            // Attachments are fetched only when "from" is not "3"; refresh applies the same rule,
            // and onResume never refetches them.
            if (!"3".equals(answerListInfo.getFrom())) {
                getAdjunctList(answerListInfo.getDid());
            }
        }else if (myQuestionList != null){
            quesdetailRv.setLayoutManager(new LinearLayoutManager(this));
            questionDetailAdapter = new QuestionDetailAdapter(myQuestionList, QuesDetailActivity.this, identity);
            quesdetailRv.setAdapter(questionDetailAdapter);
            stateLayout.showNormal();
            if (!"3".equals(myQuestionList.getFrom())) {
                getAdjunctList(myQuestionList.getDid());
            }
        }else if (answersBean!= null){
            quesdetailRv.setLayoutManager(new LinearLayoutManager(this));
            questionDetailAdapter = new QuestionDetailAdapter(answersBean, QuesDetailActivity.this, identity);
            quesdetailRv.setAdapter(questionDetailAdapter);
            stateLayout.showNormal();
            if (!"3".equals(answersBean.getFrom())) {
                // For answersBean the answer id, not a "did", identifies the thread in every
                // request, including the commit screen's threadId.
                getAdjunctList(answersBean.getAnswerid());
            }
        }
        stateLayout.addNormalView(view);
        return stateLayout;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        StatusBarUtil.StatusBarLightMode(QuesDetailActivity.this);

    }
    @Override
    protected void onResume() {
        // Runs on first display and each time the screen comes back to the foreground, reloading
        // replies from page 1 with whatever total was last set, for example by an EventBus
        // message.
        super.onResume();
        isLastPage = false;
        ACTION = 1;
        page = 1;
        if (answerListInfo != null) {
            getReplyList(answerListInfo.getDid(), total,answerListInfo.getFrom());
        } else {
            if (myQuestionList !=null){
                getReplyList(myQuestionList.getDid(),total,myQuestionList.getFrom());
            }else {
                if (answersBean!= null){
                    getReplyList(answersBean.getAnswerid(),total,answersBean.getFrom());
                }
            }
        }
    }
    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Pull-to-refresh resets paging and total, refetches attachments where allowed, and
            // sets ACTION 2 so the reply callback replaces the list with the refresh flag true.
            isLastPage = false;
            ACTION = 2;
            page = 1;
            total = 0;
            if (answerListInfo != null) {
                if (!"3".equals(answerListInfo.getFrom())) {
                    getAdjunctList(answerListInfo.getDid());
                }
                getReplyList(answerListInfo.getDid(), 0,answerListInfo.getFrom());
            } else{
                if (myQuestionList !=null){
                    if (!"3".equals(myQuestionList.getFrom())) {
                        getAdjunctList(myQuestionList.getDid());
                    }
                    getReplyList(myQuestionList.getDid(), 0,myQuestionList.getFrom());
                }else{
                    if (answersBean!= null){
                        if (!"3".equals(answersBean.getFrom())) {
                            getAdjunctList(answersBean.getAnswerid());
                        }
                        getReplyList(answersBean.getAnswerid(), 0,answersBean.getFrom());
                    }
                }
            }
        }
    };

    /**
     * Once a short page has set isLastPage, further calls only clear the list's loading flag.
     * Callers wanting a fresh list must clear isLastPage first, as onResume, refresh and
     * getEventBusMsg do.
     */
    public void getReplyList(String did, int total,String from) {
        if (isLastPage) {
            quesdetailRv.setLoading(false);
            return;
        }
        // Page size is 10 on a tablet and 5 otherwise; onNext compares the returned count with the
        // same numbers to detect the last page.
        String size = PadUtils.isPad(this)?"10":"5";
        RetorfitUtil.getInstance().create()
                .getReplyListData(token,did, total,page+"",from,size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<TopResponse<List<AnswerReplyInfo>>, Observable<List<AnswerReplyInfo>>>() {
                    @Override
                    public Observable<List<AnswerReplyInfo>> call(TopResponse<List<AnswerReplyInfo>> listTopResponse) {
                        // This flatMap runs after observeOn, so on the main thread; status "200"
                        // unwraps the data, and any other status becomes an error whose message is
                        // the server's info text.
                        if ("200".equals(listTopResponse.getStatus())){
                            return Observable.just(listTopResponse.getData());
                        }else {
                            return Observable.error(new Throwable(listTopResponse.getInfo()));
                        }
                    }
                })
                .subscribe(new Subscriber<List<AnswerReplyInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clearing isLastPage while leaving page unchanged lets the next
                        // scroll-to-end retry the same page; every loading indicator and both
                        // bottom rows are cleared, and the content is shown.
                        isLastPage = false;
                        if (NetWorkUtils.isNetConnected(QuesDetailActivity.this)) {
                            ToastUtils.showToast(e.getMessage());
                        } else {
                            ToastUtils.showToast("网络不可用，请检查网络！");
                        }
                        quesdetailRefreshLayout.setRefreshing(false);
                        quesdetailRv.setLoading(false);
                        baseMenuLoad.setVisibility(View.GONE);
                        baseMenuBottom.setVisibility(View.GONE);
                        stateLayout.showNormal();
                    }

                    @Override
                    public void onNext(List<AnswerReplyInfo> answerReplyInfos) {
                        // Example: on a phone a page of 3 replies is below 5, so isLastPage
                        // becomes true and later load-more calls return at once until a reload
                        // path clears it.
                        if (PadUtils.isPad(QuesDetailActivity.this)) {
                            if (answerReplyInfos.size() < 10) {
                                isLastPage = true;
                            }
                        }else {
                            if (answerReplyInfos.size() < 5) {
                                isLastPage = true;
                            }
                        }
                        if (answerReplyInfos.size() > 0) {
                            isFirstInto = true;
                        }
                        // The page advances even when the returned list is empty.
                        page++;
                        quesdetailRefreshLayout.setRefreshing(false);
                        quesdetailRv.setLoading(false);
                        baseMenuLoad.setVisibility(View.GONE);
                        // ACTION 1 replaces the list with flag false, ACTION 2 replaces it with
                        // flag true and hides the end marker when empty, and any other value (3
                        // from load-more) appends, or shows the end marker when the page is empty.
                        if (ACTION == 1) {
                            questionDetailAdapter.setReplyData(answerReplyInfos, false);
                        } else if (ACTION == 2) {
                            if (answerReplyInfos.size() == 0) {
                                baseMenuBottom.setVisibility(View.GONE);
                            }
                            questionDetailAdapter.setReplyData(answerReplyInfos, true);
                        } else {
                            if (answerReplyInfos.size() != 0) {
                                questionDetailAdapter.addData(answerReplyInfos);
                            } else {
                                baseMenuBottom.setVisibility(View.VISIBLE);
                            }
                        }
                        stateLayout.showNormal();
                    }
                });
    }

    /**
     * Fetches the attachment list for one id and hands it to the adapter through setData, then
     * leaves the loading state; a failure is only toasted, and only while the network is
     * connected.
     */
    private void getAdjunctList(String did) {
        RetorfitUtil.getInstance().create()
                .getAdjuctListData(token,did)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<TopResponse<List<AnswerAdjunctInfo>>, Observable<List<AnswerAdjunctInfo>>>() {
                    @Override
                    public Observable<List<AnswerAdjunctInfo>> call(TopResponse<List<AnswerAdjunctInfo>> listTopResponse) {
                        if ("200".equals(listTopResponse.getStatus())){
                            return Observable.just(listTopResponse.getData());
                        }else {
                            return Observable.error(new Throwable(listTopResponse.getInfo()));
                        }
                    }
                })
                .subscribe(new Subscriber<List<AnswerAdjunctInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (NetWorkUtils.isNetConnected(QuesDetailActivity.this)) {
                            ToastUtils.showToast(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(List<AnswerAdjunctInfo> answerAdjunctInfos) {
                        questionDetailAdapter.setData(answerAdjunctInfos);
                        stateLayout.showNormal();
                    }
                });

    }
    AutoLoadRecyclerView.loadMoreListener loadMoreListener = new AutoLoadRecyclerView.loadMoreListener() {
        @Override
        public void onLoadMore() {
            // ACTION 3 makes a successful response append to the list rather than replace it.
            ACTION = 3;
            if (answerListInfo != null) {
                getReplyList(answerListInfo.getDid(), total,answerListInfo.getFrom());
            } else {
                if (myQuestionList !=null){
                    getReplyList(myQuestionList.getDid(), total,myQuestionList.getFrom());
                }else{
                    if (answersBean!= null){
                        getReplyList(answersBean.getAnswerid(), total,answersBean.getFrom());
                    }
                }
            }
            // getReplyList is asynchronous, so this sees isLastPage before the new page arrives.
            // If it is true, the request above returned early, and the bottom marker replaces the
            // loading row.
            if (isLastPage) {
                baseMenuLoad.setVisibility(View.GONE);
                baseMenuBottom.setVisibility(View.VISIBLE);
            }else {
                baseMenuLoad.setVisibility(View.VISIBLE);
            }
        }
    };

    @OnClick({R.id.commom_iv_back, R.id.quesdetail_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commom_iv_back:
                finish();
                break;
            case R.id.quesdetail_commit:
                Intent intent = new Intent(QuesDetailActivity.this, QuesCommitActivity.class);
                if (answerListInfo != null) {
                    intent.putExtra("threadId", answerListInfo.getDid());
                    intent.putExtra("identity", identity);
                    intent.putExtra("from",answerListInfo.getFrom());
                } else {
                    if (myQuestionList != null){
                        intent.putExtra("threadId", myQuestionList.getDid());
                        intent.putExtra("identity", identity);
                        intent.putExtra("from", myQuestionList.getFrom());
                    }else{
                        if (answersBean != null){
                            intent.putExtra("threadId", answersBean.getAnswerid());
                            intent.putExtra("identity", identity);
                            intent.putExtra("from", answersBean.getFrom());
                        }
                    }
                }
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so getEventBusMsg receives messages
        // only while the screen is started; the isRegistered checks keep registration from
        // happening twice.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusMsg(EventBusMsgInfo eventBusMsgInfo){
        // Delivered on the main thread; it restarts the reply list from page 1 with ACTION 1 and
        // stores the message's video id in total, so later resume and load-more requests send the
        // same value.
        int videoid = eventBusMsgInfo.getVideoId();
        isLastPage = false;
        page = 1;
        ACTION = 1;
        total = videoid;
        if (answerListInfo != null) {
            getReplyList(answerListInfo.getDid(), videoid,answerListInfo.getFrom());
        } else {
            if (myQuestionList != null){
                getReplyList(myQuestionList.getDid(), videoid,myQuestionList.getFrom());
            }else{
                if (answersBean != null){
                    getReplyList(answersBean.getAnswerid(), videoid,answersBean.getFrom());
                }
            }
        }
    }
}
