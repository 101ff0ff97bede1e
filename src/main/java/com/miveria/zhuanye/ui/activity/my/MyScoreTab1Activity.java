/*
 * Shows the signed-in user's credit records for one credit type and subtype, both passed in
 * through the intent, and lets the user narrow them to one school year. getLayoutView binds the
 * views, wraps them in a StateLayout that shows loading, and starts initData, which fetches the
 * list with the saved token and either fills the RecyclerView or shows an error page whose retry
 * fetches again. The last fetched list is kept in myScoreList. Picking a year from the drop-down
 * popup filters that copy through the row adapter, while picking the first row fetches everything
 * anew; onDestroy cancels the request in flight.
 */
package com.miveria.zhuanye.ui.activity.my;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvenix.module_common.base.BaseActivity;
import com.calvenix.module_common.utils.StatusBarUtil;
import com.miveria.zhuanye.R;
import com.miveria.zhuanye.config.RmyhApplication;
import com.miveria.zhuanye.model.bean.MyScoreList;
import com.miveria.zhuanye.model.bean.TopResponse;
import com.miveria.zhuanye.ui.adapter.my.MyScoreTab1Adapter;
import com.miveria.zhuanye.utils.Constant;
import com.miveria.zhuanye.utils.NetWorkUtils;
import com.miveria.zhuanye.utils.RetorfitUtil;
import com.miveria.zhuanye.utils.SharedPreUtils;
import com.miveria.zhuanye.utils.ToastUtils;
import com.miveria.zhuanye.view.StateLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 我的学分界面第一项的跳转
 */
public class MyScoreTab1Activity extends BaseActivity {

    @BindView(R.id.commom_iv_back)
    ImageView commomIvBack;
    @BindView(R.id.commom_iv_title)
    TextView commomIvTitle;
    @BindView(R.id.commom_tv_select)
    ImageView commomIvSelect;

    @BindView(R.id.myscoretab1_rv_tab1)
    RecyclerView myscoretab1RvTab1;
    /**
     * Anchor bar that the year popup drops down from; its width also sets the popup width.
     */
    private RelativeLayout common;
    private PopupWindow popupWindow;
    private MyAdapter adapter;
    /**
     * Years offered in the popup; popup row n (n ≥ 1) maps to years[n - 1], so row 1 is "2016" and
     * row 5 is "2020". Static so the static MyAdapter can read it.
     */
    private static String[] years = {"2016", "2017", "2018", "2019", "2020"};
    private String token;
    private String creditType;
    private String cSecondType;
    private StateLayout stateLayout;
    /**
     * Copy of the last fetched records that the year filter reads, so it must be refilled on every
     * successful fetch.
     */
    public List<MyScoreList> myScoreList = new ArrayList<>();
    private MyScoreTab1Adapter myScoreTab1Adapter;
    /**
     * Handle of the latest request; replaced on each fetch and cancelled in onDestroy.
     */
    private Subscription subscription;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected View getLayoutView() {
        // Inflated with no parent because the StateLayout, not the window, becomes its container.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_myscoretab1, null, false);
        //绑定
        ButterKnife.bind(this, view);
        // Hidden at first while the StateLayout shows its loading view until a result arrives.
        view.setVisibility(View.GONE);
        stateLayout = new StateLayout(this);
        stateLayout.showLoading();
        common = view.findViewById(R.id.common);
        commomIvTitle.setText("我的学分");
        commomIvSelect.setVisibility(View.VISIBLE);
        // Empty string when no token has been saved, and it is sent as is.
        token = SharedPreUtils.getString(this, Constant.TOKEN, "");
        //得到传递过来的值
        Intent intent = getIntent();
        // Both extras go straight into the request and are null if the caller did not put them.
        creditType = intent.getStringExtra("creditType");
        cSecondType = intent.getStringExtra("cSecondType");
        // Started before the view is added to stateLayout; results are delivered on the main
        // thread after this method returns, by which time the views are in place.
        initData();
        stateLayout.addNormalView(view);
        return stateLayout;

    }

    /**
     * 设置沉浸式状态栏
     *
     * @param savedInstanceState
     */
    @Override
    protected void initialize(Bundle savedInstanceState) {
        StatusBarUtil.StatusBarLightMode(this);
    }

