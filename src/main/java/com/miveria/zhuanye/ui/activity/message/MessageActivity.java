/*
 * Shows the system messages as a paged list inside a StateLayout, which switches between loading,
 * error and normal views. getLayoutView builds the views and wires three triggers: the first load,
 * pull-to-refresh and scroll-to-bottom. Each trigger sets ACTION to 1, 2 or 3 and then calls
 * initSystemData, which fetches one page, decides whether more pages exist, and either replaces or
 * extends the adapter's data. initSystemNum fetches a message count in parallel and passes it to
 * the adapter. Ids of read messages are joined with "#", saved to shared preferences under
 * Constant.isRead and parsed back into readIdList, which goes to the adapter with each page.
 */
package com.miveria.zhuanye.ui.activity.message;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.miveria.zhuanye.model.bean.MessageInfo1;
import com.miveria.zhuanye.model.bean.TopResponse;
import com.miveria.zhuanye.ui.adapter.message.MessageRvTab2Adapter;
import com.miveria.zhuanye.utils.Constant;
import com.miveria.zhuanye.utils.NetWorkUtils;
import com.miveria.zhuanye.utils.PadUtils;
import com.miveria.zhuanye.utils.RetorfitUtil;
import com.miveria.zhuanye.utils.SharedPreUtils;
import com.miveria.zhuanye.utils.ToastUtils;
import com.miveria.zhuanye.view.AutoLoadRecyclerView;
import com.miveria.zhuanye.view.StateLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 系统消息
 */
public class MessageActivity extends BaseActivity implements View.OnClickListener {


