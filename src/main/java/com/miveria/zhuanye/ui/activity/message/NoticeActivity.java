/*
 * Shows the notice list screen as a paged server list with pull-to-refresh and load-more on
 * scroll. getLayoutView builds the views inside a StateLayout, wires the refresh and load-more
 * listeners and fires the first request. Every request goes through initNoticeData, whose
 * subscriber updates the adapter on the main thread. The inherited ACTION field tells that
 * subscriber which gesture started the request (1 first load, 2 refresh, 3 load more), and
 * mCurrentPage and isLoadMore carry paging state between calls. isLoadMore must be cleared before
 * page 1 is asked for again, since initNoticeData returns early while it is set.
 */
package com.miveria.zhuanye.ui.activity.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.calvenix.module_common.base.BaseActivity;
import com.calvenix.module_common.utils.StatusBarUtil;
import com.miveria.zhuanye.R;
import com.miveria.zhuanye.config.RmyhApplication;
import com.miveria.zhuanye.model.bean.MessageInfo;
import com.miveria.zhuanye.model.bean.TopResponse;
import com.miveria.zhuanye.ui.adapter.message.MessageRvTab1Adapter;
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

public class NoticeActivity extends BaseActivity implements View.OnClickListener{
    private AutoLoadRecyclerView messagefragmentRvTab;
    /**
     * Set once a short page or the page cap is reached; while true, initNoticeData sends no
     * request and only stops the loading indicator.
     */
    private boolean isLoadMore = false;//判断是否已经加载全部
    private String token;
    private ImageView commom_iv_back;
    private TextView commom_iv_title;
    private SwipeRefreshLayout study_refresh;
    private StateLayout stateLayout;
    private LinearLayout base_menu_bottom;
    private LinearLayout base_menu_load;
    private TextView item_textview;
    private MessageRvTab1Adapter messageRvTab1Adapter;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected View getLayoutView() {
        StatusBarUtil.StatusBarLightMode(NoticeActivity.this);
        ACTION = 1;
        stateLayout = new StateLayout(this);
        // The content view stays hidden while StateLayout shows its loading state; onNext switches
        // to showNormal once data arrives.
        stateLayout.showLoading();
        View view = LayoutInflater.from(this).inflate(R.layout.activity_message,null, false);
        ButterKnife.bind(this,view);
        view.setVisibility(View.GONE);
        messagefragmentRvTab = (AutoLoadRecyclerView) view.findViewById(R.id.study_rv);
        study_refresh = (SwipeRefreshLayout) view.findViewById(R.id.study_refresh);
        base_menu_load = (LinearLayout) view.findViewById(R.id.base_menu_load);
        base_menu_bottom = (LinearLayout) view.findViewById(R.id.base_menu_bottom);
        item_textview = (TextView) view.findViewById(R.id.item_textview);
        commom_iv_back = view.findViewById(R.id.commom_iv_back);
        commom_iv_back.setOnClickListener(this);
        commom_iv_title = view.findViewById(R.id.commom_iv_title);
        commom_iv_title.setText("通知公告");
        //recyclerview滚动事件监听
        messagefragmentRvTab.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling back toward the top (negative dy) hides the end-of-list footer that
                // load-more may have shown.
                if(dy<0){
                    base_menu_bottom.setVisibility(View.GONE);
                }
            }
        });
        study_refresh.setColorSchemeResources(R.color.theme);
        study_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing isLoadMore first lets initNoticeData send the request even after the
                // end of the list was reached.
                isLoadMore = false ;
                ACTION = 2 ;
                initNoticeData(token,"1","1");
                // The reset comes after the call but still before the response, because the result
                // is posted to the main thread after this listener returns, so onNext's page-cap
                // check sees 1.
                mCurrentPage = 1 ;
                base_menu_bottom.setVisibility(View.GONE);
            }
        });
        messagefragmentRvTab.setLoadMoreListener(new AutoLoadRecyclerView.loadMoreListener() {
            @Override
            public void onLoadMore() { //上拉加载更多
                ACTION = 3 ;
                // The counter advances before the request. For example, after the first page it
                // becomes 2 and page "2" is requested. A failed request takes it back in onError.
                mCurrentPage = mCurrentPage  + 1 ;
                initNoticeData(token,"1",mCurrentPage+"");
                // When isLoadMore is already set, initNoticeData returned without a request, so
                // the end footer is shown instead of the spinner.
                if (isLoadMore){//只有当已加载全部当时候会显示，否则不显示
                    base_menu_load.setVisibility(View.GONE);
                    base_menu_bottom.setVisibility(View.VISIBLE);
                }else{
                    base_menu_load.setVisibility(View.VISIBLE);
                }
            }
        });
        token = SharedPreUtils.getString(NoticeActivity.this, Constant.TOKEN,"");
        // The response is delivered later on the main thread, so the adapter created below is in
        // place before onNext uses it.
        initNoticeData(token,"1","1");
        messagefragmentRvTab.setLayoutManager(new LinearLayoutManager(this));
        messageRvTab1Adapter = new MessageRvTab1Adapter();
        messagefragmentRvTab.setAdapter(messageRvTab1Adapter);
        stateLayout.addNormalView(view);
        return stateLayout ;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {

    }

    private void initNoticeData(final String token, String type, String page) {
        if (isLoadMore){
            messagefragmentRvTab.setLoading(false);
            return ;
        }
        String pageSize;
        // Page size is 20 on tablets and 10 on phones; onNext uses the same numbers to decide that
        // a page was the last one.
        if (PadUtils.isPad(this)){
            pageSize = "20";
        }else {
            pageSize = "10";
        }
        Observable<List<MessageInfo>> mObservable = RetorfitUtil.getInstance().create().getMessageIndexData(token,type,page,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<TopResponse<List<MessageInfo>>, Observable<List<MessageInfo>>>() {
                    @Override
                    public Observable<List<MessageInfo>> call(TopResponse<List<MessageInfo>> listTopResponse) {
                        // Any status other than "200" becomes an error whose message is the
                        // server's info text, which onError shows as a toast.
                        if ("200".equals(listTopResponse.getStatus())) {
                            return Observable.just(listTopResponse.getData());
                        } else {
                            return Observable.error(new Throwable(listTopResponse.getInfo()));
                        }
                    }
                });

        mObservable.subscribe(new Subscriber<List<MessageInfo>>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                // The toast appears only when the device is online; offline failures just reset
                // the widgets.
                if (NetWorkUtils.isNetConnected(RmyhApplication.getContext())){//已连接互联网
                    ToastUtils.showToast(e.getMessage());
                }
                study_refresh.setRefreshing(false);
                base_menu_load.setVisibility(View.GONE);
                //停止动画，失败的页下次加载更多时重新请求
                messagefragmentRvTab.setLoading(false);
                if (ACTION == 3) {
                    mCurrentPage--;
                }
                // Clearing isLoadMore lets the next gesture send a request again.
                isLoadMore = false;
                // A failed first load or refresh replaces the list with the error view; tapping it
                // asks for page 1 again with ACTION unchanged, so the retry result is handled as
                // that same load or refresh.
                if (ACTION == 1||ACTION==2) {
                    stateLayout.showError();
                    stateLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            initNoticeData(token,"1","1");
                            stateLayout.showLoading();
                        }
                    });
                }
            }

            @Override
            public void onNext(List<MessageInfo> messageInfoList) {
                study_refresh.setRefreshing(false);
                stateLayout.showNormal();
                // A page shorter than the page size means the server has no more, e.g. a phone
                // receiving 7 items sets isLoadMore and the footer text to all-loaded.
                if (PadUtils.isPad(NoticeActivity.this)){
                    if (messageInfoList.size()<20){
                        isLoadMore = true;
                        item_textview.setText("已加载全部");
                    }
                }else {
                    if (messageInfoList.size()<10){
                        isLoadMore = true;
                        item_textview.setText("已加载全部");
                    }
                }
                // Pages are capped: once the counter reaches 11, that page's items are dropped and
                // loading stops, so a phone shows at most 10 pages of 10 items and a tablet 10
                // pages of 20.
                if (mCurrentPage>=11){
                    isLoadMore = true ;
                    messageInfoList.clear();
                    item_textview.setText("更多信息请去电脑端查看");
                }
                // An empty result only updates the footer for load-more; for a first load or
                // refresh the list keeps what it already had.
                if (messageInfoList.size() == 0){
                    if (ACTION != 1&&ACTION!=2){
                        messagefragmentRvTab.setLoading(false);
                        base_menu_load.setVisibility(View.GONE);
                        base_menu_bottom.setVisibility(View.VISIBLE);
                    }
                }else {
                    stateLayout.showNormal();
                    // A first load sets the adapter data, a refresh swaps the contents of the
                    // adapter's list in place, and load-more appends to it.
                    if (ACTION==1){
                        messageRvTab1Adapter.setData(messageInfoList);
                    }else if (ACTION==2){
                        study_refresh.setRefreshing(false);
                        messageRvTab1Adapter.getData().clear();
                        messageRvTab1Adapter.getData().addAll(messageInfoList);
                        messageRvTab1Adapter.notifyDataSetChanged();
                    }else if (ACTION==3){
                        messageRvTab1Adapter.addData(messageInfoList);
                        messageRvTab1Adapter.notifyDataSetChanged();
                        base_menu_load.setVisibility(View.GONE);
                        messagefragmentRvTab.setLoading(false);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the back button is registered with this listener, so any click here closes the
        // screen.
        finish();
    }
}