    /**
     * 显示全部学年，网络请求
     */
    private void initData() {
        // Runs the call on an IO thread and switches to the main thread. A response whose status
        // is not the string "200" becomes an error carrying the server's info text, so only
        // successful data reaches onNext.
        subscription = RetorfitUtil.getInstance().create().getMyScoreListData(token, creditType, cSecondType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<TopResponse<List<MyScoreList>>, Observable<List<MyScoreList>>>() {
                    @Override
                    public Observable<List<MyScoreList>> call(TopResponse<List<MyScoreList>> topResponse) {
                        if ("200".equals(topResponse.getStatus()))
                            return Observable.just(topResponse.getData());
                        else
                            return Observable.error(new Throwable(topResponse.getInfo()));

                    }
                }).subscribe(new Subscriber<List<MyScoreList>>() {
            @Override
            public void onError(Throwable e) {
                // When the device is online the error text is shown, either the server info or the
                // exception message; otherwise a fixed "network unavailable" message is shown.
                if (NetWorkUtils.isNetConnected(MyScoreTab1Activity.this))
                    ToastUtils.showToast(e.getMessage());
                else
                    ToastUtils.showToast("网络不可用，请检查网络！");
                //设置无网络状态
                stateLayout.showError();
                // Each failure sets a retry handler that fetches again and shows loading; the
                // retry replaces subscription with the new request.
                stateLayout.setOnMyOnClickLister(new StateLayout.MyOnClickLister() {
                    @Override
                    public void onClick() {
                        initData();
                        stateLayout.showLoading();
                    }
                });

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(List<MyScoreList> myScoreLists) {
                // Clearing and then adding keeps the same list object, so the popup's filter
                // always sees the newest records.
                myScoreList.clear();
                myScoreList.addAll(myScoreLists);
                //用recyclerView来做,设置布局管理器
                myscoretab1RvTab1.setLayoutManager(new LinearLayoutManager(MyScoreTab1Activity.this));
                //设置适配器
                myScoreTab1Adapter = new MyScoreTab1Adapter();
                myScoreTab1Adapter.setData(myScoreLists);
                myscoretab1RvTab1.setAdapter(myScoreTab1Adapter);
                // Swaps the loading or error view for the content.
                stateLayout.showNormal();

            }
        });
    }

    @Override
    protected void onDestroy() {
        // An answer that comes after the screen is gone is dropped.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }


    /**
     * The binding class wires both the back arrow and the year selector to this method, which
     * tells them apart by view id.
     */
    @OnClick({R.id.commom_iv_back, R.id.commom_tv_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commom_iv_back:
                finish();
                break;
            case R.id.commom_tv_select:
                //弹出popwindow
                showPop();
                break;
        }
    }

    /**
     * popwindow弹出
     */
    private int popupHeight = 760;

    private void showPop() {
        //得到listview
        ListView listView = initListView();
        // Width matches the anchor bar; passing true makes the popup focusable so it receives key
        // events such as Back.
        popupWindow = new PopupWindow(listView, common.getWidth(), popupHeight, true);
        popupWindow.setFocusable(true);
        //如果要设置动画或背景色，那么需要此步骤
         ColorDrawable colorDrawable = new ColorDrawable(0x00000000);
         popupWindow.setBackgroundDrawable(colorDrawable);
        // 获取自定义动画
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.pop_enter);
        // The enter animation is set on the list rather than the window, so it plays as the list
        // is first drawn.
        listView.setAnimation(animation);
        //设置popupwindow位置
        popupWindow.showAsDropDown(common);
    }

    /**
     * 动态的构造一个listview
     *
     * @return
     */
    private ListView initListView() {
        //构造一个listview对象
        ListView listView = new ListView(this);
        // A fresh list and adapter are built each time the popup opens.
        listView.setDivider(new ColorDrawable(Color.GRAY));
        listView.setDividerHeight(1);
        adapter = new MyAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(listener);
        return listView;

    }

    /**
     * 适配器
     */
    static class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Six rows: the "all years" row plus one row for each entry in years.
            return 6;
        }

        @Override
        public Object getItem(int position) {
            // Rows carry no item objects or ids; the click handler works from position alone.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when the ListView passes one, inflating only when none exists.
            View inflate = convertView;
            if (inflate == null) {
                inflate = LayoutInflater.from(RmyhApplication.getContext()).inflate(R.layout.popwindow_listview, null, false);
            }
            TextView content = inflate.findViewById(R.id.popwindow_item);
            // Row 0 is 全部学年 ("all years"); later rows are offset by one into years, so position 2
            // shows "2017".
            if (position == 0)
                content.setText("全部学年");
            else
                content.setText(years[position - 1]);
            return inflate;
        }
    }

    /**
     * listview的点击事件
     */
    private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {


        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Closes the popup first, whatever row was picked.
            popupWindow.dismiss();
            // Rows 1 to 5 filter the kept records by year in place, so row 4 passes "2019". Row 0
            // fetches all records again through initData without switching to the loading view.
            if (position != 0)
                myScoreTab1Adapter.setYear(myScoreList, years[position - 1]);
            else
                initData();

        }
    };

}
