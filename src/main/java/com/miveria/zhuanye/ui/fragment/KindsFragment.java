/*
 * Shows a list of categories fetched from the server for the saved token, and reloads it on
 * pull-to-refresh. onCreateView binds the views, reads the token, attaches the adapter and refresh
 * listener, then calls initData once; each later swipe calls initData again. initData fetches on
 * the io scheduler and handles results on the main thread. A status other than "200" becomes an
 * error carrying the server's info text; a success hands the list to the adapter. onDestroyView
 * cancels the request held in subscription and unbinds the views.
 */
package com.miveria.zhuanye.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.miveria.zhuanye.R;
import com.miveria.zhuanye.model.bean.CategoryInfo;
import com.miveria.zhuanye.model.bean.TopResponse;
import com.miveria.zhuanye.ui.adapter.kinds.KindsFirstAdapter;
import com.miveria.zhuanye.utils.Constant;
import com.miveria.zhuanye.utils.NetWorkUtils;
import com.miveria.zhuanye.utils.RetorfitUtil;
import com.miveria.zhuanye.utils.SharedPreUtils;
import com.miveria.zhuanye.utils.ToastUtils;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class KindsFragment extends BaseFragment {
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.kind_iv_rv)
    RecyclerView kind_iv_rv;
    private String token;
    private Unbinder unbinder;
    private KindsFirstAdapter kindsFirstAdapter;
    private Subscription subscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kinds, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The token is read only once per view, so every refresh during this view's life sends the
        // same value.
        token = SharedPreUtils.getString(homeActivity, Constant.TOKEN, "");
        kind_iv_rv.setLayoutManager(new LinearLayoutManager(container.getContext()));
        kindsFirstAdapter = new KindsFirstAdapter(homeActivity);
        kind_iv_rv.setAdapter(kindsFirstAdapter);
        refreshLayout.setColorSchemeResources(R.color.theme);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        initData();
        return view;
    }

    private void initData() {
        // The flatMap runs after observeOn, so the status check also runs on the main thread;
        // subscription is replaced on each call and holds only the latest request.
        subscription = RetorfitUtil.getInstance().create().getCatetoryData(token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).flatMap(new Func1<TopResponse<List<CategoryInfo>>, Observable<List<CategoryInfo>>>() {
            @Override
            public Observable<List<CategoryInfo>> call(TopResponse<List<CategoryInfo>> topResponse) {
                // The status is compared as a string, so a numeric 200 in another form would count
                // as failure.
                if ("200".equals(topResponse.getStatus())) {
                    return Observable.just(topResponse.getData());
                } else {
                    // The server's info text becomes the Throwable message that onError shows as a
                    // toast.
                    return Observable.error(new Throwable(topResponse.getInfo()));
                }
            }
        }).subscribe(new Subscriber<List<CategoryInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Failures while offline show no toast; the spinner still stops below.
                if (NetWorkUtils.isNetConnected(homeActivity)) {
                    ToastUtils.showToast(e.getMessage());
                }
                // Both onError and onNext stop the spinner, otherwise a swipe-started refresh
                // would keep spinning.
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onNext(List<CategoryInfo> categoryInfoList) {
                refreshLayout.setRefreshing(false);
                kindsFirstAdapter.setData(categoryInfoList);
            }
        });
    }


    /**
     * Arguments are empty; the fragment needs nothing passed in.
     */
    public static KindsFragment newInstance() {
        Bundle args = new Bundle();

        KindsFragment fragment = new KindsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A request still running answers no more, since its views are unbound here.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