    private ImageView commom_iv_back;
    private TextView commom_iv_title;
    private LinearLayout base_menu_bottom, base_menu_load;
    private MessageRvTab2Adapter messageRvTab2Adapter;
    private String token;
    private AutoLoadRecyclerView messagefragmentRvTab;
    private SwipeRefreshLayout study_refresh;
    /**
     * Count parsed from the count request and passed to the adapter with every page; it stays 0
     * until that request succeeds.
     */
    private int number;
    /**
     * Collects the id of each read message, each followed by "#", across every page loaded since
     * the last pull-to-refresh, which is the only place it is emptied.
     */
    private StringBuilder stringBuilder = new StringBuilder();
    /**
     * Ids parsed back from the stored "#"-joined string and handed to the adapter with each page.
     */
    private List<String> readIdList = new ArrayList<>();
    private TextView item_textview;
    /**
     * Once true, initSystemData returns without a request; only a pull-to-refresh or a failed
     * request sets it back to false.
     */
    private boolean isLoadMore = false;//已加载全部
    private StateLayout stateLayout;  //自定义布局

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View getLayoutView() {
        //状态栏浅色模式
        StatusBarUtil.StatusBarLightMode(this);
        // ACTION 1 marks the first load, so a success calls setData and a failure shows the
        // full-screen error view.
        ACTION = 1;
        //自定义布局
        stateLayout = new StateLayout(this);
        // The loading view stays until onNext calls showNormal; the inflated content is added as
        // the StateLayout's normal view at the end of this method.
        stateLayout.showLoading();
        View view = LayoutInflater.from(this).inflate(R.layout.activity_message, null, false);
        ButterKnife.bind(this, view);
        //初始化数据隐藏
        view.setVisibility(View.GONE);
        messagefragmentRvTab = (AutoLoadRecyclerView) view.findViewById(R.id.study_rv);
        study_refresh = (SwipeRefreshLayout) view.findViewById(R.id.study_refresh);
        //底部加载动态
        base_menu_load = (LinearLayout) view.findViewById(R.id.base_menu_load);
        //已加载全部
        base_menu_bottom = (LinearLayout) view.findViewById(R.id.base_menu_bottom);
        //返回
        commom_iv_back = (ImageView) view.findViewById(R.id.commom_iv_back);
        //已加载全部提示文字
        item_textview = (TextView) view.findViewById(R.id.item_textview);
        commom_iv_back.setOnClickListener(this);
        //Title
        commom_iv_title = (TextView) view.findViewById(R.id.commom_iv_title);
        commom_iv_title.setText("系统消息");

        //设置RecyclerView 的滚动监听
        messagefragmentRvTab.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A negative dy means the user scrolled up, so the "all loaded" footer is hidden
                // until the next load-more shows it again.
                if (dy < 0) {
                    base_menu_bottom.setVisibility(View.GONE);
                }
            }
        });
        study_refresh.setColorSchemeResources(R.color.theme);
        study_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the end flag first is what lets initSystemData send a request again
                // after the last page was reached.
                isLoadMore = false;
                //刷新  删除已读消息id
                SharedPreUtils.putString(RmyhApplication.getContext(), Constant.isRead, "");
                SharedPreUtils.getString(RmyhApplication.getContext(), Constant.isRead, "");
                stringBuilder.delete(0, stringBuilder.length());
                stringBuilder.toString();
                // ACTION 2 makes onNext clear the adapter's list before setting the new page.
                ACTION = 2;
                initSystemData(token, "2", "1");
                //消息数
                initSystemNum(token);
                //将当前页数置为1
                mCurrentPage = 1;
                // mCurrentPage is reset after the request is sent, but onNext runs later on the
                // main thread, so its page check already sees 1.
                base_menu_bottom.setVisibility(View.GONE);
            }
        });
        //滑动到底部
        messagefragmentRvTab.setLoadMoreListener(new AutoLoadRecyclerView.loadMoreListener() {
            @Override
            public void onLoadMore() {
                ACTION = 3;
                // The page is raised before the request; if the request fails, onError lowers it
                // again for ACTION 3. For example, a failure while on page 3 drops it back to 2,
                // so the next scroll asks for page 3 again.
                mCurrentPage += 1;
                initSystemData(token, "2", mCurrentPage + "");
                // This reads the flag left by the previous response, since the new request is
                // asynchronous; when the end was already reached, initSystemData returned at once
                // and the footer switches to "all loaded".
                if (isLoadMore) {
                    base_menu_load.setVisibility(View.GONE);
                    base_menu_bottom.setVisibility(View.VISIBLE);
                } else {
                    base_menu_load.setVisibility(View.VISIBLE);
                }
            }
        });
        token = SharedPreUtils.getString(this, Constant.TOKEN, "");
        // Both requests start before the adapter exists, but their callbacks are posted to the
        // main thread and run after this method returns, so messageRvTab2Adapter is set by then.
        initSystemData(token, "2", "1");
        initSystemNum(token);
        messagefragmentRvTab.setLayoutManager(new LinearLayoutManager(this));
        messageRvTab2Adapter = new MessageRvTab2Adapter();
        messagefragmentRvTab.setAdapter(messageRvTab2Adapter);
        //添加视图
        stateLayout.addNormalView(view);
        // The StateLayout, not the inflated layout, becomes the activity's content view.
        return stateLayout;
    }

    /**
     * 消息数
     */
    private void initSystemNum(String token) {
        // Status "200" unwraps the data; any other status turns into an error that carries the
        // server's info text. That text is shown as a toast when the network is up, and a generic
        // network message is shown otherwise.
        RetorfitUtil.getInstance().create().getMessageNumData(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<TopResponse<String>, Observable<String>>() {
                    @Override
                    public Observable<String> call(TopResponse<String> response) {
                        if ("200".equals(response.getStatus())) {
                            return Observable.just(response.getData());
                        } else {
                            return Observable.error(new Throwable(response.getInfo()));
                        }
                    }
                })
                .subscribe(new Subscriber<String>() {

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
                    }

                    @Override
                    public void onNext(String count) {
                        // The count request and the list request run independently, so the list
                        // may have reached the adapter first: the adapter gets the count here too.
                        number = Integer.parseInt(count);
                        messageRvTab2Adapter.setNum(number);
                    }
                });

    }

    /**
     * 系统消息
     */
    private void initSystemData(String token, String todayOrWeek, String page) {
        //已加载全部
        if (isLoadMore) {
            // Ends the list's loading state so that a later scroll can fire onLoadMore again.
            messagefragmentRvTab.setLoading(false);
            return;
        }

        // Page size is 20 on tablets and 10 on phones; onNext compares the returned size with the
        // same numbers to detect the last page.
        String pageSize = null;
        if (PadUtils.isPad(this)) {
            pageSize = "20";
        } else {
            pageSize = "10";
        }
        RetorfitUtil.getInstance().create().getMessageIndex1Data(token, todayOrWeek, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<TopResponse<List<MessageInfo1>>, Observable<List<MessageInfo1>>>() {
                    @Override
                    public Observable<List<MessageInfo1>> call(TopResponse<List<MessageInfo1>> response) {
                        if ("200".equals(response.getStatus())) {
                            return Observable.just(response.getData());
                        } else {
                            return Observable.error(new Throwable(response.getInfo()));
                        }
                    }
                })
                .subscribe(new Subscriber<List<MessageInfo1>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // No toast is shown when offline; for the first load and refresh, the
                        // error view below is shown instead.
                        if (NetWorkUtils.isNetConnected(RmyhApplication.getContext())) {
                            ToastUtils.showToast(e.getMessage());
                        }
                        study_refresh.setRefreshing(false);
                        base_menu_load.setVisibility(View.GONE);
                        //停止动画，失败的页下次加载更多时重新请求
                        messagefragmentRvTab.setLoading(false);
                        if (ACTION == 3) {
                            mCurrentPage--;
                        }
                        // Clearing the flag after a failure lets the next scroll to the bottom
                        // retry.
                        isLoadMore = false;
                        // Only the first load and a refresh replace the screen with the error
                        // view; a failed load-more keeps the list on screen. Tapping the error
                        // view restarts both requests from page 1.
                        if (ACTION == 1 || ACTION == 2) {
                            stateLayout.showError();
                            stateLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    initSystemData(token, "2", "1");
                                    initSystemNum(token);
                                    stateLayout.showLoading();
                                }
                            });
                        }
                    }

                    @Override
                    public void onNext(List<MessageInfo1> messageList) {
                        study_refresh.setRefreshing(false);
                        //正常显示界面
                        stateLayout.showNormal();

                        // On a phone, a page of 7 items (fewer than 10) marks the end. A full page
                        // of 10 does not, so one more request is made, and if it returns 0 items
                        // the branch below shows the end footer.
                        if (PadUtils.isPad(MessageActivity.this)) {
                            if (messageList.size() < 20) {
                                isLoadMore = true;
                                item_textview.setText("已加载全部");
                            }
                        } else {
                            if (messageList.size() < 10) {
                                isLoadMore = true;
                                item_textview.setText("已加载全部");
                            }
                        }
                        // From page 11 on, the returned items are discarded and the footer points
                        // to the desktop site. Page 11 is reached after ten load-mores following
                        // page 1.
                        if (mCurrentPage >= 11) {
                            isLoadMore = true;
                            messageList.clear();
                            item_textview.setText("更多信息请去电脑端查看");
                        }

                        // An empty page on the first load or a refresh leaves the adapter
                        // unchanged; on a load-more it stops the spinner and shows the end footer.
                        if (messageList.size() == 0) {
                            if (ACTION == 1 || ACTION == 2) {
                            } else {
                                //隐藏加载更多动画
                                messagefragmentRvTab.setLoading(false);
                                base_menu_load.setVisibility(View.GONE);
                                base_menu_bottom.setVisibility(View.VISIBLE);
                            }

                        } else {
                            //页面布局显示隐藏正常状态
                            stateLayout.showNormal();
                            //1.首先取出当前返回的已读"是/否id"拼接成字符串，并转成字符串存储到sp中
                            for (int i = 0; i < messageList.size(); i++) {
                                // Only items whose read flag is "1" are recorded as read.
                                if ("1".equals(messageList.get(i).getIsRead())) {

                                    stringBuilder.append(messageList.get(i).getId()).append("#");
                                }
                            }
                            if (stringBuilder.length() > 0) {
                                // Drops the trailing "#": ids 5 and 9 give "5#9#", which is stored
                                // as "5#9". Because the builder keeps growing across pages, the
                                // stored value covers every page since the last refresh.
                                String readIds = stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1);
                                SharedPreUtils.putString(RmyhApplication.getContext(), Constant.isRead, readIds);
                            }
                            //2.从sp中获取已读id,并解析
                            String storedReadIds = SharedPreUtils.getString(RmyhApplication.getContext(), Constant.isRead, "");
                            if (!TextUtils.isEmpty(storedReadIds)) {
                                String[] spId = storedReadIds.split("#");
                                try {
                                    //跳过空的id
                                    for (int j = 0; j < spId.length; j++) {
                                        // Skips empty pieces, which split can produce from an
                                        // empty id or a doubled "#".
                                        if (!spId[j].equals("")) {
                                            readIdList.add(spId[j]);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // ACTION picks how the page is applied: 1 sets the data, 2 clears the
                            // list and then sets it, 3 appends.
                            if (ACTION == 1) {
                                //初始化过程
                                messageRvTab2Adapter.setData(messageList, readIdList, number);
                            } else if (ACTION == 2) {
                                //下拉刷新
                                study_refresh.setRefreshing(false);
                                messageRvTab2Adapter.getData().clear();
                                messageRvTab2Adapter.setData(messageList, readIdList, number);
                            } else if (ACTION == 3) {
                                // A load-more appends the page and then hides the footer spinner.
                                messageRvTab2Adapter.addData(messageList, readIdList, number);
                                base_menu_load.setVisibility(View.GONE);
                                //停止动画
                                messagefragmentRvTab.setLoading(false);
                            }
                        }
                    }
                });

    }

    @Override
    public void onClick(View v) {
        // The back arrow is the only view registered with this listener, so any click here closes
        // the screen.
        finish();
    }


}
