/*
 * Shows one system message, supplying its layout through getLayoutId and filling its views in
 * initialize. The header comes from a MessageInfo1 in the launching intent, and initData fetches
 * the body with type "2" and renders it as styled text with Html.fromHtml. Unlike the notice
 * screen it has no WebView and no attachment list, and it keeps no handle to the request. The
 * bound views must be set before initialize runs, since it uses them at once.
 */
package com.miveria.zhuanye.ui.activity.message;

import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvenix.module_common.base.BaseActivity;
import com.calvenix.module_common.utils.StatusBarUtil;
import com.miveria.zhuanye.R;
import com.miveria.zhuanye.model.bean.Message;
import com.miveria.zhuanye.model.bean.MessageInfo1;
import com.miveria.zhuanye.model.bean.TopResponse;
import com.miveria.zhuanye.utils.Constant;
import com.miveria.zhuanye.utils.DateUtil;
import com.miveria.zhuanye.utils.NetWorkUtils;
import com.miveria.zhuanye.utils.RetorfitUtil;
import com.miveria.zhuanye.utils.SharedPreUtils;
import com.miveria.zhuanye.utils.ToastUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MessageSystemActivity extends BaseActivity {
    @BindView(R.id.commom_iv_back)
    ImageView commomIvBack;
    @BindView(R.id.commom_iv_title)
    TextView commomIvTitle;
    @BindView(R.id.notice_title)
    TextView noticeTitle;
    @BindView(R.id.notice_time)
    TextView noticeTime;
    @BindView(R.id.notice_tissue)
    TextView noticeTissue;
    @BindView(R.id.notice_content)
    TextView noticeContent;
    private String token;
    /**
     * Required: initialize dereferences it at once, so the intent must carry a MessageInfo1 under
     * the key "messageInfo1".
     */
    private MessageInfo1 messageInfo1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_messagesystem;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        StatusBarUtil.StatusBarLightMode(this);
        commomIvTitle.setText("系统消息");
        token = SharedPreUtils.getString(this, Constant.TOKEN, "");
        messageInfo1 = (MessageInfo1) getIntent().getSerializableExtra("messageInfo1");
        noticeTitle.setText(messageInfo1.getTitle());
        // getPosttime must be a decimal number string, or Long.parseLong throws
        // NumberFormatException.
        noticeTime.setText(DateUtil.toymdhms(Long.parseLong(messageInfo1.getPosttime())));
        noticeTissue.setText(messageInfo1.getFrom());
        initData();

    }

    private void initData() {
        // Passes type "2" where the notice screen passes "1"; the returned Subscription is not
        // stored.
        RetorfitUtil.getInstance().create()
                .getMessageInfoData(token, messageInfo1.getId(), "2", messageInfo1.getSource())
                .subscribeOn(Schedulers.io())//指定发生在IO线程
                .observeOn(AndroidSchedulers.mainThread())//指定被观察者发送的事件在主线程中处理
                .flatMap(new Func1<TopResponse<Message>, Observable<Message>>() {
                    @Override
                    public Observable<Message> call(TopResponse<Message> objectTopResponse) {
                        // Status "200" emits the data; any other status becomes an error whose
                        // message is getInfo.
                        if ("200".equals(objectTopResponse.getStatus())) {
                            return Observable.just(objectTopResponse.getData());
                        }
                        return Observable.error(new Throwable(objectTopResponse.getInfo()));
                    }
                })
                .subscribe(new Subscriber<Message>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // When the device is online the server or exception message is shown;
                        // otherwise a fixed no-network message is shown.
                        if (NetWorkUtils.isNetConnected(MessageSystemActivity.this)) {
                            ToastUtils.showToast(e.getMessage());
                        } else {
                            ToastUtils.showToast("网络不可用，请检查网络！");
                        }
                    }

                    @Override
                    public void onNext(Message message) {
                        // Html.fromHtml turns the markup into styled text; the TextView renders
                        // basic tags only and runs no scripts.
                        noticeContent.setText(Html.fromHtml(message.getContent()));
                    }
                });
    }

    @OnClick(R.id.commom_iv_back)
    public void onViewClicked() {
        finish();
    }
}
